/*
 * Home screen shown after the splash: it finishes the splash activity if the splash is still
 * referenced, shows a native ad, picks one of two start buttons by AdManager.START_MODE_FLAG, and
 * fills a three-column grid from the ad app list when that list isn't empty. Each start button
 * shows an interstitial, passing an OpenSkipAction or OpenSkipFromFirstAction built from the
 * listener, which exposes this screen as activity. Back toggles an exit panel. The first press
 * fills it with a loaded native ad, or with a rotating image ad when that mode is on, or with a
 * plain placeholder, then slides it up. The next press slides it away.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import ads.AppInfo;
import app.listeners.FirstExitClickListener;
import app.listeners.FirstMainClickListener;
import app.listeners.FirstAltClickListener;
import app.listeners.FirstExitAdClickListener;
import app.listeners.FirstExitBackClickListener;
import app.listeners.OpenSkipAction;
import app.listeners.OpenSkipFromFirstAction;
import app.adapters.AppAdapter;
import app.util.AppUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HD_Activity_First extends HD_Activity_Base {

    public LinearLayout exitLayout;
    public LinearLayout nativeAdLayout;
    /**
     * Static, so the image-ad rotation continues across instances of this screen; the wrap in
     * onBackPressed keeps it within 0..4, matching the five-entry arrays.
     */
    public static int adIndex = 0;
    /**
     * roundImages and interImages are read with the same adIndex, so both must keep the length of
     * five that the wrap assumes.
     */
    public int roundImages[] = new int[]{R.drawable.qureka_round1,R.drawable.qureka_round2, R.drawable.qureka_round3,R.drawable.qureka_round4, R.drawable.qureka_round5};
    public int interImages[] = new int[]{R.drawable.qureka_inter1,R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};

    /**
     * Performs the same slide-down as the first branch of onBackPressed, taking the screen as an
     * argument.
     */
    public static void hideExitLayout(HD_Activity_First first) {
        first.exitLayout.startAnimation(AnimationUtils.loadAnimation(first, R.anim.my_vid_top_to_bottom));
        first.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_first);

        // Closes the splash through its static reference when it is set, so back from here does
        // not return to it.
        if (HD_Activity_Splash.splashActivity!=null)
            HD_Activity_Splash.splashActivity.finish();

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        List<AppInfo> appInfos = AdManager.getInstance(this).getAdAppList();

        exitLayout = findViewById(R.id.ll_exit);
        nativeAdLayout = findViewById(R.id.ll_native_ad);

        // Flag 0 shows the llStart button, which uses the skip action; any other value shows
        // llStart1.
        if(AdManager.START_MODE_FLAG==0){
            findViewById(R.id.llStart).setVisibility(View.VISIBLE);
        findViewById(R.id.llStart1).setVisibility(View.GONE);
        }else {
            findViewById(R.id.llStart).setVisibility(View.GONE);
            findViewById(R.id.llStart1).setVisibility(View.VISIBLE);
        }

        // The anonymous subclass passes itself to OpenSkipAction, which can reach the screen
        // through the activity field.
        findViewById(R.id.llStart).setOnClickListener(new SkipClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.bounceView(view);
                AdManager.getInstance(HD_Activity_First.this).showInterstitial(HD_Activity_First.this, new OpenSkipAction(this), "", AdManager.clickAdType);

            }
        });

        findViewById(R.id.llStart1).setOnClickListener(new StartClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.bounceView(view);
                AdManager.getInstance(HD_Activity_First.this).showInterstitial(HD_Activity_First.this, new OpenSkipFromFirstAction(this), "", AdManager.clickAdType);

            }
        });


        RecyclerView adsRecycler = findViewById(R.id.adsRecycler);
        // Three columns, so for example 7 apps fill rows of 3, 3 and 1; an empty list hides the
        // grid.
        if (appInfos.size() > 0){
            adsRecycler.setVisibility(View.VISIBLE);
            AppAdapter appAdapter = new AppAdapter(this,appInfos);
            adsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            adsRecycler.setAdapter(appAdapter);
        } else adsRecycler.setVisibility(View.GONE);

    }


    public void onClick(View view) {
    }

    /** Click listener of the first start button; its action reads this screen as {@code activity}. */
    public abstract class SkipClickListener implements View.OnClickListener {
        public final HD_Activity_First activity = HD_Activity_First.this;
    }

    /** Click listener of the second start button; its action reads this screen as {@code activity}. */
    public abstract class StartClickListener implements View.OnClickListener {
        public final HD_Activity_First activity = HD_Activity_First.this;
    }

    @Override
    public void onBackPressed() {
        // A visible panel means this is the second press, so it slides down and the screen stays
        // open.
        if(exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.my_vid_top_to_bottom));
            exitLayout.setVisibility(View.GONE);
        } else {
            NativeAd nativeAd = AdManager.getInstance(this).getNativeAd();
            nativeAdLayout.setVisibility(View.VISIBLE);
            // The native ad layout is always inflated and attached first; adView comes from it,
            // and both fallback branches below still look up views in it.
            View view = LayoutInflater.from(this).inflate(R.layout.aaa_ads_nativ_admob, null);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(view);

            NativeAdView adView = view.findViewById(R.id.uadview);
            // A loaded native ad takes priority over both fallbacks.
            if (nativeAd != null) {
                adView.findViewById(R.id.tv_ad).setVisibility(View.GONE);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                // A missing body, call to action, rating or advertiser becomes INVISIBLE and keeps
                // its space, while a missing icon becomes GONE.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // The asset views are filled and registered before the ad is bound.
                adView.setNativeAd(nativeAd);
                adView.findViewById(R.id.tvExit).setOnClickListener(new FirstExitClickListener(this));
            } else if (AdManager.qurekaNativeEnabled == 1) {
                // Advances before use and wraps 4 back to 0; for example, starting from 0 the
                // panels show entries 1, 2, 3, 4, then 0.
                if (adIndex == 4) adIndex=0; else adIndex++;
                view = LayoutInflater.from(this).inflate(R.layout.qureka_native, nativeAdLayout, false);
                GifImageView gif_inter_round = view.findViewById(R.id.gif_inter_round);
                ImageView qurekaAds = view.findViewById(R.id.qurekaAds);
                ImageView qurekaAds1 = view.findViewById(R.id.qurekaAds1);
                gif_inter_round.setImageResource(roundImages[adIndex]);
                Glide.with(this).load(getResources().getDrawable(interImages[adIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(qurekaAds);
                Glide.with(this).load(getResources().getDrawable(interImages[adIndex])).diskCacheStrategy(DiskCacheStrategy.ALL).into(qurekaAds1);
                view.findViewById(R.id.qurekaAdsPlay).setOnClickListener(new FirstMainClickListener(this));
                view.findViewById(R.id.qurekaAdLayout).setOnClickListener(new FirstAltClickListener(this));
                view.findViewById(R.id.tvExit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvExit).setOnClickListener(new FirstExitAdClickListener(this));
                // Replaces the native ad layout added above with the image-ad layout.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(view);
                adView.findViewById(R.id.tv_ad).setVisibility(View.GONE);
            } else {
                // With no ad and the image mode off, the native ad layout stays, shows its tv_ad
                // view, and binds tvExit to the back-exit listener.
                adView.findViewById(R.id.tv_ad).setVisibility(View.VISIBLE);
                adView.findViewById(R.id.tvExit).setOnClickListener(new FirstExitBackClickListener(this));
            }

            // Every branch of this press ends by sliding the panel up.
            exitLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.my_vid_bottom_to_top));
            exitLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Main launch screen reached from the splash. It closes the splash, fills two native-ad slots and
 * wires the Start, Share, More, Privacy and Rate buttons to ads, permission prompts and store
 * pages. On Android M and later, Start first requests storage permissions, and only a grant or an
 * already granted state reaches the click interstitial that opens the next screen.
 * AdManager.firstScreenEnabled chooses what the back action does: either an interstitial followed
 * by finish, or an exit panel. That panel toggles on each press and holds a native ad, a rotating
 * promo view or a fallback label.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.MoreOpener;
import app.listeners.SkipButtonListener;
import app.listeners.SkipClickListener;
import app.listeners.SkipNextListener;
import app.listeners.NoAdExitClickListener;
import app.listeners.AdExitClickListener;
import app.listeners.StartOpener;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import ads.AppInfo;
import ads.AdManager;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HD_Activity_Skip extends HD_Activity_Base {

    public LinearLayout exitLayout;
    public LinearLayout nativeAdLayout;


    /**
     * Static so a listener holding only this activity can close the exit panel with the same
     * slide-down animation that onBackPressed uses.
     */
    public static void hideExitLayout(HD_Activity_Skip skip) {
        skip.exitLayout.startAnimation(AnimationUtils.loadAnimation(skip, R.anim.my_vid_top_to_bottom));
        skip.exitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // With the flag at 1 the exit panel is never used, and the activity finishes once the
        // back-press interstitial completes.
        if (AdManager.firstScreenEnabled == 1) {

            AdManager.getInstance(this).showInterstitial(HD_Activity_Skip.this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {

                    finish();
                }
            }, "", AdManager.backPressAdType);


        } else {


            // A visible panel means this is the second back press, which only closes the panel and
            // leaves the activity open.
            if (exitLayout.getVisibility() == View.VISIBLE) {
                exitLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.my_vid_top_to_bottom));
                exitLayout.setVisibility(View.GONE);
            } else {

                // The native ad is fetched from AdManager each time the panel opens. A null result
                // leads to one of the fallback branches below.
                NativeAd nativeAd = AdManager.getInstance(HD_Activity_Skip.this).getNativeAd();
                nativeAdLayout.setVisibility(View.VISIBLE);
                // The ad template is inflated and attached first in every case, so adView exists
                // even when no ad is bound to it.
                View ad = LayoutInflater.from(HD_Activity_Skip.this).inflate(R.layout.aaa_ads_nativ_admob, null);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(ad);
                NativeAdView adView = ad.findViewById(R.id.uadview);

                if (nativeAd != null) {

                    // tv_ad is hidden when a real ad is bound and in the promo fallback. It is
                    // shown only in the plain fallback.
                    adView.findViewById(R.id.tv_ad).setVisibility(View.GONE);
                    // Each asset view is registered with the NativeAdView before any content is
                    // set. The price and store views are registered but never filled here.
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


                    // Some assets are guaranteed to be in every NativeAd.
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                    // These assets aren't guaranteed to be in every NativeAd, so it's important to
                    // check before trying to display them.
                    if (nativeAd.getBody() == null) {
                        // INVISIBLE rather than GONE keeps the body's space, so the layout does
                        // not shift when the asset is missing. The call-to-action, stars and
                        // advertiser views are treated the same way.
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
                        // The icon is the only optional asset that collapses with GONE when
                        // absent.
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }


                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // Called after every asset view is registered and filled, so the ad is bound
                    // to the finished view.
                    adView.setNativeAd(nativeAd);

                    // On the ad path, exit uses AdExitClickListener, while the two fallbacks below
                    // attach their own exit listeners.
                    adView.findViewById(R.id.tvExit).setOnClickListener(new AdExitClickListener(this));

                } else {



                    // With no ad loaded, qurekaNativeEnabled == 1 swaps the whole panel content
                    // for a promo view. Any other value keeps the empty ad template with its label
                    // shown.
                    if (AdManager.qurekaNativeEnabled == 1) {




                        // Advances before use and wraps after 4, so starting from 0 the images
                        // shown across openings follow 1,2,3,4,0,1. Because the field is static,
                        // the position carries over to later instances in the same process.
                        roundIndex = roundIndex == 4 ? 0 : roundIndex + 1;

                        // Inflated with the panel as parent but not attached, so the panel's
                        // layout params apply when it is added below.
                        View qurekaView = LayoutInflater.from(HD_Activity_Skip.this).inflate(R.layout.qureka_native, nativeAdLayout, false);
                        GifImageView bgImage = qurekaView.findViewById(R.id.gif_inter_round);
                        ImageView ivBanner = qurekaView.findViewById(R.id.qurekaAds);
                        ImageView ivBanner1 = qurekaView.findViewById(R.id.qurekaAds1);
                        // The same index selects both the animated background and the banner
                        // image, which keeps the pair matched. Both arrays hold five entries, so
                        // indices 0..4 stay in range.
                        bgImage.setImageResource(roundImages[roundIndex]);
                        // Both banner views load the same drawable.
                        Glide.with(HD_Activity_Skip.this)
                                .load(getResources().getDrawable(interImages[roundIndex]))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivBanner);

                        Glide.with(HD_Activity_Skip.this)
                                .load(getResources().getDrawable(interImages[roundIndex]))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivBanner1);

                        // Play, the banner area and exit each get their own listener, and each
                        // listener is given this activity.
                        qurekaView.findViewById(R.id.qurekaAdsPlay).setOnClickListener(new SkipButtonListener(this));
                        qurekaView.findViewById(R.id.qurekaAdLayout).setOnClickListener(new SkipClickListener(this));
                        qurekaView.findViewById(R.id.tvExit).setVisibility(View.VISIBLE);
                        qurekaView.findViewById(R.id.tvExit).setOnClickListener(new SkipNextListener(this));

                        // Replaces the ad template added earlier, so only the promo view remains
                        // in the panel.
                        nativeAdLayout.removeAllViews();
                        nativeAdLayout.addView(qurekaView);

                        adView.findViewById(R.id.tv_ad).setVisibility(View.GONE);


                    } else {

                        adView.findViewById(R.id.tv_ad).setVisibility(View.VISIBLE);
                        adView.findViewById(R.id.tvExit).setOnClickListener(new NoAdExitClickListener(this));
                    }

                }


                // Reached on every path where the panel was hidden. It slides in from the bottom
                // after its content is set.
                exitLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.my_vid_bottom_to_top));
                exitLayout.setVisibility(View.VISIBLE);

            }

        }


    }

    /**
     * Background images for the promo view, indexed by roundIndex together with interImages.
     */
    public int[] roundImages = new int[]{
            R.drawable.qureka_round1,
            R.drawable.qureka_round2,
            R.drawable.qureka_round3,
            R.drawable.qureka_round4,
            R.drawable.qureka_round5
    };
    public int[] interImages = new int[]{
            R.drawable.qureka_inter1,
            R.drawable.qureka_inter2,
            R.drawable.qureka_inter3,
            R.drawable.qureka_inter4,
            R.drawable.qureka_inter5
    };
    public static int roundIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_skip);

        // The splash stores itself in a static field before starting this screen. Finishing it
        // here removes it from the back stack once this screen appears.
        if (HD_Activity_Splash.splashActivity != null) {
            HD_Activity_Splash.splashActivity.finish();
        }


        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));


        // Captured as final for the Rate listeners. Only its first entry is used, for the promoted
        // icon, name and store link.
        final List<AppInfo> apps = AdManager.getInstance(this).getAdAppList();

        // Both panels are read by onBackPressed, so they must be set here before any back press.
        exitLayout = findViewById(R.id.ll_exit);
        nativeAdLayout = findViewById(R.id.ll_native_ad);


        findViewById(R.id.llStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.bounceView(v);

                // Before Android M, storage permissions are granted at install, so the
                // interstitial follows at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                        // Request code 111 links this request to onRequestPermissionsResult, which
                        // continues to the interstitial on a grant.
                        ActivityCompat.requestPermissions(HD_Activity_Skip.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 111);

                    } else {

                        showInterstitialAd();
                    }
                } else {

                    showInterstitialAd();
                }

            }
        });

        findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.bounceView(v);

                AppUtils.shareApp(HD_Activity_Skip.this);

            }
        });


        // The anonymous subclass passes itself to MoreOpener, which can reach this screen through
        // the inherited activity field.
        findViewById(R.id.llMore).setOnClickListener(new MoreScreenClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.bounceView(v);

                List<AppInfo> appList = AdManager.getInstance(HD_Activity_Skip.this).getMoreAppList();
                // An empty more-apps list shows a toast instead of an ad.
                if (appList.size() > 0) {

                    AdManager.getInstance(HD_Activity_Skip.this).showInterstitial(HD_Activity_Skip.this, new MoreOpener(this), "", AdManager.clickAdType);

                } else {

                    Toast.makeText(HD_Activity_Skip.this, "No Apps Available.", Toast.LENGTH_SHORT).show();

                }
            }
        });

        findViewById(R.id.llPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AppUtils.openInBrowser(HD_Activity_Skip.this, "https://policy.example/home");
            }
        });

        ((TextView) findViewById(R.id.tvAdName)).setSelected(true);
        // setSelected(true) on the name enables TextView marquee scrolling, which only runs while
        // the view is selected. When the list has any entries, the icon, name and Rate target come
        // from the first promoted app.
        if (apps.size() > 0) {
            Glide.with(this)
                    .load(apps.get(0).iconUrl)
                    .into((ImageView) findViewById(R.id.ivAdIcon));
            ((TextView) findViewById(R.id.tvAdName)).setText(apps.get(0).appName);

            findViewById(R.id.llRate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtils.bounceView(v);
                    // The store app is tried first through the market scheme. If no activity
                    // handles it, ActivityNotFoundException falls back to the web store page.
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + apps.get(0).packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + apps.get(0).packageName)));
                    }
                }
            });

        } else {

            // With an empty list, Rate opens a fixed package's store page using the same two-step
            // fallback.
            findViewById(R.id.llRate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtils.bounceView(v);
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.example.featuredapp")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.featuredapp")));
                    }
                }
            });
        }

    }

    /**
     * Shared end point of Start and of a granted permission request. StartOpener is the callback
     * given to the click interstitial.
     */
    public void showInterstitialAd() {


        AdManager.getInstance(HD_Activity_Skip.this).showInterstitial(HD_Activity_Skip.this, new StartOpener(HD_Activity_Skip.this), "", AdManager.clickAdType);

    }

    public void onClick(View v) {
    }

    /** Click listener of the more-apps button; its action reads this screen as {@code activity}. */
    public abstract class MoreScreenClickListener implements View.OnClickListener {
        public final HD_Activity_Skip activity = HD_Activity_Skip.this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // Only the first result, the write permission, is checked. A denial or an empty result
            // leaves the user on this screen with nothing further.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showInterstitialAd();

            }
        }

    }
}

/*
 * Shows a projector-and-phone mock-up whose backdrop images step through 13 paired theme and phone
 * drawables, with two lists of the device's videos loaded from the media store. onCreate wires the
 * views, picks the starting pair from the "background" intent extra and starts a cursor loader.
 * onLoadFinished then fills one path list that feeds both adapters. The light animation runs
 * together with the top player through StartAnimation and StopAnimation, and back either closes
 * the video layouts or leaves through an exit ad. onResume picks and shows a banner each time the
 * screen returns.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;

import ads.AdManager;

import app.adapters.VideoAdapter;
import app.util.AppUtils;
import app.videolist.ui.PlayerFragment;

import java.util.ArrayList;

public class HD_Activity_MainPlayer extends AppCompatActivity implements View.OnClickListener, VideoAdapter.OnVideoClickListener, LoaderManager.LoaderCallbacks {
    public VideoAdapter bottomAdapter;
    public GridLayoutManager bottomLayoutManager;
    public RecyclerView bottomRecycler;
    /**
     * Index into both themeResIds and mobileResIds. The next and previous buttons keep it in
     * 0..12, so the two lists stay in step.
     */
    public int currentIndex;

    public ImageView lightView;
    public AnimationDrawable mBLightAnimation;
    public LinearLayout mProjectorLayout;
    public LinearLayout mobileLayout;
    public LinearLayout proVideoLayout;
    public LinearLayout moVideoLayout;
    public ImageView mobileImage;
    public PlayerFragment playerFragmentBottom;
    public PlayerFragment playerFragmentTop;
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView screenImage;
    public VideoAdapter topAdapter;
    public GridLayoutManager topLayoutManager;
    public RecyclerView topRecycler;
    /**
     * Paths read from the media store. A new list replaces it on every load, and both adapters are
     * given that same list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public ArrayList<Integer> themeResIds;
    /**
     * Holds 13 entries, index-aligned with themeResIds. The phone images repeat after the eighth
     * entry so the list reaches the same length as the themes.
     */
    public ArrayList<Integer> mobileResIds;

    /**
     * Pauses the top player and stops the light animation together. playerFragmentTop must already
     * be assigned, or this throws NullPointerException.
     */
    public void StopAnimation() {
        this.playerFragmentTop.videoPlayer.pause();
        this.mBLightAnimation.stop();
    }

    /**
     * Counterpart of StopAnimation: it resumes the top player and restarts the lights.
     */
    public void StartAnimation() {
        this.playerFragmentTop.videoPlayer.start();
        this.mBLightAnimation.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HD_Application.skipAppOpenAd=false;


        // On API 23 and up, hides the navigation bar in sticky immersive mode, where a swipe
        // reveals it only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }
        setContentView(R.layout.hd_act_main_player);

        //backClick
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The extra header icon is shown only when the ad manager's flag equals 1. Tapping it
        // opens the link stored by AppUtils.
        if (AdManager.qurekaFlag==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_MainPlayer.this);
                }
            });
        }

        this.themeResIds = new ArrayList<>();
        this.themeResIds.add(R.drawable.hd_theme1);
        this.themeResIds.add(R.drawable.hd_theme2);
        this.themeResIds.add(R.drawable.hd_theme3);
        this.themeResIds.add(R.drawable.hd_theme4);
        this.themeResIds.add(R.drawable.hd_theme5);
        this.themeResIds.add(R.drawable.hd_theme6);
        this.themeResIds.add(R.drawable.hd_theme7);
        this.themeResIds.add(R.drawable.hd_theme8);
        this.themeResIds.add(R.drawable.hd_theme9);
        this.themeResIds.add(R.drawable.hd_theme10);
        this.themeResIds.add(R.drawable.hd_theme11);
        this.themeResIds.add(R.drawable.hd_theme12);
        this.themeResIds.add(R.drawable.hd_theme13);
        this.mobileResIds = new ArrayList<>();
        this.mobileResIds.add(R.drawable.hd_mobile0);
        this.mobileResIds.add(R.drawable.hd_mobile1);
        this.mobileResIds.add(R.drawable.hd_mobile2);
        this.mobileResIds.add(R.drawable.hd_mobile3);
        this.mobileResIds.add(R.drawable.hd_mobile4);
        this.mobileResIds.add(R.drawable.hd_mobile5);
        this.mobileResIds.add(R.drawable.hd_mobile6);
        this.mobileResIds.add(R.drawable.hd_mobile7);
        this.mobileResIds.add(R.drawable.hd_mobile0);
        this.mobileResIds.add(R.drawable.hd_mobile1);
        this.mobileResIds.add(R.drawable.hd_mobile2);
        this.mobileResIds.add(R.drawable.hd_mobile3);
        this.mobileResIds.add(R.drawable.hd_mobile4);
        this.mProjectorLayout = findViewById(R.id.projectorLL);
        this.mobileLayout = findViewById(R.id.mobileLL);
        this.proVideoLayout = findViewById(R.id.proVideoLL);
        this.moVideoLayout = findViewById(R.id.moVideoLL);
        this.screenImage = findViewById(R.id.ivScreen);
        this.lightView = findViewById(R.id.ivLightB);
        this.previousButton = findViewById(R.id.ivPrevious);
        this.nextButton = findViewById(R.id.ivNext);
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // The extra must lie in 0..12 because it indexes both drawable lists below; a larger value
        // throws IndexOutOfBoundsException. A missing extra selects the first pair.
        this.currentIndex = getIntent().getIntExtra("background", 0);
        this.screenImage.setImageResource(this.themeResIds.get(this.currentIndex));
        this.lightView.setBackgroundResource(R.drawable.hd_lights);
        // The cast throws ClassCastException unless the lights drawable set just above is an
        // animation. The animation is not started here.
        this.mBLightAnimation = (AnimationDrawable) this.lightView.getBackground();
        // Both lists use single-column vertical grids. They are attached to their recyclers only
        // once videos are found.
        this.topLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        this.bottomRecycler = findViewById(R.id.bottomRV);
        this.topRecycler = findViewById(R.id.topRV);
        this.bottomLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        this.mobileImage = findViewById(R.id.ivSmobile);
        this.mobileImage.setImageResource(this.mobileResIds.get(this.currentIndex));
        // Loader id 1 reports back to this activity. LoaderManager reuses an existing loader with
        // the same id, so its results reach onLoadFinished without a fresh query.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override 
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every external video with all columns, newest first by the datetaken column.
        return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // A fresh list on every delivery, so adapters built from an earlier result keep their own
        // list.
        this.videoPaths = new ArrayList<>();
        if (loader != null) {
            // moveToFirst runs only after a non-zero count, so the do-while never reads from an
            // empty cursor.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    // The _data column holds each file path. getColumnIndexOrThrow throws if the
                    // provider lacks that column.
                    this.videoPaths.add(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                } while (cursor.moveToNext());
            }
            if (this.videoPaths.size() > 0) {
                this.topRecycler.setVisibility(View.VISIBLE);
                // Both adapters get the same path list and this activity as click listener. Only
                // the last argument differs: 0 for the top list and 1 for the bottom list.
                this.topAdapter = new VideoAdapter(this, this, this.videoPaths, 0);
                this.topRecycler.setLayoutManager(this.topLayoutManager);
                this.topRecycler.setAdapter(this.topAdapter);
                this.bottomRecycler.setVisibility(View.VISIBLE);
                this.bottomAdapter = new VideoAdapter(this, this, this.videoPaths, 1);
                this.bottomRecycler.setLayoutManager(this.bottomLayoutManager);
                this.bottomRecycler.setAdapter(this.bottomAdapter);
                findViewById(R.id.topNoVideo).setVisibility(View.GONE);
                findViewById(R.id.bottomNoVideo).setVisibility(View.GONE);
                // Returning here keeps the no-video placeholders below hidden. They show only when
                // no path was found.
                return;
            }
            findViewById(R.id.topNoVideo).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomNoVideo).setVisibility(View.VISIBLE);
        }
    }

    @Override 
    public void onLoaderReset(Loader loader) {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets both modes to random. Unless ad status is 0, it then rebuilds the
        // banner platform list from stored preferences and shows a banner for the list's first
        // entry.
        AdManager adManager = AdManager.getInstance(this);
        ViewGroup bannerContainer = findViewById(R.id.ad_banner);
        adManager.bannerMode = "random";
        adManager.interstitialMode = "random";
        if (AdManager.adStatus != 0) {
            // This static counter grows on every resume and drives the rotation in mode 1.
            AdManager.bannerCounter++;
            int bannerHowShow = AdManager.prefs.getInt("app_howShowAdBanner", 0);
            String bannerPlatformSequence =
                    AdManager.prefs.getString("app_adPlatformSequenceBanner", "");
            String alternateBanner =
                    AdManager.prefs.getString("app_alernateAdShowBanner", "");
            adManager.bannerPlatforms = new ArrayList<>();
            // Mode 0 copies the stored sequence as is, duplicates included, while mode 1 rotates
            // the first pick. Any other mode, or an empty string for the chosen mode, leaves the
            // list empty, so no banner is shown.
            if (bannerHowShow == 0 && !bannerPlatformSequence.isEmpty()) {
                String[] sequencePlatforms = bannerPlatformSequence.split(",");
                for (int i = 0; i < sequencePlatforms.length; i++) {
                    adManager.bannerPlatforms.add(sequencePlatforms[i]);
                }
            } else if (bannerHowShow == 1 && !alternateBanner.isEmpty()) {
                String[] alternatePlatforms = alternateBanner.split(",");

                // Picks the alternate entry whose index equals bannerCounter mod the entry count,
                // checking indices 0..10. Example: a counter of 5 with three entries gives 5 % 3 =
                // 2, so the third entry comes first.
                for (int i = 0; i <= 10; i++) {
                    if (AdManager.bannerCounter % alternatePlatforms.length == i) {
                        adManager.bannerPlatforms.add(alternatePlatforms[i]);
                    }
                }
                // The stored sequence follows, skipping entries equal to the first pick. With
                // sequence a,b,c and first pick c, the list becomes c,a,b. Nothing is added when
                // no first pick was made.
                String[] fallbackPlatforms = bannerPlatformSequence.split(",");
                for (int i = 0; i < fallbackPlatforms.length; i++) {
                    if (adManager.bannerPlatforms.size() != 0
                            && !adManager.bannerPlatforms.get(0).equals(fallbackPlatforms[i])) {
                        adManager.bannerPlatforms.add(fallbackPlatforms[i]);
                    }
                }
            }
            if (adManager.bannerPlatforms.size() != 0) {
                // Only the first platform is passed to showBanner; the full list stays on the ad
                // manager's field.
                adManager.showBanner(adManager.bannerPlatforms.get(0), bannerContainer);
            }
        }

    }
    @Override 
    public void onBackPressed() {
        // When neither video layout is showing, back shows the exit ad and finishes after it
        // closes; otherwise back only closes the playback views.
        if (this.proVideoLayout.getVisibility() != View.VISIBLE && this.moVideoLayout.getVisibility() != View.VISIBLE) {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    HD_Activity_MainPlayer.this.finish();
                }
            },"", AdManager.backPressAdType);
            return;
        }
        // Releases both players and stops the lights. It then swaps the video layouts back for the
        // projector and phone layouts and redraws both lists.
        this.playerFragmentTop.releasePlayer();
        this.playerFragmentBottom.releasePlayer();
        this.lightView.setVisibility(View.GONE);
        this.mBLightAnimation.stop();
        this.proVideoLayout.setVisibility(View.GONE);
        this.moVideoLayout.setVisibility(View.GONE);
        this.mProjectorLayout.setVisibility(View.VISIBLE);
        this.mobileLayout.setVisibility(View.VISIBLE);
        this.topRecycler.invalidate();
        this.bottomRecycler.invalidate();
    }

    @Override 
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivNext) {
            // Stops at the last theme index, 12, and previous stops at 0, so both drawable lists
            // are always indexed in range.
            if (this.currentIndex < this.themeResIds.size() - 1) {
                this.currentIndex = this.currentIndex + 1;
                this.screenImage.setImageResource(this.themeResIds.get(this.currentIndex));
                this.mobileImage.setImageResource(this.mobileResIds.get(this.currentIndex));
            }
        } else if (id == R.id.ivPrevious && this.currentIndex > 0) {
            this.currentIndex--;
            this.screenImage.setImageResource(this.themeResIds.get(this.currentIndex));
            this.mobileImage.setImageResource(this.mobileResIds.get(this.currentIndex));
        }
    }
}

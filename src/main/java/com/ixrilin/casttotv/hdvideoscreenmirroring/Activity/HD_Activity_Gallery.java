/*
 * Shows the gallery's folder list and decides on each resume whether to reload it. onCreate binds
 * the views and starts galleryList empty. onResume reloads in two cases: when
 * HD_Activity_GalleryItems has set its static noItemsFlag, or when the list is still empty. A
 * reload shows the progress bar, hides the grid and the empty-state layout, replaces galleryList,
 * and posts a GalleryLoader built with this activity to the main looper 250 ms later. Leaving the
 * screen, by the system back or the header arrow, first shows the back-press interstitial and
 * finishes only in its completion callback.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;

import app.adapters.ImageFolderAdapter;
import app.listeners.GalleryLoader;
import app.model.TrackInfo;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HD_Activity_Gallery extends HD_Activity_Base {

    public RecyclerView galleryRecycler;
    public ProgressBar progressBar;
    public LinearLayout noDataLayout;

    public List<TrackInfo> galleryList;
    public ImageFolderAdapter folderAdapter;


    @Override
    public void onBackPressed() {
        // finish() runs only inside onComplete, so the screen stays open until the ad manager
        // reports that the interstitial step is done.
        AdManager.getInstance(this).showInterstitial(HD_Activity_Gallery.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_gallery);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra header icon is made visible and clickable only when the ad manager flag equals
        // 1. With any other value, it keeps the visibility the layout gives it.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_Gallery.this);
                }
            });
        }

        galleryRecycler = findViewById(R.id.galleryRv);
        progressBar = findViewById(R.id.progressBar);
        noDataLayout = findViewById(R.id.noDataLay);


        // Starts empty, so the first onResume always takes a load branch.
        galleryList = new ArrayList<>();


    }

    @Override
    public void onResume() {

        super.onResume();

        // an opened folder turned out empty, so the folder list is reloaded
        if (HD_Activity_GalleryItems.noItemsFlag) {


            progressBar.setVisibility(View.VISIBLE);
            galleryRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

            galleryList = new ArrayList<>();


            // The loader is posted rather than run directly, so it runs on the main thread 250 ms
            // after this onResume has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            GalleryLoader runnable = new GalleryLoader(this);
            handler.postDelayed(runnable, 250);


        } else if (galleryList.size() > 0) {
            // Folders already loaded are kept as they are when coming back from another screen.
            return;

        } else {


            // First resume, or a list that is still empty: same reload steps as above.
            progressBar.setVisibility(View.VISIBLE);
            galleryRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

            galleryList = new ArrayList<>();

            Handler handler = new Handler(Looper.getMainLooper());
            GalleryLoader runnable = new GalleryLoader(this);
            handler.postDelayed(runnable, 250);


        }


    }
}

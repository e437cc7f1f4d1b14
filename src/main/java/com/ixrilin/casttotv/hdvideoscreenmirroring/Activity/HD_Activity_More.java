/*
 * Lists more apps from the ad manager in two three-column grids. The first six go in the top grid
 * and the rest in a lower section, which is shown only when there are more than six. Back leaves
 * through an exit interstitial.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import ads.AppInfo;

import app.listeners.MoreBackClickListener;
import app.listeners.MoreClickListener;
import app.adapters.AppAdapter;

import java.util.ArrayList;
import java.util.List;

public class HD_Activity_More extends HD_Activity_Base {
    public List<AppInfo> allApps;
    public List<AppInfo> bottomApps;
    public RecyclerView bottomRecycler;
    public LinearLayout moreLayout;
    public RecyclerView topRecycler;
    public List<AppInfo> topApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_more);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        this.allApps = AdManager.getInstance(this).getMoreAppList();
        this.topApps = new ArrayList<>();
        this.bottomApps = new ArrayList<>();
        // Example: 10 apps give 6 on top and 4 below. Exactly 6 apps or fewer all go on top, and
        // the bottom list stays empty.
        if (this.allApps.size() > 6) {
            for (int i = 0; i < 6; i++) {
                this.topApps.add(this.allApps.get(i));
            }
            for (int i = 6; i < this.allApps.size(); i++) {
                this.bottomApps.add(this.allApps.get(i));
            }
        } else {
            this.topApps.addAll(this.allApps);
        }

        this.moreLayout = findViewById(R.id.MoreLLHVP);
        findViewById(R.id.ivBack).setOnClickListener(new MoreBackClickListener(this));
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new MoreClickListener(this));
        }
        // The lower section is made visible and bound only here. With six apps or fewer it is
        // hidden, and its recycler is never given an adapter.
        if (this.allApps.size() > 6) {
            this.moreLayout.setVisibility(View.VISIBLE);
            bindTopAdapter();
            this.bottomRecycler = findViewById(R.id.adsRecycler2);
            AppAdapter bottomAdapter = new AppAdapter(this, this.bottomApps);
            this.bottomRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            this.bottomRecycler.setAdapter(bottomAdapter);
            return;
        }
        this.moreLayout.setVisibility(View.GONE);
        bindTopAdapter();
    }

    /**
     * Binds the top six apps, or fewer, to the first grid; both branches of onCreate call it.
     */
    public void bindTopAdapter() {
        this.topRecycler = findViewById(R.id.adsRecycler1);
        AppAdapter topAdapter = new AppAdapter(this, this.topApps);
        this.topRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.topRecycler.setAdapter(topAdapter);
    }

    @Override 
    public void onBackPressed() {
        // The screen finishes only from the ad callback, after the interstitial flow completes.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override 
            public void onComplete() {
                HD_Activity_More.this.finish();
            }
        },"", AdManager.backPressAdType);
    }
}

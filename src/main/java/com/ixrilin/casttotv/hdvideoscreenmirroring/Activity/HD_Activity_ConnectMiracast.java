/*
 * Shows a back button, an optional link button and a vertical list of TV brand names for Miracast
 * connection. onCreate builds the list in a fixed order and hands it, together with a
 * MiracastItemListener, to ConnectAdapter, which shows the rows. The literal "ad" entries are
 * mixed into the same list as the names, so how each row looks is left to the adapter. Leaving the
 * screen goes through an interstitial, and the activity finishes once it completes.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.adapters.ConnectAdapter;
import app.util.AppUtils;

import ads.AdManager;

import java.util.ArrayList;

public class HD_Activity_ConnectMiracast extends HD_Activity_Base {
    /**
     * Filled only in onCreate; each activity instance gets a new list, so a recreated screen does
     * not duplicate entries.
     */
    public ArrayList<String> brandNames = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // finish runs only from onComplete, after the interstitial flow ends.
        AdManager.getInstance(this).showInterstitial(HD_Activity_ConnectMiracast.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hd_act_miracast_connect);

        // The link button is shown only when AdManager.qurekaFlag is 1.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_ConnectMiracast.this);
                }
            });
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Order matters: every sixth entry (zero-based positions 5, 11, 17 and so on) is "ad".
        // That gives 68 names and 13 "ad" entries, 81 in all, and the last three names have no
        // "ad" after them.
        this.brandNames.add("Nikai");
        this.brandNames.add("Palsonic");
        this.brandNames.add("Voxson");
        this.brandNames.add("Samsung");
        this.brandNames.add("Videocon");
        this.brandNames.add("ad");
        this.brandNames.add("Element");
        this.brandNames.add("Bush");
        this.brandNames.add("Polytron");
        this.brandNames.add("Apex");
        this.brandNames.add("Scott");
        this.brandNames.add("ad");
        this.brandNames.add("Sansui");
        this.brandNames.add("Technical");
        this.brandNames.add("Symphonic");
        this.brandNames.add("Olevia");
        this.brandNames.add("Pionner");
        this.brandNames.add("ad");
        this.brandNames.add("Start Times");
        this.brandNames.add("Philco");
        this.brandNames.add("Skyworth");
        this.brandNames.add("Sanyo");
        this.brandNames.add("Nexus");
        this.brandNames.add("ad");
        this.brandNames.add("Seiki");
        this.brandNames.add("Prima");
        this.brandNames.add("Mascom");
        this.brandNames.add("Insignia");
        this.brandNames.add("Dynex");
        this.brandNames.add("ad");
        this.brandNames.add("Aiwa");
        this.brandNames.add("Dura Brand");
        this.brandNames.add("Promac");
        this.brandNames.add("Noblex");
        this.brandNames.add("Condor");
        this.brandNames.add("ad");
        this.brandNames.add("Samsung Smart");
        this.brandNames.add("Medion");
        this.brandNames.add("Onida");
        this.brandNames.add("Venturer");
        this.brandNames.add("Caby");
        this.brandNames.add("ad");
        this.brandNames.add("Hitachi");
        this.brandNames.add("Multi TV");
        this.brandNames.add("Total Play");
        this.brandNames.add("Polaroid");
        this.brandNames.add("Rubin");
        this.brandNames.add("ad");
        this.brandNames.add("Vizio");
        this.brandNames.add("Mystery");
        this.brandNames.add("Audiovox");
        this.brandNames.add("Micromax");
        this.brandNames.add("Acer");
        this.brandNames.add("ad");
        this.brandNames.add("Viore");
        this.brandNames.add("Sinaer");
        this.brandNames.add("Westinghouse");
        this.brandNames.add("Mitsubishi");
        this.brandNames.add("Colby");
        this.brandNames.add("ad");
        this.brandNames.add("Akai");
        this.brandNames.add("Emerson");
        this.brandNames.add("Hair");
        this.brandNames.add("Trend");
        this.brandNames.add("Magnavox");
        this.brandNames.add("ad");
        this.brandNames.add("Hyundai");
        this.brandNames.add("Changhong");
        this.brandNames.add("Tokai");
        this.brandNames.add("LG");
        this.brandNames.add("Logik");
        this.brandNames.add("ad");
        this.brandNames.add("Funai");
        this.brandNames.add("Swisstec");
        this.brandNames.add("Sony");
        this.brandNames.add("Mi");
        this.brandNames.add("Supra");
        this.brandNames.add("ad");
        this.brandNames.add("Upstar");
        this.brandNames.add("Proton");
        this.brandNames.add("Sinotec");
        this.recyclerView = findViewById(R.id.recyclerView);
        // Vertical, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives this activity, the list and a listener that holds this activity,
        // which it calls for item clicks.
        this.recyclerView.setAdapter(new ConnectAdapter(this, this.brandNames, new MiracastItemListener(this)));
    }
}

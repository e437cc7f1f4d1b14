/*
 * Two-page player home: a pager shows the video list on page 0 and the folder list on page 1.
 * Pages switch through two tab labels or by swiping. The page-change listener keeps the tab
 * backgrounds in step with the current page. The pager adapter creates both fragments once and
 * stores them on the activity's fields, and back leaves through an exit interstitial.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;

import app.util.AppUtils;
import app.videolist.ui.FolderListFragment;
import app.videolist.ui.VideoListFragment;

import java.util.ArrayList;

public class HD_Activity_PlayerHome extends HD_Activity_Base {
    public FolderListFragment folderFragment;
    public TextView folderTab;
    public ViewPager playerPager;
    /**
     * Read from the position extra. Only 0 causes an explicit move, to page 0; any other value
     * leaves the pager on its default first page.
     */
    public int startPosition;
    public TextView videoTab;
    public VideoListFragment videoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_player_home);

        if (AdManager.qurekaFlag==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_PlayerHome.this );
                }
            });
        }

        this.playerPager = findViewById(R.id.playerPager);
        this.folderTab = findViewById(R.id.tvFolder);
        this.videoTab = findViewById(R.id.tvVideo);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.startPosition = getIntent().getIntExtra("position", 0);
        // Two pages. The adapter constructor assigns folderFragment and videoFragment before any
        // page is requested.
        this.playerPager.setAdapter(new PlayerPagerAdapter(getSupportFragmentManager(), 2));
        if (this.startPosition == 0) {
            this.playerPager.setCurrentItem(0, true);
        }
        // The folder tab selects page 1 and the video tab selects page 0, matching getItem.
        this.folderTab.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                HD_Activity_PlayerHome.this.playerPager.setCurrentItem(1, true);
            }
        });
        this.videoTab.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                HD_Activity_PlayerHome.this.playerPager.setCurrentItem(0, true);
            }
        });
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override 
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override 
            public void onPageScrollStateChanged(int state) {
            }

            @Override 
            public void onPageSelected(int position) {
                // Both tabs are reset to unselected before the current page's tab is marked, so
                // exactly one tab shows as selected.
                switch (position) {
                    case 0:
                        HD_Activity_PlayerHome.this.playerPager.setCurrentItem(0, true);
                        HD_Activity_PlayerHome.this.folderTab.setBackgroundResource(R.drawable.hd_tab_unselected);
                        HD_Activity_PlayerHome.this.videoTab.setBackgroundResource(R.drawable.hd_tab_unselected);
                        HD_Activity_PlayerHome.this.videoTab.setBackgroundResource(R.drawable.hd_tab_selected);
                        return;
                    case 1:
                        HD_Activity_PlayerHome.this.playerPager.setCurrentItem(1, true);
                        HD_Activity_PlayerHome.this.folderTab.setBackgroundResource(R.drawable.hd_tab_unselected);
                        HD_Activity_PlayerHome.this.videoTab.setBackgroundResource(R.drawable.hd_tab_unselected);
                        HD_Activity_PlayerHome.this.folderTab.setBackgroundResource(R.drawable.hd_tab_selected);
                        return;
                    default:
                        return;
                }
            }
        };
        this.playerPager.addOnPageChangeListener(pageChangeListener);
    }

    public class PlayerPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed number of pages passed in by the activity, which is 2 here.
         */
        public int pageCount;

        public PlayerPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            // Each fragment is created once per adapter and returned again on every getItem call.
            HD_Activity_PlayerHome.this.folderFragment = new FolderListFragment();
            HD_Activity_PlayerHome.this.videoFragment = new VideoListFragment();
            this.pageCount = pageCount;
        }

        @Override 
        public int getCount() {
            return this.pageCount;
        }

        /** Page 0 is the video list and page 1 the folder list. */
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? HD_Activity_PlayerHome.this.videoFragment : HD_Activity_PlayerHome.this.folderFragment;
        }
    }

    @Override 
    public void onBackPressed() {
        // The screen finishes only from the ad callback, after the interstitial flow completes.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override 
            public void onComplete() {
                HD_Activity_PlayerHome.this.finish();
            }
        },"", AdManager.backPressAdType);
    }
}

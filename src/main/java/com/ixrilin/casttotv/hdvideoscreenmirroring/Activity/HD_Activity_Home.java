/*
 * Home menu of the app. The Guide, Theme, Gallery and Settings tiles each bounce the tapped view
 * and then request a click-type interstitial. The completion action for that interstitial is
 * constructed from the tile's listener. Those listeners are anonymous subclasses of the inner
 * abstract classes below, each carrying this screen in a final activity field. The play tile and
 * the flag-gated header icon open the stored link with no ad. Back finishes only after the
 * back-press interstitial reports completion.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.OpenConnectMiracastAction;
import app.listeners.OpenGuideHomeAction;
import app.listeners.OpenPlayerFromHomeAction;
import app.listeners.OpenSettingsAction;
import app.util.AppUtils;

public class HD_Activity_Home extends HD_Activity_Base {




    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new ads.AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_pro_home);


        // Native ad and banner are filled once per creation; onResume does not refresh them.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_Home.this);
                }
            });
        }

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.openStoredLink(HD_Activity_Home.this);

            }
        });


        // The Guide tile builds OpenGuideHomeAction from its GuideHomeClickListener, passed as
        // this.
        findViewById(R.id.llGuide).setOnClickListener(new GuideHomeClickListener() {
            @Override
            public void onClick(View v) {

                // bounceView is called on the tapped view v before the interstitial is requested.
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Home.this).showInterstitial(HD_Activity_Home.this, new OpenGuideHomeAction(this), "", AdManager.clickAdType);



            }
        });
        // The llTheme tile is wired to a ConnectClickListener and OpenConnectMiracastAction,
        // whatever its id says.
        findViewById(R.id.llTheme).setOnClickListener(new ConnectClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.bounceView(v);

                AdManager.getInstance(HD_Activity_Home.this).showInterstitial(HD_Activity_Home.this, new OpenConnectMiracastAction(this), "", AdManager.clickAdType);



            }
        });


        // The llGallery tile opens through OpenPlayerFromHomeAction, built from a
        // PlayerHomeClickListener.
        findViewById(R.id.llGallery).setOnClickListener(new PlayerHomeClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.bounceView(v);

                AdManager.getInstance(HD_Activity_Home.this).showInterstitial(HD_Activity_Home.this, new OpenPlayerFromHomeAction(this), "", AdManager.clickAdType);



            }
        });

        findViewById(R.id.llSettings).setOnClickListener(new SettingsClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                // Settings follows the same order: bounce first, then the click interstitial, with
                // OpenSettingsAction as the completion callback.
                AdManager.getInstance(HD_Activity_Home.this).showInterstitial(HD_Activity_Home.this, new OpenSettingsAction(this), "", AdManager.clickAdType);

            }
        });



    }
    @Override
    public void onResume() {
        // Only the base class's onResume runs; nothing on this screen is refreshed on return.
        super.onResume();

    }

    /** Click listener of the Theme tile; its action reads this screen as {@code activity}. */
    public abstract class ConnectClickListener implements View.OnClickListener {
        /**
         * Assigned when the listener is constructed in onCreate. Being final, it always names the
         * screen that created the tile's listener.
         */
        public final HD_Activity_Home activity = HD_Activity_Home.this;
    }

    /** Click listener of the Guide tile; its action reads this screen as {@code activity}. */
    public abstract class GuideHomeClickListener implements View.OnClickListener {
        public final HD_Activity_Home activity = HD_Activity_Home.this;
    }

    /** Click listener of the Gallery tile; its action reads this screen as {@code activity}. */
    public abstract class PlayerHomeClickListener implements View.OnClickListener {
        public final HD_Activity_Home activity = HD_Activity_Home.this;
    }

    /** Click listener of the Settings tile; its action reads this screen as {@code activity}. */
    public abstract class SettingsClickListener implements View.OnClickListener {
        public final HD_Activity_Home activity = HD_Activity_Home.this;
    }
}

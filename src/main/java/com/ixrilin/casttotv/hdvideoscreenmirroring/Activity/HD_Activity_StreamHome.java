/*
 * Builds the streaming hub screen with the same structure as the start screen: two native ad
 * slots, back through a back-press interstitial, and an optional link icon gated by qurekaFlag.
 * The llPlay tile opens the stored link directly. The mirror, settings and Miracast tiles bounce,
 * then show a click-type interstitial whose callback is an action object built from the tile's
 * listener. The abstract listener classes carry this screen in an activity field, so each action
 * receives the listener and can still reach the activity.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.MirroringOpener;
import app.listeners.StreamSettingsAction;
import app.listeners.StreamMiracastAction;
import app.util.AppUtils;

public class HD_Activity_StreamHome extends HD_Activity_Base {


    /**
     * Finishing happens only in the ad's onComplete, since the default back handling is not
     * invoked.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_stream_home);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // The back icon reuses onBackPressed so both back routes show the same interstitial before
        // closing.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only a qurekaFlag value of exactly 1 reveals the icon and attaches its link handler; any
        // other value leaves the layout's visibility as is.
        if(AdManager.qurekaFlag == 1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_StreamHome.this);
                }
            });
        }

        // The llPlay tile skips both the bounce and the interstitial and goes straight to the
        // stored link.
        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openStoredLink(HD_Activity_StreamHome.this);
            }
        });

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openStoredLink(HD_Activity_StreamHome.this);
            }
        });

        // Here this is the MirroringClickListener, so MirroringOpener is given the listener, whose
        // activity field holds this screen.
        findViewById(R.id.llMirror).setOnClickListener(new MirroringClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_StreamHome.this).showInterstitial(HD_Activity_StreamHome.this, new MirroringOpener(this), "", AdManager.clickAdType);
            }
        });

        // StreamSettingsAction runs as the AdCallback once the interstitial flow completes.
        findViewById(R.id.llSettings).setOnClickListener(new SettingsClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_StreamHome.this).showInterstitial(HD_Activity_StreamHome.this, new StreamSettingsAction(this), "", AdManager.clickAdType);
            }
        });

        // StreamMiracastAction is handed the MiracastClickListener and runs after the click
        // interstitial.
        findViewById(R.id.llMiracast).setOnClickListener(new MiracastClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_StreamHome.this).showInterstitial(HD_Activity_StreamHome.this, new StreamMiracastAction(this), "", AdManager.clickAdType);
            }
        });
    }

    /** Click listener of the Miracast tile; its action reads this screen as {@code activity}. */
    public abstract class MiracastClickListener implements View.OnClickListener {
        /**
         * Captured at construction inside onCreate, so the action always sees the activity that
         * built the listener.
         */
        public final HD_Activity_StreamHome activity = HD_Activity_StreamHome.this;
    }

    /** Click listener of the Mirror tile; its action reads this screen as {@code activity}. */
    public abstract class MirroringClickListener implements View.OnClickListener {
        public final HD_Activity_StreamHome activity = HD_Activity_StreamHome.this;
    }

    /** Click listener of the Settings tile; its action reads this screen as {@code activity}. */
    public abstract class SettingsClickListener implements View.OnClickListener {
        public final HD_Activity_StreamHome activity = HD_Activity_StreamHome.this;
    }
}

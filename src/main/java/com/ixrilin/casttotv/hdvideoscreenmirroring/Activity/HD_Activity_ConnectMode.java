/*
 * Lets the user pick an automatic or a manual connection mode. Each choice first shows an
 * interstitial, then hands control to an action object from app.listeners that is built with the
 * click listener itself. The listener's activity field gives that action this screen. The screen
 * also loads a native ad and a native banner, and its play area and optional link button both open
 * the stored link. Back shows an interstitial and finishes once it completes.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.OpenProgressFromConnectModeAction;
import app.listeners.OpenProgressFromAltModeAction;
import app.util.AppUtils;

import ads.AdManager;

public class HD_Activity_ConnectMode extends HD_Activity_Base {
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(HD_Activity_ConnectMode.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hd_act_mode);

        // Two ad slots are filled: a native ad and a native banner.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_ConnectMode.this);
                }
            });
        }


        // Unlike the link button, the play area opens the stored link whatever qurekaFlag holds.
        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStoredLink(HD_Activity_ConnectMode.this);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Inside onClick, this is the anonymous ModeClickListener, not the activity, so the action
        // is built with the listener and reaches the screen through its activity field.
        findViewById(R.id.tvAutoMode).setOnClickListener(new ModeClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(HD_Activity_ConnectMode.this).showInterstitial(HD_Activity_ConnectMode.this, new OpenProgressFromConnectModeAction(this), "", AdManager.clickAdType);

            }
        });
        findViewById(R.id.tvManualMode).setOnClickListener(new AltModeClickListener() {
            @Override
            public void onClick(View view) {
                // The manual choice passes its listener object to the alt-mode variant of the action.
                AdManager.getInstance(HD_Activity_ConnectMode.this).showInterstitial(HD_Activity_ConnectMode.this, new OpenProgressFromAltModeAction(this), "", AdManager.clickAdType);
            }
        });
    }

    /** Click listener of the auto mode choice; its action reads this screen as {@code activity}. */
    public abstract class ModeClickListener implements View.OnClickListener {
        /**
         * Captured from the enclosing instance when the listener is created.
         */
        public final HD_Activity_ConnectMode activity = HD_Activity_ConnectMode.this;
    }

    /** Click listener of the manual mode choice; its action reads this screen as {@code activity}. */
    public abstract class AltModeClickListener implements View.OnClickListener {
        public final HD_Activity_ConnectMode activity = HD_Activity_ConnectMode.this;
    }
}

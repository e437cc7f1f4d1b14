/*
 * Builds the start screen by inflating hd_act_start, filling both native ad slots and wiring five
 * feature tiles. Each tile tap bounces the tile, then asks AdManager for a click-type interstitial
 * and passes an opener object as the callback that runs after the ad. Back, from either the
 * hardware key or the ivBack icon, goes through a back-press interstitial and finishes only in
 * that ad's onComplete. The abstract listener classes give each anonymous click handler an
 * activity field. Each opener is built with new XxxOpener(this), where this is the listener rather
 * than the activity.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.HomeOpener;
import app.listeners.PlayerHomeOpener;
import app.listeners.FlashLightOpener;
import app.listeners.WhatsappOpener;
import app.listeners.StreamHomeOpener;
import app.util.AppUtils;

public class HD_Activity_Start extends HD_Activity_Base {

    /**
     * super.onBackPressed is never called, so the screen closes only through finish() inside the
     * interstitial's onComplete callback.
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
        setContentView(R.layout.hd_act_start);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        // Routing the icon through onBackPressed gives the icon and the hardware key the same
        // ad-then-finish path.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The link icon keeps its layout visibility unless qurekaFlag is exactly 1; only then is
        // it shown and given a handler that opens the stored link.
        if(AdManager.qurekaFlag == 1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_Start.this);
                }
            });
        }

        // Inside this anonymous class, this is the HomeClickListener, so HomeOpener receives the
        // listener and can reach the activity through its activity field; the opener serves as the
        // AdCallback after the interstitial.
        findViewById(R.id.llProjector).setOnClickListener(new HomeClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Start.this).showInterstitial(HD_Activity_Start.this, new HomeOpener(this), "", AdManager.clickAdType);
            }
        });

        // Same flow as the projector tile, with PlayerHomeOpener receiving the
        // PlayerHomeClickListener instance.
        findViewById(R.id.llPlay).setOnClickListener(new PlayerHomeClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Start.this).showInterstitial(HD_Activity_Start.this, new PlayerHomeOpener(this), "", AdManager.clickAdType);
            }
        });

        // Same flow again; FlashLightOpener receives the FlashLightClickListener instance.
        findViewById(R.id.llFlash).setOnClickListener(new FlashLightClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Start.this).showInterstitial(HD_Activity_Start.this, new FlashLightOpener(this), "", AdManager.clickAdType);
            }
        });

        // Same flow; WhatsappOpener receives the WhatsappClickListener instance.
        findViewById(R.id.llWhatsapp).setOnClickListener(new WhatsappClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Start.this).showInterstitial(HD_Activity_Start.this, new WhatsappOpener(this), "", AdManager.clickAdType);
            }
        });

        // Same flow; StreamHomeOpener receives the StreamHomeClickListener instance.
        findViewById(R.id.llStreaming).setOnClickListener(new StreamHomeClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.bounceView(v);
                AdManager.getInstance(HD_Activity_Start.this).showInterstitial(HD_Activity_Start.this, new StreamHomeOpener(this), "", AdManager.clickAdType);
            }
        });
    }

    /** Click listener of the projector tile; its action reads this screen as {@code activity}. */
    public abstract class HomeClickListener implements View.OnClickListener {
        /**
         * Bound when the listener is constructed during onCreate, so it always refers to the
         * activity that created the listener, not to the listener itself.
         */
        public final HD_Activity_Start activity = HD_Activity_Start.this;
    }

    /** Click listener of the player tile; its action reads this screen as {@code activity}. */
    public abstract class PlayerHomeClickListener implements View.OnClickListener {
        public final HD_Activity_Start activity = HD_Activity_Start.this;
    }

    /** Click listener of the flashlight tile; its action reads this screen as {@code activity}. */
    public abstract class FlashLightClickListener implements View.OnClickListener {
        public final HD_Activity_Start activity = HD_Activity_Start.this;
    }

    /** Click listener of the WhatsApp tile; its action reads this screen as {@code activity}. */
    public abstract class WhatsappClickListener implements View.OnClickListener {
        public final HD_Activity_Start activity = HD_Activity_Start.this;
    }

    /** Click listener of the streaming tile; its action reads this screen as {@code activity}. */
    public abstract class StreamHomeClickListener implements View.OnClickListener {
        public final HD_Activity_Start activity = HD_Activity_Start.this;
    }

}

/*
 * Flashes the screen between black and white in a fixed timing sequence, once per creation.
 * onCreate sets the starting state and starts a background thread running SosPatternLoop. For each
 * pattern entry the loop posts SosColorUpdate to the UI thread, sleeps that many milliseconds,
 * flips lightOn and moves on. lightOn, patternIndex and running are shared between that thread and
 * the UI thread, and onDestroy clears running so the loop exits.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.util.AppUtils;

public class HD_Activity_SOSScreen extends HD_Activity_Base {
    /**
     * Boxed flag read by SosColorUpdate and flipped by the worker after each entry's sleep.
     */
    public Boolean lightOn;
    public LinearLayout lightLayout;
    // Time in ms each flash state is held while the pattern plays.
    public int[] pattern = new int[]{900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300};
    /**
     * Index of the pattern entry being held; it is reset to 0 when the sequence ends.
     */
    public int patternIndex;
    /**
     * Read by the worker at the top of each pass; false ends the loop once the current sleep
     * finishes.
     */
    public Boolean running;

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_SOSScreen.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_SOSScreen.this);
        }
    }

    class CloseClickListener implements OnClickListener {
        CloseClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_SOSScreen.this.onBackPressed();
        }
    }

    public class SosColorUpdate implements Runnable {
        public final HD_Activity_SOSScreen screen;

        public SosColorUpdate(HD_Activity_SOSScreen screen) {
            this.screen = screen;
        }

        /**
         * lightOn true paints black, false paints white.
         */
        public void run() {
            if (this.screen.lightOn) {
                this.screen.lightLayout.setBackgroundColor(Color.BLACK);
            } else {
                this.screen.lightLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    public class SosPatternLoop implements Runnable {
        public final HD_Activity_SOSScreen screen;

        public SosPatternLoop(HD_Activity_SOSScreen screen) {
            this.screen = screen;
        }

        public void run() {
            // Trace: at index 0 lightOn is true, so black shows for 900 ms; then lightOn flips and
            // index 1 shows white for 300 ms.
            while (this.screen.running) {
                this.screen.runOnUiThread(new SosColorUpdate(this.screen));
                try {
                    Thread.sleep(this.screen.pattern[this.screen.patternIndex]);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, but the flip and index step below still run
                    // once.
                    this.screen.running = false;
                }
                this.screen.lightOn = !this.screen.lightOn;
                int nextIndex = this.screen.patternIndex;
                // After the last entry the loop stops itself and rewinds the index, so the
                // sequence plays once and the screen keeps the last color painted.
                if (this.screen.patternIndex < this.screen.pattern.length - 1) {
                    nextIndex++;
                } else {
                    this.screen.running = false;
                    nextIndex = 0;
                }
                this.screen.patternIndex = nextIndex;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_sos_screen);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }
        findViewById(R.id.tvClose).setOnClickListener(new CloseClickListener());

        this.running = false;
        this.lightOn = true;
        this.patternIndex = 0;
        this.lightLayout = findViewById(R.id.activity_sosscreenlight);
        // running must be true before the thread starts, because the loop checks it on entry and
        // would exit at once.
        this.running = true;
        this.lightOn = true;
        // The thread runs until the pattern ends or the screen is destroyed.
        new Thread(new SosPatternLoop(this)).start();
    }

    @Override
    public void onDestroy() {
        // The loop ends after its current flash, so a left or rotated screen runs no thread.
        this.running = false;
        super.onDestroy();
    }

    public void onBackPressed() {
        // Back finishes the screen only after the interstitial callback; the worker keeps flashing
        // until onDestroy.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_SOSScreen.this.finish();
            }
        }, "", AdManager.backPressAdType);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Go fullscreen on devices without hardware back/home keys.
        if (hasFocus && (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}

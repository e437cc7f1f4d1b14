/*
 * Flashes a full-screen view between black and white as a strobe. onCreate posts BlinkLoop to a
 * main-thread Handler; each run flips the color through ColorToggler and reposts itself after
 * offTime × 100 ms, so the loop lasts until the callbacks are removed on back press or
 * destruction. The lightOn flag is the shared state the toggler reads and flips.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.util.AppUtils;

public class HD_Activity_BlinkScreen extends HD_Activity_Base {

    public LinearLayout strobeView;
    public Handler handler;
    public SharedPreferences prefs;

    /**
     * In tenths of a second; onCreate replaces this default with the stored setting.
     */
    public int offTime = 50;

    /**
     * True while the view shows white.
     */
    public Boolean lightOn;

    public Runnable blinkRunnable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_blink_screen);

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
                    AppUtils.openStoredLink(HD_Activity_BlinkScreen.this);
                }
            });
        }


        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prefs= getSharedPreferences("Settings", Context.MODE_PRIVATE);
        if (handler != null) {
            handler.removeCallbacks(blinkRunnable);
        }

        // BlinkLoop keeps a reference to this activity and reads handler and offTime from it on
        // every run.
        blinkRunnable = new BlinkLoop(HD_Activity_BlinkScreen.this);
        handler = new Handler();
        // The post only queues the first run, so offTime, lightOn and strobeView, set below, are
        // ready before it executes, since onCreate finishes on the main thread first.
        handler.post(blinkRunnable);


        prefs.getInt("onTimeValueScreenlight", 3);
        // Default 4 gives 400 ms per color, a full black-white cycle of 800 ms.
        offTime = prefs.getInt("offTimeValueScreenlight", 4);


        lightOn = false;
        strobeView =  findViewById(R.id.activity_strobscreenlight);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // Full-screen flags are reapplied on each focus gain only on devices lacking a
            // hardware back or home key; others keep the base class flags.
            if ( !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) ||
                    !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME) ) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }




    @Override
    public void onBackPressed() {
        // Stops the blink loop before the ad shows. onCreate and onDestroy remove the callbacks
        // too.
        if(handler != null) {
            handler.removeCallbacks(blinkRunnable);
        }

        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {

                finish();
            }
        }, "", AdManager.backPressAdType);

    }


    @Override
    public void onDestroy() {
        // A screen destroyed without the back key (rotation, the system) stops its loop here.
        handler.removeCallbacks(blinkRunnable);
        super.onDestroy();
    }

    public class BlinkLoop implements Runnable {
        public final HD_Activity_BlinkScreen activity;

        public BlinkLoop(HD_Activity_BlinkScreen activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The handler runs on the main thread, so runOnUiThread executes the toggle at once
            // instead of queuing it.
            activity.runOnUiThread(new ColorToggler(activity));

            // Reposting this same instance is what lets removeCallbacks(blinkRunnable) stop the
            // loop.
            handler.postDelayed(this, offTime * 100);
        }
    }

    public class ColorToggler implements Runnable {
        public final HD_Activity_BlinkScreen activity;

        public ColorToggler(HD_Activity_BlinkScreen activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // lightOn is a boxed Boolean set to false in onCreate before the first toggle, so the
            // first flash is white.
            if(activity.lightOn) {
                strobeView.setBackgroundColor(Color.BLACK);
                activity.lightOn = false;
            }
            else {
                strobeView.setBackgroundColor(Color.WHITE);
                activity.lightOn = true;
            }
        }
    }



}

/*
 * Plays a siren sound and flashes two full-screen panels in blue, red and black until the user
 * leaves. onCreate starts the sound and looks up the panels. onResume starts a main-thread Handler
 * loop in which SirenBlinkTask runs SirenColorTask every 125 ms and then flips flashOn, so colored
 * and black frames alternate. The two tasks share step, flashOn and both panels. onPause stops the
 * sound and the loop, onResume prepares and restarts both, and onDestroy releases the player.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.util.AppUtils;

import java.io.IOException;

public class HD_Activity_PoliceSiren extends HD_Activity_Base {
    /**
     * Created in onCreate by MediaPlayer.create and released in onDestroy.
     */
    public MediaPlayer player;

    public LinearLayout firstScreen;
    public LinearLayout secondScreen;

    /**
     * SirenColorTask reads this value, and it is flipped right after: true paints colors, false
     * blacks out one panel. It is boxed, so it must be set before the first tick unboxes it.
     */
    public Boolean flashOn;
    public Runnable blinkTask;
    public Handler handler;
    /**
     * Cycle position from 0 to 32. It advances only on colored frames, so a 32-step cycle takes 64
     * ticks, about 8 s at 125 ms per tick.
     */
    public int step;

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_PoliceSiren.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_PoliceSiren.this);
        }
    }

    class StopClickListener implements OnClickListener {
        StopClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_PoliceSiren.this.onBackPressed();
        }
    }

    public class SirenBlinkTask implements Runnable {
        public final HD_Activity_PoliceSiren activity;

        public SirenBlinkTask(HD_Activity_PoliceSiren act) {
            this.activity = act;
        }

        /**
         * The handler was created on the main thread in onResume, so this runs there and
         * runOnUiThread runs SirenColorTask at once, before flashOn is flipped. Reposting itself
         * keeps the loop going until onPause removes it.
         */
        public void run() {
            if (this.activity.firstScreen != null) {
                this.activity.runOnUiThread(new SirenColorTask(this.activity));
            }
            this.activity.flashOn = !this.activity.flashOn;
            this.activity.handler.postDelayed(this.activity.blinkTask, 125);
        }
    }

    public class SirenColorTask implements Runnable {
        public final HD_Activity_PoliceSiren activity;

        public SirenColorTask(HD_Activity_PoliceSiren act) {
            this.activity = act;
        }

        public void run() {
            // Steps 0..15 show blue/red, 16..31 red/blue; step 32 restarts the cycle.
            if (this.activity.flashOn) {
                // This test amounts to step below 16. Trace: with step 3 and flashOn true, the
                // first panel turns blue, the second red, and step becomes 4.
                if (this.activity.step == 0 || this.activity.step < 8 || this.activity.step < 16) {
                    this.activity.firstScreen.setBackgroundColor(Color.BLUE);
                    this.activity.secondScreen.setBackgroundColor(Color.RED);
                } else if (this.activity.step < 24 || this.activity.step < 32) {
                    this.activity.firstScreen.setBackgroundColor(Color.RED);
                    this.activity.secondScreen.setBackgroundColor(Color.BLUE);
                } else {
                    // At 32 nothing is painted and step returns to 0 without incrementing, so this
                    // colored slot is skipped once per cycle.
                    if (this.activity.step == 32) {
                        this.activity.step = 0;
                    }
                    return;
                }
                this.activity.step++;
                return;
            }
            // Only one panel goes black, and the other keeps its last color: the first for steps
            // 0..7 and 16..23, the second for 8..15 and 24..31. With step 10 the second goes black
            // while the first stays blue.
            if (this.activity.step < 8) {
                this.activity.firstScreen.setBackgroundColor(Color.BLACK);
            } else if (this.activity.step < 16) {
                this.activity.secondScreen.setBackgroundColor(Color.BLACK);
            } else if (this.activity.step < 24) {
                this.activity.firstScreen.setBackgroundColor(Color.BLACK);
            } else if (this.activity.step < 32) {
                this.activity.secondScreen.setBackgroundColor(Color.BLACK);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_police_siren);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }
        findViewById(R.id.tvStop).setOnClickListener(new StopClickListener());

        getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // MediaPlayer.create returns a prepared player, so start can follow directly; later
        // restarts go through prepare in onResume.
        player = MediaPlayer.create(this, R.raw.hd_mirror_policesiren);
        this.player.start();
        // These must be set before onResume posts the first tick, which reads flashOn, step and
        // the panels.
        this.flashOn = false;
        this.step = 0;
        this.firstScreen = findViewById(R.id.firstscreen1);
        this.secondScreen = findViewById(R.id.secondscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler and task are created once and reused, so removeCallbacks can find the
        // instance already posted.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        if (this.blinkTask == null) {
            this.blinkTask = new SirenBlinkTask(this);
        }
        // Removing any earlier post first keeps at most one chain of ticks running; the first tick
        // comes 125 ms later.
        this.handler.removeCallbacks(this.blinkTask);
        this.handler.postDelayed(this.blinkTask, 125);
        // After onPause stopped the sound it is prepared again and restarts with the blinking.
        if (!this.player.isPlaying()) {
            try {
                // An IOException is only logged; start is called either way.
                this.player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.player.start();
        }
    }

    public void onPause() {
        // The sound is stopped rather than paused; onResume prepares and starts it again.
        this.player.stop();
        // The guard covers a pause that comes before any resume has created the handler or task.
        if (!(this.handler == null || this.blinkTask == null)) {
            this.handler.removeCallbacks(this.blinkTask);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.player.stop();
    }

    @Override
    public void onDestroy() {
        // After release the player cannot be used again; only a new onCreate makes another.
        this.player.release();
        super.onDestroy();
    }

    public void onBackPressed() {
        // The sound stops at once, before the interstitial; the screen finishes only when the ad
        // callback completes.
        this.player.stop();
        AdManager.getInstance(HD_Activity_PoliceSiren.this).showInterstitial(HD_Activity_PoliceSiren.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_PoliceSiren.this.finish();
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

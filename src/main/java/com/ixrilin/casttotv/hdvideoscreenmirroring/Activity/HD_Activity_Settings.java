/*
 * Settings screen that shows a native ad, offers sharing and, when the remote flag allows it, a
 * stored promo link, and binds a seek bar to the device's media-stream volume. Leaving the screen
 * always goes through an interstitial, whether by the system back action or the on-screen back
 * arrow. The activity finishes only when that ad reports completion.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.util.AppUtils;

import ads.AdManager;

public class HD_Activity_Settings extends HD_Activity_Base {

    public SeekBar seekBar;
    public AudioManager audioManager;


    /**
     * finish() runs inside onComplete, so the screen stays open until AdManager calls back after
     * the back-press interstitial.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitial(HD_Activity_Settings.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_settings);


        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        // The arrow calls onBackPressed so both exits share the same ad-then-finish path.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any other qurekaFlag value leaves ivQureka in its layout state, with no click handler.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_Settings.this);
                }
            });
        }


        findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.shareApp(HD_Activity_Settings.this);

            }
        });


        try {
            seekBar = findViewById(R.id.seekBar1);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // Progress is set before the listener is attached, so this first sync does not write
            // the volume back.
            seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Runs for user drags and programmatic changes alike. With a max of 15,
                    // dragging to 7 sets the media volume to 7, and flag 0 shows no system volume
                    // UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

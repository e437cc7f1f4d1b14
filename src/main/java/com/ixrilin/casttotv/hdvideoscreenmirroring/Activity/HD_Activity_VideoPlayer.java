/*
 * Plays one local video in a BetterVideoPlayer with immersive full-screen flags, a native banner
 * and a share button. The "URL" intent extra is used both as a file path (for sharing and the
 * title) and, parsed as a Uri, as the playback source. Playback pauses in onPause and restarts in
 * onResume, and back closes the screen only after a back-press interstitial.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;

import ads.AdManager;

import java.io.File;

public class HD_Activity_VideoPlayer extends AppCompatActivity {

    public BetterVideoPlayer player;
    public String videoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // HD_AppOpenManager checks this static flag before showing its fallback app-open dialog,
        // so clearing it here re-allows that dialog on the next foreground event.
        HD_Application.skipAppOpenAd = false;
        // The hide-navigation and sticky immersive flags are applied only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.hd_act_video_play);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        PreferenceManager.getDefaultSharedPreferences(this);
        // Every later use, share and player setup alike, reads this string as a local file path.
        videoUrl = getIntent().getStringExtra("URL");

        findViewById(R.id.ivShare).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            File file = new File(videoUrl);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/*");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            startActivity(Intent.createChooser(share, "Share Video using"));
                        } else {
                            File file = new File(videoUrl);
                            // getUriForFile needs a provider registered under packageName +
                            // ".fileprovider" whose configured paths cover this file.
                            Uri photoURI = FileProvider.getUriForFile(HD_Activity_VideoPlayer.this, getPackageName() + ".fileprovider", file);

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/*");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share.putExtra(Intent.EXTRA_STREAM, photoURI);
                            startActivity(Intent.createChooser(share, "Share Video using"));
                        }
                    } catch (
                            ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });


        Window window = getWindow();
        player = findViewById(R.id.betterPlayer);

        // The same path string feeds the player as a Uri; the title is the file's last segment, so
        // "/sdcard/Movies/clip.mp4" shows "clip.mp4".
        player.setSource(Uri.parse(videoUrl));
        player.setTitle(new File(videoUrl).getName());

        player.setactivity(this);
        // Swipe gestures act on this activity's window
        player.enableSwipeGestures(window);
        player.setVideoview(player);
        player.seturi(videoUrl);
        // Hiding the forward and backward views leaves only the player's other controls visible.
        player.viewForward.setVisibility(View.GONE);
        player.viewBackward.setVisibility(View.GONE);
        player.start();

    }


    @Override
    public void onPause() {
        // Playback is paused before the superclass pause so the video stops as the activity leaves
        // the foreground.
        player.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after the first onCreate, so start is called both there and here on
        // launch.
        player.start();
    }


    @Override
    public void onBackPressed() {
        // No default back handling runs; finish() happens only when the interstitial flow calls
        // onComplete.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);
    }


}

/*
 * Screen offering cast, guide and play-video actions around ad placements. onCreate shows a native
 * ad, wires the buttons, and builds one high-accuracy location settings request plus a
 * SettingsClient that the cast button reuses on every click. The check runs asynchronously, and
 * its success, failure and cancel outcomes go to separate listener objects on the main thread. The
 * guide and play buttons, like the back key, first show an interstitial and hand it their action
 * or finish callback.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.AfterProgressSuccessListener;
import app.listeners.AfterProgressLocationCanceled;
import app.listeners.AfterProgressLocationFailure;
import app.listeners.OpenGuideAction;
import app.listeners.OpenPlayerFromProgressAction;
import app.util.AppUtils;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;

public class HD_Activity_AfterProgress extends HD_Activity_Base {

    public LocationSettingsRequest request;
    public SettingsClient settingsClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_after_progress);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        // The extra icon stays hidden unless the ad flag is 1; when shown, it opens the stored
        // link, the same as the play area below.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_AfterProgress.this);
                }
            });
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openStoredLink(HD_Activity_AfterProgress.this);
            }
        });


        // Create the LocationRequest object
        ArrayList<LocationRequest> list = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        list.add(locationRequest);
        // Built once here and reused by every cast click; the dialog is always shown and Bluetooth
        // LE is not required.
        request = new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true)
                .setNeedBle(false).build();

         settingsClient = new SettingsClient(this);


        findViewById(R.id.tvScreen).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each click starts a new settings check; the outcome is handled by the listeners
                // below, not here.
                Task<LocationSettingsResponse> task =
                        settingsClient.checkLocationSettings(request);
                // Delivered on the main thread, where view and activity calls are allowed.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AfterProgressSuccessListener(HD_Activity_AfterProgress.this)  );
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new AfterProgressLocationFailure(HD_Activity_AfterProgress.this));
                task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new AfterProgressLocationCanceled(HD_Activity_AfterProgress.this));

            }
        });

        findViewById(R.id.tvGuide).setOnClickListener(new GuideClickListener() {

            @Override
            public void onClick(View view) {

                // Inside this anonymous subclass, this is the listener rather than the activity,
                // so the action reaches the screen through the listener's activity field.
                AdManager.getInstance(HD_Activity_AfterProgress.this).showInterstitial(HD_Activity_AfterProgress.this, new OpenGuideAction(this) , "", AdManager.clickAdType);
            }
        });
        findViewById(R.id.tvPlayVideo).setOnClickListener(new PlayerClickListener() {

            @Override
            public void onClick(View view) {
                // Same pattern as the guide button: the listener, not the activity, is handed to
                // the player action.
                AdManager.getInstance(HD_Activity_AfterProgress.this).showInterstitial(HD_Activity_AfterProgress.this, new OpenPlayerFromProgressAction(this) , "", AdManager.clickAdType);
            }
        });

    }







    public void openCastSettings() {
        try {
            // The first settings screen depends on the manufacturer check; on other devices a
            // Wi-Fi display action given as a plain string is tried.
            final Intent intent = new Intent(Build.MANUFACTURER.equals("Xiaomi") ?
                    Settings.ACTION_WIRELESS_SETTINGS :
                    "android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (Exception exception) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Back press does not finish at once: finish runs only from the ad callback's onComplete.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);

    }

    /** Click listener of the guide button; its action reads this screen as {@code activity}. */
    public abstract class GuideClickListener implements View.OnClickListener {
        public final HD_Activity_AfterProgress activity = HD_Activity_AfterProgress.this;
    }

    /** Click listener of the play video button; its action reads this screen as {@code activity}. */
    public abstract class PlayerClickListener implements View.OnClickListener {
        public final HD_Activity_AfterProgress activity = HD_Activity_AfterProgress.this;
    }
}

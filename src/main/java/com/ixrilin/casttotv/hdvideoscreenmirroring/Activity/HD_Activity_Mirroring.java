/*
 * Screen-mirroring help screen with native ads, a screen button that checks the device's location
 * settings, and a gallery button that passes through an interstitial first. The settings request
 * and settings client are built once in onCreate and reused by every tap on the screen button.
 * Each check reports to three listener objects that are given this activity. openCastSettings
 * opens the system wireless display screen with fallbacks, and back leaves through an exit
 * interstitial.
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

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import ads.AdManager;

import app.listeners.MirroringErrorListener;
import app.listeners.MirroringLocationFailure;
import app.listeners.MirroringLocationSuccess;
import app.listeners.OpenGalleryAction;
import app.util.AppUtils;

import java.util.ArrayList;

public class HD_Activity_Mirroring extends HD_Activity_Base {
    /**
     * Built in onCreate before any click listener is set, so a tap always finds it assigned.
     */
    public LocationSettingsRequest locationRequest;

    public SettingsClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_mirroring);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        // A single location request, wrapped in a settings request that is checked when the screen
        // button is tapped.
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequests.add(locationRequest);
        // setAlwaysShow(true) asks Play services to show the enable-location dialog without a
        // never option. setNeedBle(false) leaves Bluetooth scanning out of the check.
        this.locationRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build();
        locationClient = new SettingsClient(this);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override 
            public void onClick(View view) {
                onBackPressed();
            }

        });

        // Shown only when the ad manager's flag equals 1.
        if (AdManager.qurekaFlag==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_Mirroring.this);
                }
            });
        }

        // The play area opens the same stored link as the header icon.
        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStoredLink(HD_Activity_Mirroring.this);
            }
        });

        findViewById(R.id.tvScreen).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                // Each tap sends a new settings check. Its success, failure and error listeners
                // all run on the main-thread executor and receive this activity.
                Task<LocationSettingsResponse> locationSettingsResult = locationClient.checkLocationSettings(HD_Activity_Mirroring.this.locationRequest);
                locationSettingsResult.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MirroringLocationSuccess(HD_Activity_Mirroring.this));
                locationSettingsResult.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MirroringLocationFailure(HD_Activity_Mirroring.this));
                // A canceled check goes to the error listener. Each tap gets a new task carrying
                // its own three listeners, so earlier taps still report separately.
                locationSettingsResult.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new MirroringErrorListener(HD_Activity_Mirroring.this));
            }
        });
        findViewById(R.id.tvGallery).setOnClickListener(new GalleryClickListener()
        {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                // Here this is the gallery listener, not the activity; OpenGalleryAction reaches
                // the screen through its activity field.
                AdManager.getInstance(HD_Activity_Mirroring.this).showInterstitial(HD_Activity_Mirroring.this,
                        new OpenGalleryAction(this),
                        "", AdManager.clickAdType);
            }
        });
    }

    public void openCastSettings() {
        try {
            // The manufacturer match is exact and case-sensitive. That one maker gets the general
            // wireless settings, and all others get the wireless display screen through its raw
            // action string.
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } else {
                startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Reached when the first screen cannot start; cast settings are tried next. A
                // second failure shows a short toast instead.
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override 
    public void onBackPressed() {
        // The screen finishes only from the ad callback, so it stays open until the interstitial
        // flow completes.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override 
            public void onComplete() {
                HD_Activity_Mirroring.this.finish();
            }
        },"", AdManager.backPressAdType);
    }

    /** Click listener of the gallery button; its action reads this screen as {@code activity}. */
    public abstract class GalleryClickListener implements View.OnClickListener {
        /**
         * Captured outer instance, so code that holds only the listener can still reach this
         * screen.
         */
        public final HD_Activity_Mirroring activity = HD_Activity_Mirroring.this;
    }
}

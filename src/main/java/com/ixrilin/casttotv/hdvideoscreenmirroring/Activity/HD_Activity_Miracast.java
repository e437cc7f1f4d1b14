/*
 * Miracast help screen with native ads, a connect button and a how-to button. Both buttons pass
 * through an interstitial before their action runs. onCreate also builds a high-accuracy location
 * settings request and a settings client and stores them on public fields. openCastSettings opens
 * a system wireless display screen with fallbacks, and back leaves through an exit interstitial.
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
import com.google.android.gms.location.SettingsClient;
import ads.AdManager;

import app.listeners.MiracastLocationCheckAction;
import app.listeners.OpenScreenGuideDetailAction;
import app.util.AppUtils;

import java.util.ArrayList;

public class HD_Activity_Miracast extends HD_Activity_Base {
    /**
     * Settings request built in onCreate; it is null until then.
     */
    public LocationSettingsRequest locationRequest;

    public SettingsClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_miracast);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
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
                    AppUtils.openStoredLink(HD_Activity_Miracast.this);
                }
            });
        }

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStoredLink(HD_Activity_Miracast.this);
            }
        });

        // Builds a location settings request from a single location request; it is stored on the
        // activity for later use.
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequests.add(locationRequest);
        // setAlwaysShow(true) asks Play services to show the enable-location dialog without a
        // never option. setNeedBle(false) leaves Bluetooth scanning out of the check.
        this.locationRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build();
        locationClient = new SettingsClient(this);

        findViewById(R.id.tvConnect).setOnClickListener(new LocationCheckClickListener() {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                // Inside this anonymous listener, this refers to the listener itself, not the
                // activity. The action reaches the screen through the listener's activity field.
                AdManager.getInstance(HD_Activity_Miracast.this).showInterstitial(HD_Activity_Miracast.this,
                        new MiracastLocationCheckAction(this),
                        "", AdManager.clickAdType);
            }
        });


        findViewById(R.id.tvHowToUse).setOnClickListener(new ScreenGuideClickListener()
        {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                AdManager.getInstance(HD_Activity_Miracast.this).showInterstitial(HD_Activity_Miracast.this,
                        new OpenScreenGuideDetailAction(this),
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
            // Reached when the first screen cannot start, for example when no activity handles the
            // intent; cast settings are tried next. If that also throws, a short toast ends the
            // attempt.
            try {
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
                HD_Activity_Miracast.this.finish();
            }
        },"", AdManager.backPressAdType);
    }

    /** Click listener of the connect button; its action reads this screen as {@code activity}. */
    public abstract class LocationCheckClickListener implements View.OnClickListener {
        /**
         * Captured outer instance, so code that holds only the listener can still reach this
         * screen.
         */
        public final HD_Activity_Miracast activity = HD_Activity_Miracast.this;
    }

    /** Click listener of the how-to-use button; its action reads this screen as {@code activity}. */
    public abstract class ScreenGuideClickListener implements View.OnClickListener {
        public final HD_Activity_Miracast activity = HD_Activity_Miracast.this;
    }
}

/*
 * Guide screen whose buttons open a stored link, check the device's location settings, or open a
 * detail guide behind an interstitial. onCreate builds the single settings request and the
 * SettingsClient that the connect button uses, so both exist before any click. openCastSettings
 * tries a wireless display screen, falls back to cast settings, and shows a toast when neither can
 * be opened.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.OpenScreenGuideDetailFromGuideAction;
import app.listeners.ScreenGuideCanceled;
import app.listeners.ScreenGuideFailure;
import app.listeners.ScreenGuideSuccess;
import app.util.AppUtils;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import ads.AdManager;

import java.util.ArrayList;

/**
 * Guide screen with a button that runs a location-settings style request through settingsClient and
 * routes the result to success, failure or cancel listeners.
 */
public class HD_Activity_ScreenGuide extends HD_Activity_Base {
    public SettingsClient settingsClient;
    public LocationSettingsRequest requestConfig;

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_ScreenGuide.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_ScreenGuide.this);
        }
    }

    class PlayClickListener implements OnClickListener {
        PlayClickListener() {
        }

        public void onClick(View view) {
            // Same action as the promo icon: both open the stored link.
            AppUtils.openStoredLink(HD_Activity_ScreenGuide.this);
        }
    }

    class ConnectClickListener implements OnClickListener {
        ConnectClickListener() {
        }

        public void onClick(View view) {
            // Result listeners are attached after the request starts; all three run on the main thread.
            Task<LocationSettingsResponse> settingsCheck = HD_Activity_ScreenGuide.this.settingsClient.checkLocationSettings(HD_Activity_ScreenGuide.this.requestConfig);
            settingsCheck.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ScreenGuideSuccess(HD_Activity_ScreenGuide.this));
            settingsCheck.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ScreenGuideFailure(HD_Activity_ScreenGuide.this));
            settingsCheck.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new ScreenGuideCanceled(HD_Activity_ScreenGuide.this));
        }
    }

    class HowToUseClickListener extends GuideDetailClickListener {
        HowToUseClickListener() {
        }

        public void onClick(View view) {
            // Passing this gives OpenScreenGuideDetailFromGuideAction the listener, whose activity
            // field is the screen; the action runs after the click-type interstitial.
            AdManager.getInstance(HD_Activity_ScreenGuide.this).showInterstitial(HD_Activity_ScreenGuide.this, new OpenScreenGuideDetailFromGuideAction(this), "", AdManager.clickAdType);
        }
    }

    /** Click listener of the how-to-use button; its action reads this screen as {@code activity}. */
    public abstract class GuideDetailClickListener implements View.OnClickListener {
        public final HD_Activity_ScreenGuide activity = HD_Activity_ScreenGuide.this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_screen_guide);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        // The location request is the only one in the list given to the settings request.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(locationRequest);
        // setNeedBle(false) leaves Bluetooth Low Energy out of the check; every connect click
        // reuses this request.
        this.requestConfig = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).setNeedBle(false).build();
        this.settingsClient = new SettingsClient(this);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }
        findViewById(R.id.llPlay).setOnClickListener(new PlayClickListener());
        findViewById(R.id.tvConnect).setOnClickListener(new ConnectClickListener());
        findViewById(R.id.tvHowToUse).setOnClickListener(new HowToUseClickListener());
    }

    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_ScreenGuide.this.finish();
            }
        }, "", AdManager.backPressAdType);

    }

    public void openCastSettings() {
        Intent intent;
        // One manufacturer string, compared exactly and case-sensitively, selects the general
        // wireless settings screen; every other device tries the wireless display action string.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
        }
        // If no activity handles the first intent, startActivity throws and the cast settings
        // screen is tried; if that also throws, the user only sees a toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import d.e.b.a.h.g.q;
import d.e.b.a.i.b_2;
import d.e.b.a.i.c_2;
import d.e.b.a.i.d_2;
import d.e.b.a.i.g_2;
import d.e.b.a.l.h;
import d.e.b.a.l.j;
import ads.AdManager;

import app.listeners.MirroringErrorListener;
import app.listeners.MirroringLocationFailure;
import app.listeners.MirroringLocationSuccess;
import app.listeners.OpenGalleryAction;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Mirroring entry page; the screen button first checks location settings before going on.
 */
public class HD_Activity_Mirroring extends HD_Activity_Base {
    public c_2 locationRequest;

    public g_2 locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixrilin.casttotv.hdvideoscreenmirroring.R.layout.hd_act_mirroring);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.ad_native_banner));
        // A single location request with priority value 100, wrapped in a settings request that is
        // checked when the screen button is tapped.
        ArrayList<LocationRequest> mLocationRequests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.d(100);
        mLocationRequests.add(locationRequest);
        this.locationRequest = new c_2(mLocationRequests, true, false, null);
        d.e.b.a.e.l.a.g_2<q> result = b_2.a;
        locationClient = new g_2(this);

        findViewById(com.ixrilin.casttotv.hdvideoscreenmirroring.R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override 
            public void onClick(View view) {
                onBackPressed();
            }

        });

        if (AdManager.qurekaVisible==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_Mirroring.this);
                }
            });
        }

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStoredLink(HD_Activity_Mirroring.this);
            }
        });

        findViewById(com.ixrilin.casttotv.hdvideoscreenmirroring.R.id.tvScreen).setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                // Each tap sends a new settings check. Its success, failure and error listeners
                // all run on the same executor j.a and receive this activity.
                h<d_2> locationSettingsResult = locationClient.e(locationRequest);
                locationSettingsResult.d(j.a, new MirroringLocationSuccess(HD_Activity_Mirroring.this));
                locationSettingsResult.c(j.a, new MirroringLocationFailure(HD_Activity_Mirroring.this));
                locationSettingsResult.a(j.a, new MirroringErrorListener(HD_Activity_Mirroring.this));
            }
        });
        findViewById(com.ixrilin.casttotv.hdvideoscreenmirroring.R.id.tvGallery).setOnClickListener(new View.OnClickListener()
        {
            @Override 
            public void onClick(View view) {
                AppUtils.bounceView(view);
                AdManager.getInstance(HD_Activity_Mirroring.this).showAd(HD_Activity_Mirroring.this,
                        new OpenGalleryAction(HD_Activity_Mirroring.this),
                        "", AdManager.actionAdPlacement);
            }
        });
    }

    /**
     * Same order as the cast settings helper: Xiaomi gets the wireless settings screen, others the
     * Wi-Fi display settings, then the cast settings as a fallback, and a toast if every launch
     * fails.
     */
    public void openCastSettings() {
        try {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            } else {
                startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Finishing waits for the exit ad to close.
     */
    @Override 
    public void onBackPressed() {
        AdManager.getInstance(this).showAd(this, new AdManager.AdCallback() {
            @Override 
            public void onAdClosed() {
                HD_Activity_Mirroring.this.finish();
            }
        },"", AdManager.exitAdPlacement);
    }
}

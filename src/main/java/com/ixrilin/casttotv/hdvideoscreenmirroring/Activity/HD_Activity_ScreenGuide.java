package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.OpenScreenGuideDetailFromGuideAction;
import app.listeners.ScreenGuideCanceled;
import app.listeners.ScreenGuideFailure;
import app.listeners.ScreenGuideSuccess;
import app.util.AppUtils;
import d.e.b.a.h.g.q;
import d.e.b.a.i.b_2;
import d.e.b.a.i.c_2;
import d.e.b.a.i.d_2;
import d.e.b.a.i.g_2;
import d.e.b.a.l.d0;
import d.e.b.a.l.h;
import d.e.b.a.l.j;
import ads.AdManager;

import java.util.ArrayList;

/**
 * Guide screen with a button that runs a location-settings style request through castClient and
 * routes the result to success, failure or cancel listeners.
 */
public class HD_Activity_ScreenGuide extends HD_Activity_Base {
    public g_2 castClient;
    public c_2 requestConfig;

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
            AppUtils.openStoredLink(HD_Activity_ScreenGuide.this);
        }
    }

    class ConnectClickListener implements OnClickListener {
        ConnectClickListener() {
        }

        public void onClick(View view) {
            // Result listeners are attached after the request starts; all three run on j.a.
            h<d_2> castSession = HD_Activity_ScreenGuide.this.castClient.e(HD_Activity_ScreenGuide.this.requestConfig);
            ScreenGuideSuccess screenGuideSuccess = new ScreenGuideSuccess(HD_Activity_ScreenGuide.this);
            ((d0) castSession).d(j.a, screenGuideSuccess);
            ((d0) castSession).c(j.a, new ScreenGuideFailure(HD_Activity_ScreenGuide.this));
            ((d0) castSession).a(j.a, new ScreenGuideCanceled(HD_Activity_ScreenGuide.this));
        }
    }

    class HowToUseClickListener implements OnClickListener {
        HowToUseClickListener() {
        }

        public void onClick(View view) {
            AdManager.getInstance(HD_Activity_ScreenGuide.this).showInterstitial(HD_Activity_ScreenGuide.this, new OpenScreenGuideDetailFromGuideAction(this), "", AdManager.nextAdPlacement);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_screen_guide);
        AdManager.getInstance(this).loadNative((ViewGroup) findViewById(R.id.ad_native));
        AdManager.getInstance(this).loadNativeBanner((ViewGroup) findViewById(R.id.ad_native_banner));
        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest locationRequest = new LocationRequest();
        // 100 is passed as-is to LocationRequest.d; it is the only request in the list given to
        // c_2.
        locationRequest.d(100);
        requests.add(locationRequest);
        this.requestConfig = new c_2(requests, true, false, null);
        d.e.b.a.e.l.a.g_2<q> clientKey = b_2.a;
        this.castClient = new g_2(this);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        if (AdManager.promoFlag == 1) {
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
        }, "", AdManager.backAdPlacement);

    }

    /**
     * Opens the system cast screen, trying a vendor-specific action first and falling back to
     * CAST_SETTINGS.
     */
    public void openCastSettings() {
        Intent intent;
        // Exact, case-sensitive match on the manufacturer string.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            intent = new Intent("android.settings.WIRELESS_SETTINGS");
        } else {
            intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception e2) {
                // Reached only when both the first intent and CAST_SETTINGS fail.
                Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

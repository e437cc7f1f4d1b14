/*
 * Tools hub screen. It shows a native banner and a native ad, reads the temperature of thermal
 * zone 0 once in onCreate, and shows the battery percentage from battery-changed broadcasts.
 * batteryReceiver is registered in onResume and unregistered in onPause. Each of the four tiles
 * shows an interstitial and passes an action built from its listener, which exposes this screen as
 * activity. Back also goes through an interstitial and finishes in its callback.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.OpenBlinkScreenAction;
import app.listeners.OpenPoliceSirenAction;
import app.listeners.ColorScreenOpener;
import app.listeners.SosScreenOpener;
import app.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class HD_Activity_FlashLight extends HD_Activity_Base {
    
    /**
     * batteryText is rewritten by batteryReceiver on each broadcast, while temperatureText is set
     * once in onCreate.
     */
    public TextView batteryText,temperatureText;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_flash_light);

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

        if (AdManager.qurekaFlag==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(v->{ AppUtils.openStoredLink(this); });
        }

        batteryText=findViewById(R.id.tvBatteryPercentage);
        temperatureText=findViewById(R.id.tvTemperature);

        // Stays 0 when starting the process, reading or parsing fails.
        float temp=0;
        try {
            // Runs cat in a child process and waits for it to exit before reading its first line;
            // the value is in thousandths of a degree, so 42500 becomes 42.5.
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            process.waitFor();

            BufferedReader buffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = buffer.readLine();
            buffer.close();
            process.destroy();

            // No output line gives the fixed value 51.0, while a non-numeric line throws
            // NumberFormatException and is caught as 0.
            if (line != null) {
                temp = Float.parseFloat(line) / 1000.0f;
            } else {
                temp = 51.0f;
            }
        } catch (Exception e) { e.printStackTrace(); temp = 0; }
        // For example, 42.5 is shown as "42.5 C".
        temperatureText.setText(String.valueOf(temp) + " C");

        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Each tile puts its screen behind a click interstitial and hands the action the listener,
        // which carries this screen.
        findViewById(R.id.llBlink).setOnClickListener(new BlinkScreenClickListener() { @Override public void onClick(View v) { AdManager.getInstance(HD_Activity_FlashLight.this).showInterstitial(HD_Activity_FlashLight.this, new OpenBlinkScreenAction(this), "", AdManager.clickAdType); } });
        findViewById(R.id.llPolice).setOnClickListener(new PoliceSirenClickListener() { @Override public void onClick(View v) { AdManager.getInstance(HD_Activity_FlashLight.this).showInterstitial(HD_Activity_FlashLight.this, new OpenPoliceSirenAction(this), "", AdManager.clickAdType); } });
        findViewById(R.id.llColor).setOnClickListener(new ColorScreenClickListener() { @Override public void onClick(View v) { AdManager.getInstance(HD_Activity_FlashLight.this).showInterstitial(HD_Activity_FlashLight.this, new ColorScreenOpener(this), "", AdManager.clickAdType); } });
        findViewById(R.id.llSOS).setOnClickListener(new SosScreenClickListener() { @Override public void onClick(View v) { AdManager.getInstance(HD_Activity_FlashLight.this).showInterstitial(HD_Activity_FlashLight.this, new SosScreenOpener(this), "", AdManager.clickAdType); } });
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() { @Override public void onComplete() { finish(); } }, "", AdManager.backPressAdType);
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The percentage is level*100/scale in float; for example, level 45 with scale 100
            // gives "45.0%".
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            batteryText.setText(String.valueOf((float) (level * 100) / scale) + "%");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The battery broadcast is sticky, so registering delivers the latest value at once and
        // the text fills without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no battery updates arrive while the screen
        // is paused.
        unregisterReceiver(batteryReceiver);
    }

    /** Click listener of the blink tile; its action reads this screen as {@code activity}. */
    public abstract class BlinkScreenClickListener implements View.OnClickListener {
        public final HD_Activity_FlashLight activity = HD_Activity_FlashLight.this;
    }

    /** Click listener of the police siren tile; its action reads this screen as {@code activity}. */
    public abstract class PoliceSirenClickListener implements View.OnClickListener {
        public final HD_Activity_FlashLight activity = HD_Activity_FlashLight.this;
    }

    /** Click listener of the colour screen tile; its action reads this screen as {@code activity}. */
    public abstract class ColorScreenClickListener implements View.OnClickListener {
        public final HD_Activity_FlashLight activity = HD_Activity_FlashLight.this;
    }

    /** Click listener of the SOS tile; its action reads this screen as {@code activity}. */
    public abstract class SosScreenClickListener implements View.OnClickListener {
        public final HD_Activity_FlashLight activity = HD_Activity_FlashLight.this;
    }
}

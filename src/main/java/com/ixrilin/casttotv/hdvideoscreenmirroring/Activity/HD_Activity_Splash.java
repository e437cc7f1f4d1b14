/*
 * Launch screen that fetches the app's remote configuration and ad settings, then routes to the
 * first screen that data selects. onCreate reads stored preferences, arms a connectivity check and
 * a retry dialog, and derives a once-per-day sync code from the current date. It then posts a
 * single uncached request through its own request queue. The response and error listeners share
 * the retry dialog and the AppDataListener below, whose callbacks move on to the next activity,
 * show an update or install dialog, or restart the splash.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;

import app.listeners.OpenUrlClickListener;
import app.listeners.UrlOpenListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.onesignal.OneSignal;
import app.ads.AppDataErrorListener;
import app.ads.AppDataRequest;
import app.ads.StringCipher;
import app.ads.AppDataListener;
import ads.AdManager;
import app.ads.AppDataResponseListener;
import app.ads.InternetCheckRunnable;
import app.ads.RetryClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class HD_Activity_Splash extends ADS_SplashActivity {
    /**
     * Static handle read by HD_Activity_Skip, which finishes this splash once it opens.
     */
    public static Activity splashActivity;
    /** The app-data request's queue; its dispatcher threads stop when this splash is destroyed. */
    public RequestQueue requestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        setContentView(R.layout.hd_act_splash);

        HD_Application.skipAppOpenAd = true;
        splashActivity = HD_Activity_Splash.this;

        ((TextView) findViewById(R.id.tvVersion)).setText("V 1.2");

        // Stays 0 if the package lookup fails, and the value is handed to the response listener.
        int versionCode = 0;
        PackageManager manager = HD_Activity_Splash.this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(HD_Activity_Splash.this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The app-open ad load, the retry button and the response and error listeners all receive
        // this listener.
        final AppDataListener adListener = new AppDataListener() {
            @Override
            public void onSuccess() {


                // The ids are copied from AdManager's static fields into the application
                // preferences. apply() writes to disk asynchronously, but the in-memory values
                // read below already reflect it.
                SharedPreferences.Editor editor = HD_Application.prefs.edit();

                editor.putString("app_open_ad", AdManager.appOpenAdId);
                editor.putString("app_one_signal_id", AdManager.oneSignalAppId);

                editor.apply();

                // OneSignal is given an app id only when a non-empty one was stored.
                if (!HD_Application.prefs.getString("app_one_signal_id", "").equals("")) {
                    OneSignal.setAppId(HD_Application.prefs.getString("app_one_signal_id", ""));
                }

                AdManager.getInstance(HD_Activity_Splash.this).getAdAppList();

                final Intent splashIntent;

                // firstScreenEnabled == 1 opens HD_Activity_First, and any other value goes
                // straight to HD_Activity_Skip. The splash itself is not finished here.
                if (AdManager.firstScreenEnabled == 1) {

                    splashIntent = new Intent(HD_Activity_Splash.this, HD_Activity_First.class);

                } else {

                    splashIntent = new Intent(HD_Activity_Splash.this, HD_Activity_Skip.class);

                }

                startActivity(splashIntent);

            }

            @Override
            public void onUpdate(final String url) {

                Log.e("my_log", "onUpdate: " + url);

                // Non-cancelable, so back presses and outside taps do not dismiss it.
                Dialog dialog = new Dialog(HD_Activity_Splash.this);

                dialog.setCancelable(false);

                View dialogLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);

                dialog.setContentView(dialogLayout);

                TextView update = dialogLayout.findViewById(R.id.update);
                TextView title = dialogLayout.findViewById(R.id.txt_title);
                TextView description = dialogLayout.findViewById(R.id.txt_decription);

                update.setText("Update Now");
                title.setText("Update our new app now and enjoy");
                // The update variant hides the description, unlike the redirect variant below.
                description.setText("");
                description.setVisibility(View.GONE);

                update.setOnClickListener(new OpenUrlClickListener(HD_Activity_Splash.this, url));
                dialog.create();
                dialog.show();

                // Sized after show() to full width and content height, with a transparent window
                // background so the layout's own background shows.
                Window window = dialog.getWindow();

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            @Override
            public void onRedirect(final String url) {

                Log.e("my_log", "onRedirect: " + url);


                Dialog dialog = new Dialog(HD_Activity_Splash.this);

                dialog.setCancelable(false);

                View dialogLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);

                dialog.setContentView(dialogLayout);

                TextView update = dialogLayout.findViewById(R.id.update);
                TextView title = dialogLayout.findViewById(R.id.txt_title);
                TextView description = dialogLayout.findViewById(R.id.txt_decription);

                // Same dialog layout as onUpdate, but with install wording, a visible description
                // and UrlOpenListener instead of OpenUrlClickListener.
                update.setText("Install Now");
                title.setText("Install our new app now and enjoy");
                description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

                update.setOnClickListener(new UrlOpenListener(HD_Activity_Splash.this, url));
                dialog.create();
                dialog.show();

                Window window = dialog.getWindow();

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            }

            @Override
            public void onReload() {

                // Starts a fresh splash on top, and this instance is not finished.
                Intent intent = new Intent(HD_Activity_Splash.this, HD_Activity_Splash.class);
                startActivity(intent);

            }

            // Extra data is only logged.
            @Override
            public void onExtraData(JSONObject extraData) {
                Log.e("my_log", "ongetExtradata: " + extraData.toString());
            }
        };


        // Retry dialog built once and shared with the connectivity check, the retry button and
        // both request listeners.
        final Dialog dialog = new Dialog(HD_Activity_Splash.this);
        dialog.setCancelable(false);
        View dialogLayout = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(dialogLayout);

        TextView retry = dialogLayout.findViewById(R.id.retry_buttton);
        SharedPreferences adPrefs = HD_Activity_Splash.this.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor adEditor = adPrefs.edit();
        // A stored need_internet value overrides the inherited default. When it is true and the
        // device is offline, continueLoading is cleared and the retry dialog is shown.
        needInternet = adPrefs.getBoolean("need_internet", needInternet);

        if (!isNetworkConnected() && needInternet) {
            continueLoading = false;
            dialog.show();
        }


        // Must be assigned before the reads below and the date bookkeeping, all of which use
        // AdManager.prefs.
        AdManager.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        final boolean app_AppOpenAdStatus = AdManager.prefs.getBoolean("app_AppOpenAdStatus", false);
        final String AppOpenID = AdManager.prefs.getString("AppOpenID", "");

        // The app-open ad loads only when it is enabled, has a stored id and the network is up.
        if (app_AppOpenAdStatus && !AppOpenID.isEmpty() && isNetworkConnected()) {
            loadAppOpenAd(HD_Activity_Splash.this, adListener);
        }

        dialog.dismiss();
        handler = new Handler();
        connectivityRunnable = new InternetCheckRunnable(this, retry, this, dialog);
        // The first connectivity check runs one second later through the inherited handler.
        handler.postDelayed(connectivityRunnable, 1000);


        // The retry button receives the same adListener as the request.
        retry.setOnClickListener(new RetryClickListener(this, adListener));

        // The date is taken in the Asia/Calcutta zone as dd-MMM-yyyy, so the day boundary follows
        // that zone whatever the device's own zone is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        String firstTime = AdManager.prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = AdManager.prefs.edit();

        int syncStatus;
        // Three cases give three fixed codes. The first launch stores the date and clears
        // firsttime, a new day stores the new date, and a repeat launch on the same stored day
        // changes nothing; for example, a second launch on the same day gets 87332.
        if (firstTime.equals("true")) {
            editor.putString("date", date).apply();
            editor.putString("firsttime", "false").apply();
            syncStatus = 13421;
        } else if (!date.equals(AdManager.prefs.getString("date", ""))) {
            editor.putString("date", date).apply();
            syncStatus = 26894;
        } else {
            syncStatus = 87332;
        }


        try {
            // If decryption throws, the exception is printed and baseUrl keeps its previous value
            // with no path appended.
            baseUrl = StringCipher.decrypt("CFCB12C8C5BDA0BA370AAF248CD37493D2A80807D17BE7B42E64634DCEA292EC34E2522371F859641BD97EBF8BFC85CC8A159CF542BFCE2FB1E42EE2764B99F688820B4BB7FBD233E590E50039F40638");
            baseUrl += "v1/get_app.php";
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.e("ADS_SplashActivity", "BASE_URL :: " + baseUrl);

        BasicNetwork network;
        HurlStack stack = new HurlStack();
        network = new BasicNetwork(stack);
        Context context = getApplicationContext();
        // The supplier defers resolving the cache directory until the cache initializes. The
        // directory is a volley folder under the app cache.
        DiskBasedCache.FileSupplier cacheDirSupplier = () -> new File(context.getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);

        // Stop any running dispatchers before starting fresh ones.
        requestQueue.start();

        // The request carries the sync code and a fixed token. Both success and failure get the
        // retry dialog and adListener, and the success side also gets the ad-pref editor, the
        // app-open settings and versionCode.
        AppDataRequest request = new AppDataRequest(HD_Activity_Splash.this, Request.Method.POST, baseUrl, new AppDataResponseListener(HD_Activity_Splash.this, adEditor, HD_Activity_Splash.this, dialog, retry, adListener, app_AppOpenAdStatus, AppOpenID, versionCode), new AppDataErrorListener(HD_Activity_Splash.this, dialog, retry, HD_Activity_Splash.this, adListener), this, syncStatus, "API_TOKEN_PLACEHOLDER");
        // Uncached, the request skips the cache queue and goes straight to the network queue.
        request.setShouldCache(false);
        requestQueue.add(request);

    }

    @Override
    public void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }


}

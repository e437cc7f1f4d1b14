/*
 * Sets up the process. It keeps the application and its package-named private SharedPreferences in
 * static fields that other classes read, then creates the app-open manager, which registers
 * itself. It then initialises OneSignal, and applies the app id and notification-opened handler
 * only when "app_one_signal_id" holds a non-empty value.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.OneSignal;
import app.util.ContextHolder;

public class HD_Application extends Application {

    public static HD_Application instance;
    public static SharedPreferences prefs;
    public static boolean skipAppOpenAd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // prefs must be assigned before HD_AppOpenManager exists, since its loadAd reads
        // HD_Application.prefs.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        new HD_AppOpenManager(this);

        // Logcat output is verbose while on-screen alert logging is turned off.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);

        // Without a stored id, OneSignal is initialised but gets no app id and no opened handler.
        if (!prefs.getString("app_one_signal_id", "").equals("")){
            OneSignal.setAppId(prefs.getString("app_one_signal_id", ""));
            OneSignal.setAppId(prefs.getString("app_one_signal_id", ""));

            OneSignal.setNotificationOpenedHandler(new ContextHolder(instance.getApplicationContext()));
        }
    }
}

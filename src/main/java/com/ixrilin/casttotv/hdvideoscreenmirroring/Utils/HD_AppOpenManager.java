/*
 * Shows app-open ads for the whole process. The constructor subscribes to per-activity callbacks,
 * which track the foreground activity, and to the process lifecycle, which reports when the app
 * comes to the foreground. loadAd fetches and caches an AppOpenAd stamped with its load time. On
 * each process ON_START, when appOpenEnabled is non-zero, the manager shows the cached ad if it is
 * fresh and no ad is showing. Otherwise it starts a new load and may show AppOpenDialog instead.
 * State is shared through AppOpenManager.isShowingAd and HD_Application.skipAppOpenAd.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import ads.sdk.core.AppOpenDialog;
import ads.sdk.core.AppOpenDialogListener;
import app.util.AppOpenAdCallback;

import java.util.Date;

public class HD_AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final HD_Application application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public long loadTime = 0;

    /**
     * Constructing the manager is enough to activate it, because both registrations keep it alive
     * and receiving events.
     */
    public HD_AppOpenManager(HD_Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A still-fresh cached ad is kept, so repeated calls never replace it with a new request.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("onAdFailedToLoad", "====>>>>"+loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Storing the ad together with its load time is what makes isAdAvailable
                        // return true for the next four hours.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id is read from prefs on every call, so a changed "app_open_ad" value takes
        // effect on the next load.
        AppOpenAd.load(
                application, HD_Application.prefs.getString("app_open_ad",""),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT
                        , loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With appOpenEnabled at 0, nothing but the final log runs in this handler.
        if(ADS_SplashActivity.appOpenEnabled != 0) {
            // The shared isShowingAd flag stops a second full-screen ad or dialog from opening
            // over one already visible.
            if (!AppOpenManager.isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");

                AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // The ad is shown over whichever activity last reported onActivityStarted or
                // onActivityResumed.
                appOpenAd.show(currentActivity);

            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // A failed show always triggers a new load, so a later foreground event may find a
                // fresh ad ready.
                loadAd();
                if (!HD_Application.skipAppOpenAd && !AppOpenManager.isShowingAd){
                    AdManager adManager = AdManager.getInstance(currentActivity);
                    if (AdManager.appOpenDialogEnabled != 0) {
                        // The flag is set before the dialog appears, so further ads and dialogs
                        // stay blocked until other code clears it.
                        AppOpenManager.isShowingAd = true;
                        AppOpenDialog dialog = new AppOpenDialog(currentActivity, R.style.Theme_AppOpen_Dialog);
                        // The dialog cannot be dismissed by touch or back; it closes only through
                        // its AppOpenDialogListener.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.listener = new AppOpenDialogListener(adManager, dialog);
                        dialog.show();
                    }
                }

            }
        }
        Log.d("AppOpenManager", "onStart");
    }


    /**
     * Both conditions must hold: an ad loaded at time t counts as available at t + 3 h 59 min but
     * not at t + 4 h, and never when appOpenAd is null.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracking the latest started activity gives onStart a host for show() and for the dialog.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not current, leaving it
        // null until the next start or resume.
        currentActivity = null;
    }
}

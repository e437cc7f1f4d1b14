// Stand-in for AdMob's AppOpenAd (com.google.android.gms.ads.appopen), which no registry here serves.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An app-open ad. None is ever served: every load reports no fill.
 */
public abstract class AppOpenAd {

    /** The orientation a portrait app asks for. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** Reports no fill to {@code loadCallback} at once. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        // Runs before load returns; AdMob calls back later, after a network request.
        loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
    }

    /** Sets the callback told while the ad shows. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** Told when an app-open ad loads or fails to load. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}

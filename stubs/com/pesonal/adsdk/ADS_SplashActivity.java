// Stand-in for the ad SDK's splash base (com.pesonal.adsdk.ADS_SplashActivity), which no registry serves.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppDataListener;

/**
 * Base of the launch screen: connection state, the app-data address and the splash's app-open ad.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    /** System property that gives the full app-data URL. */
    public static final String APP_DATA_URL_PROPERTY = "appdata.url";
    /** Where the app-data server stand-in listens on this machine unless the property says otherwise. */
    public static final String DEFAULT_APP_DATA_URL = "http://127.0.0.1:8765/v1/get_app.php";

    /** App-open ads and their fallback dialog are off while 0; set from the app-data answer. */
    public static int appOpenEnabled = 0;

    /** The splash waits for a connection when true (saved as {@code need_internet} in {@code ad_pref}). */
    public boolean needInternet = false;
    /** False once the splash found itself offline with internet required. */
    public boolean continueLoading = true;
    public Handler handler;
    /** Re-checks the connection while the splash waits. */
    public Runnable connectivityRunnable;
    /** Full app-data URL, from the {@value #APP_DATA_URL_PROPERTY} system property. */
    public String baseUrl = System.getProperty(APP_DATA_URL_PROPERTY, DEFAULT_APP_DATA_URL);

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Loads the app-open ad saved as {@code AppOpenID}, to show it before the next screen. None is
     * ever served, so the load fails and the splash goes on through {@code listener} as the app-data
     * answer says.
     */
    public void loadAppOpenAd(Activity activity, AppDataListener listener) {
        String adUnitId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("AppOpenID", "");
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADS_SplashActivity", "app open: " + loadAdError.getMessage());
                    }
                });
    }
}

package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * A failed app-data request (no connection, server down): the splash stops and shows the retry
 * dialog, whose Retry button sends the request again.
 */
public class AppDataErrorListener implements Response.ErrorListener {

    public final ADS_SplashActivity splash;
    public final Dialog dialog;
    public final TextView retry;
    public final Activity activity;
    public final AppDataListener listener;

    public AppDataErrorListener(ADS_SplashActivity splash, Dialog dialog, TextView retry, Activity activity,
                                AppDataListener listener) {
        this.splash = splash;
        this.dialog = dialog;
        this.retry = retry;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AppDataErrorListener", "app data request failed: " + error);
        splash.continueLoading = false;
        dialog.show();
    }
}

package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Re-checks the connection every second while the splash waits; offline with internet required,
 * the splash stops and the retry dialog shows. Ends once the splash is finishing.
 */
public class InternetCheckRunnable implements Runnable {

    public final ADS_SplashActivity splash;
    public final TextView retry;
    public final Context context;
    public final Dialog dialog;

    public InternetCheckRunnable(ADS_SplashActivity splash, TextView retry, Context context, Dialog dialog) {
        this.splash = splash;
        this.retry = retry;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (splash.isFinishing() || splash.isDestroyed()) {
            return;
        }
        if (!splash.isNetworkConnected() && splash.needInternet) {
            splash.continueLoading = false;
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        splash.handler.postDelayed(this, 1000);
    }
}

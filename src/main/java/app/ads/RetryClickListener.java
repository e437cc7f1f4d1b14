package app.ads;

import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Retry button of the splash's retry dialog: hides the dialog and runs the splash again, which
 * sends the app-data request anew with the same listener.
 */
public class RetryClickListener implements View.OnClickListener {

    public final ADS_SplashActivity splash;
    public final AppDataListener listener;

    public RetryClickListener(ADS_SplashActivity splash, AppDataListener listener) {
        this.splash = splash;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The connection check holds the dialog; it stops here and the new run starts its own.
        if (splash.connectivityRunnable instanceof InternetCheckRunnable) {
            InternetCheckRunnable check = (InternetCheckRunnable) splash.connectivityRunnable;
            splash.handler.removeCallbacks(check);
            check.dialog.dismiss();
        }
        splash.recreate();
    }
}

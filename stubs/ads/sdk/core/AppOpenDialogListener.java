// Stand-in for the ad SDK's fallback app-open dialog listener (ads.sdk.core), which no registry serves.
package ads.sdk.core;

import android.view.View;

import com.pesonal.adsdk.AppOpenManager;

import ads.AdManager;

/**
 * The fallback dialog's continue button: closes the dialog and clears the showing flag.
 */
public class AppOpenDialogListener implements View.OnClickListener {
    public final AdManager adManager;
    public final AppOpenDialog dialog;

    public AppOpenDialogListener(AdManager adManager, AppOpenDialog dialog) {
        this.adManager = adManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppOpenManager.isShowingAd = false;
    }
}

/*
 * Tracks full-screen app open ad display in the shared AppOpenManager.isShowingAd flag and, after
 * dismissal, requests the next ad.
 */
package app.util;

import com.pesonal.adsdk.AppOpenManager;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final HD_AppOpenManager hd_openManager;

    public AppOpenAdCallback(HD_AppOpenManager openManager) {
        this.hd_openManager = openManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is dropped before loadAd requests a replacement.
        this.hd_openManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.hd_openManager.loadAd();
    }

    /**
     * A failed show changes no state.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}

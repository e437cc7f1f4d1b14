// Stand-in for AdMob's FullScreenContentCallback (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad shows, is dismissed or fails to show.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

// Stand-in for AdMob's FullScreenContentCallback (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Told while a full-screen ad shows: shown, dismissed, or failed to show. No ad ever shows here.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}

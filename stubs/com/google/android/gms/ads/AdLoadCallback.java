// Stand-in for AdMob's AdLoadCallback (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Told when an ad loads or fails to load.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

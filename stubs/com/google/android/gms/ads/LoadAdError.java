// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * A failed load; here always "no fill".
 */
public class LoadAdError {
    /** What went wrong. */
    public final String b;

    public LoadAdError(String message) {
        this.b = message;
    }
}

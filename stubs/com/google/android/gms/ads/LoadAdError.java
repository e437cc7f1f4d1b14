// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * A failed load; here always "no fill".
 */
public class LoadAdError {
    /** What went wrong. */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * A failed load; here always "no fill".
 */
public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The only answer here: no ad to serve. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

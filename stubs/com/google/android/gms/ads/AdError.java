// Stand-in for AdMob's AdError (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Why an ad did not load or show: a code, a message and the domain that reported it.
 */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}

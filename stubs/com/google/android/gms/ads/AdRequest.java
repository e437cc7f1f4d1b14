// Stand-in for AdMob's AdRequest (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * An ad request; carries nothing, as no ad is ever served.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /** What an {@link AdRequest} is made from. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

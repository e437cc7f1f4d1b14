// Stand-in for AdMob's AdError (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Why a full-screen ad failed to show.
 */
public class AdError {
}

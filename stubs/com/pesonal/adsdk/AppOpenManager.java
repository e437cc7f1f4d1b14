// Stand-in for the ad SDK's AppOpenManager (com.pesonal.adsdk), which no registry serves: only its shared showing flag.
package com.pesonal.adsdk;

/**
 * App-open state shared by the ad code.
 */
public class AppOpenManager {
    /** True while an app-open ad or its fallback dialog is on screen. */
    public static boolean isShowingAd = false;
}

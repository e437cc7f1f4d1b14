// Stand-in for OneSignal (com.onesignal.OneSignal), which no registry here serves: it records the app id and sends nothing.
package com.onesignal;

import android.content.Context;

/**
 * Push-notification set-up, under the member names its callers use. Nothing is registered or
 * sent; the calls are only recorded, and no notification ever arrives.
 */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    /** Told when a notification is opened. */
    public interface u {
    }

    /** Log levels of logcat and of on-screen alerts. */
    public static LOG_LEVEL g = LOG_LEVEL.WARN;
    public static LOG_LEVEL f = LOG_LEVEL.NONE;
    public static Context appContext;
    public static String appId;
    /** The opened-notification handler. */
    public static u n_2;
    /** True while opened notifications wait for a handler; none ever arrives here. */
    public static boolean o_2;

    /** Starts with the app's context. */
    public static void A(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Sets the app id. */
    public static void Q(String newAppId) {
        appId = newAppId;
    }

    /** Hands the waiting opened notifications to {@link #n_2}. */
    public static void i() {
        o_2 = false;
    }
}

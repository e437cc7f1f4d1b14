// Stand-in for OneSignal (com.onesignal.OneSignal), which no registry here serves: it records the app id and sends nothing.
package com.onesignal;

import android.content.Context;

/**
 * Push-notification set-up: only the calls its callers make. Nothing is registered or sent; the
 * calls are only recorded, and no notification ever arrives.
 */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    /** Told when a notification is opened. */
    public interface OSNotificationOpenedHandler {
    }

    /** Log levels of logcat and of on-screen alerts. */
    public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    public static Context appContext;
    public static String appId;
    public static OSNotificationOpenedHandler notificationOpenedHandler;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logCatLevel = logCatLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    /** Starts with the app's context. */
    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only stored; OneSignal's SDK would start registering the device for push under this id.
     */
    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    /** Sets the opened-notification handler; no notification ever waits for it here. */
    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }
}

/*
 * Keeps a Context for the OneSignal notification-opened handler it implements.
 */
package app.util;

import android.content.Context;

import com.onesignal.OneSignal;

public class ContextHolder implements OneSignal.OSNotificationOpenedHandler {
    public Context context;

    public ContextHolder(Context appContext) {
        this.context = appContext;
    }

}

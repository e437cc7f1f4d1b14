/*
 * Acts as an ad callback built by HD_Activity_Home's SettingsClickListener: once AdManager calls
 * onComplete, it opens HD_Activity_Settings from that listener's activity.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home.SettingsClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Settings;

public final class OpenSettingsAction implements AdManager.AdCallback {

    /**
     * The activity is reached through the listener, and only at completion.
     */
    public final SettingsClickListener holder;

    public OpenSettingsAction(SettingsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_Settings.class));
    }
}

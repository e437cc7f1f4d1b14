/*
 * Ad callback that starts the settings screen, using the activity held by the stream home screen's
 * settings click listener as both the context and the starter.
 */
package app.listeners;

import android.content.Intent;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Settings;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_StreamHome;

import ads.AdManager;

public final class StreamSettingsAction implements AdManager.AdCallback {
    public final HD_Activity_StreamHome.SettingsClickListener settingsClickListener;

    public StreamSettingsAction(HD_Activity_StreamHome.SettingsClickListener listener) {
        this.settingsClickListener = listener;
    }

    @Override 
    public final void onComplete() {
        this.settingsClickListener.activity.startActivity(new Intent(this.settingsClickListener.activity, HD_Activity_Settings.class));
    }
}

/*
 * Ad callback for the flash light screen's SOS click listener: when AdManager calls onComplete, it
 * starts HD_Activity_SOSScreen, and the listener's activity serves as both intent context and
 * launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_SOSScreen;

public final class SosScreenOpener implements AdManager.AdCallback {

    public final HD_Activity_FlashLight.SosScreenClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_SOSScreen.class));
    }

    public SosScreenOpener(HD_Activity_FlashLight.SosScreenClickListener host) {
        this.host = host;
    }
}

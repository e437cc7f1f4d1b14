/*
 * Ad callback for the start screen's flash light click listener: when AdManager calls onComplete,
 * it opens HD_Activity_FlashLight, and the listener's activity serves as both the intent context
 * and the launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;

public final class FlashLightOpener implements AdManager.AdCallback {

    public final HD_Activity_Start.FlashLightClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_FlashLight.class));
    }

    public FlashLightOpener(HD_Activity_Start.FlashLightClickListener host) {
        this.host = host;
    }
}

/*
 * Ad callback for the flash light screen's color screen click listener: when AdManager calls
 * onComplete, it starts HD_Activity_ColorScreen, and the listener's activity serves as both intent
 * context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ColorScreen;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight;

public final class ColorScreenOpener implements AdManager.AdCallback {

    public final HD_Activity_FlashLight.ColorScreenClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_ColorScreen.class));
    }

    public ColorScreenOpener(HD_Activity_FlashLight.ColorScreenClickListener host) {
        this.host = host;
    }
}

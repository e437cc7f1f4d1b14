/*
 * Ad callback for the start screen's Whatsapp click listener: when AdManager calls onComplete, it
 * starts HD_Activity_WhatsappDirect, and the listener's activity serves as both intent context and
 * launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_WhatsappDirect;

public final class WhatsappOpener implements AdManager.AdCallback {

    public final HD_Activity_Start.WhatsappClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_WhatsappDirect.class));
    }

    public WhatsappOpener(HD_Activity_Start.WhatsappClickListener host) {
        this.host = host;
    }
}

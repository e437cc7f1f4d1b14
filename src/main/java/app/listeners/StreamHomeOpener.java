/*
 * Ad callback for the start screen's stream home click listener: when AdManager calls onComplete,
 * it starts HD_Activity_StreamHome, and the listener's activity serves as both intent context and
 * launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_StreamHome;

public final class StreamHomeOpener implements AdManager.AdCallback {

    public final HD_Activity_Start.StreamHomeClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_StreamHome.class));
    }

    public StreamHomeOpener(HD_Activity_Start.StreamHomeClickListener host) {
        this.host = host;
    }
}

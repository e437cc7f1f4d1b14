/*
 * Ad callback for the start screen's player home click listener: when AdManager calls onComplete,
 * it starts HD_Activity_PlayerHome, and the listener's activity serves as both intent context and
 * launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PlayerHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;

public final class PlayerHomeOpener implements AdManager.AdCallback {

    public final HD_Activity_Start.PlayerHomeClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_PlayerHome.class));
    }

    public PlayerHomeOpener(HD_Activity_Start.PlayerHomeClickListener host) {
        this.host = host;
    }
}

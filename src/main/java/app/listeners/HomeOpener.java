/*
 * Ad callback for the start screen's home click listener: when AdManager calls onComplete, it
 * starts HD_Activity_Home, and the listener's activity serves as both intent context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;

public final class HomeOpener implements AdManager.AdCallback {

    public final HD_Activity_Start.HomeClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_Home.class));
    }

    public HomeOpener(HD_Activity_Start.HomeClickListener host) {
        this.host = host;
    }
}

/*
 * Ad callback for the stream home screen's mirroring click listener: when AdManager calls
 * onComplete, it starts HD_Activity_Mirroring, and the listener's activity serves as both intent
 * context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_StreamHome;

public final class MirroringOpener implements AdManager.AdCallback {

    public final HD_Activity_StreamHome.MirroringClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_Mirroring.class));
    }

    public MirroringOpener(HD_Activity_StreamHome.MirroringClickListener host) {
        this.host = host;
    }
}

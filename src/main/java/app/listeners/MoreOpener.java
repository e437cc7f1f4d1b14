/*
 * Ad callback for the skip screen's More click listener: when AdManager calls onComplete, it
 * starts HD_Activity_More, and the listener's activity serves as both intent context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_More;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

public final class MoreOpener implements AdManager.AdCallback {

    public final HD_Activity_Skip.MoreScreenClickListener host;

    @Override
    public final void onComplete() {
        host.activity.startActivity(new Intent(host.activity, HD_Activity_More.class));
    }

    public MoreOpener(HD_Activity_Skip.MoreScreenClickListener host) {
        this.host = host;
    }
}

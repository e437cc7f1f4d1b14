/*
 * Acts as an ad callback built by MiracastItemListener: when AdManager calls onComplete, it starts
 * HD_Activity_ConnectMode, using the activity held by that listener as context.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.MiracastItemListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ConnectMode;

public final class OpenConnectModeAction implements AdManager.AdCallback {

    /**
     * The listener is stored rather than the activity, and it is read at completion.
     */
    public final MiracastItemListener holder;

    public OpenConnectModeAction(MiracastItemListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_ConnectMode.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_ConnectMode's ModeClickListener: once AdManager
 * calls onComplete, it starts HD_Activity_Progress from the activity held by that listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ConnectMode.ModeClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Progress;

public final class OpenProgressFromConnectModeAction implements AdManager.AdCallback {

    /**
     * The listener is stored, and its activity field is read only when the callback fires.
     */
    public final ModeClickListener holder;

    public OpenProgressFromConnectModeAction(ModeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_Progress.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_Progress's AfterProgressClickListener: when
 * AdManager calls onComplete, it starts HD_Activity_AfterProgress from that listener's activity.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Progress.AfterProgressClickListener;

public final class OpenAfterProgressAction implements AdManager.AdCallback {

    /**
     * The listener is stored rather than the activity, and its activity field is read only when
     * onComplete runs.
     */
    public final AfterProgressClickListener holder;

    public OpenAfterProgressAction(AfterProgressClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_AfterProgress.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_AfterProgress's GuideClickListener: once AdManager
 * calls onComplete, it starts HD_Activity_Guide from that listener's activity.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress.GuideClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Guide;

public final class OpenGuideAction implements AdManager.AdCallback {

    /**
     * The listener is stored, and its activity field is read only when the callback fires.
     */
    public final GuideClickListener holder;

    public OpenGuideAction(GuideClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_Guide.class));
    }
}

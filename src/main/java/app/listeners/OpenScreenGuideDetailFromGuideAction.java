/*
 * Acts as an ad callback built by HD_Activity_ScreenGuide's GuideDetailClickListener: when
 * AdManager calls onComplete, it starts HD_Activity_ScreenGuideDetail from the activity held by
 * that listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide.GuideDetailClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuideDetail;

public final class OpenScreenGuideDetailFromGuideAction implements AdManager.AdCallback {

    /**
     * The listener is stored rather than the activity, and its activity field is read only when
     * the callback fires.
     */
    public final GuideDetailClickListener holder;

    public OpenScreenGuideDetailFromGuideAction(GuideDetailClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_ScreenGuideDetail.class));
    }
}

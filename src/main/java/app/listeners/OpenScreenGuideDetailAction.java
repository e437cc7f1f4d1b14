/*
 * Acts as an ad callback built by HD_Activity_Miracast's ScreenGuideClickListener: when AdManager
 * calls onComplete, it opens HD_Activity_ScreenGuideDetail, using that listener's activity as
 * context.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast.ScreenGuideClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuideDetail;

public final class OpenScreenGuideDetailAction implements AdManager.AdCallback {

    /**
     * The activity is reached through the listener, and only at completion time.
     */
    public final ScreenGuideClickListener holder;

    public OpenScreenGuideDetailAction(ScreenGuideClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_ScreenGuideDetail.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_GuideHome's HowToUseClickListener: on completion, it
 * starts HD_Activity_HowToUse with the extra "which" set to "Difference".
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GuideHome.HowToUseClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_HowToUse;

import java.util.Objects;

public final class OpenHowToUseAction implements AdManager.AdCallback {

    public final HowToUseClickListener holder;

    public OpenHowToUseAction(HowToUseClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        // requireNonNull is evaluated first, so a null holder throws NullPointerException before
        // any intent is built or started.
        Objects.requireNonNull(holder)
                .activity.startActivity(new Intent(holder.activity, HD_Activity_HowToUse.class).putExtra("which", "Difference"));
    }
}

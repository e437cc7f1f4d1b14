/*
 * Acts as an ad callback built by HD_Activity_FlashLight's PoliceSirenClickListener: when
 * AdManager calls onComplete, it starts HD_Activity_PoliceSiren from the activity held by that
 * listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight.PoliceSirenClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PoliceSiren;

public final class OpenPoliceSirenAction implements AdManager.AdCallback {

    /**
     * The listener is stored rather than the activity, and it is read at completion.
     */
    public final PoliceSirenClickListener holder;

    public OpenPoliceSirenAction(PoliceSirenClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_PoliceSiren.class));
    }
}

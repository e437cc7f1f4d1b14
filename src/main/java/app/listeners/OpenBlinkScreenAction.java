/*
 * Acts as an ad callback built by HD_Activity_FlashLight's BlinkScreenClickListener: when
 * AdManager calls onComplete, it opens HD_Activity_BlinkScreen from the activity held by that
 * listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_BlinkScreen;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight.BlinkScreenClickListener;

public final class OpenBlinkScreenAction implements AdManager.AdCallback {

    /**
     * The activity is reached through the listener, and only at completion time.
     */
    public final BlinkScreenClickListener holder;

    public OpenBlinkScreenAction(BlinkScreenClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_BlinkScreen.class));
    }
}

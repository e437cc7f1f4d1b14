/*
 * Acts as an ad callback built by HD_Activity_First's SkipClickListener: when AdManager calls
 * onComplete, it starts HD_Activity_Skip from the activity held by that listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First.SkipClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

import java.util.Objects;

public final class OpenSkipAction implements AdManager.AdCallback {

    public final SkipClickListener holder;

    public OpenSkipAction(SkipClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        // requireNonNull runs first, so a null holder fails with NullPointerException before any
        // intent exists.
        Objects.requireNonNull(holder)
                .activity.startActivity(new Intent(holder.activity, HD_Activity_Skip.class));
    }
}

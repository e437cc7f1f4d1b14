/*
 * Acts as an ad callback built by HD_Activity_First's StartClickListener: when AdManager calls
 * onComplete, it opens HD_Activity_Skip, using that listener's activity as context.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First.StartClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

import java.util.Objects;

public final class OpenSkipFromFirstAction implements AdManager.AdCallback {

    public final StartClickListener holder;

    public OpenSkipFromFirstAction(StartClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        // requireNonNull is evaluated before the intent, so a null holder throws
        // NullPointerException and nothing is launched.
        Objects.requireNonNull(holder)
                .activity.startActivity(new Intent(holder.activity, HD_Activity_Skip.class));
    }
}

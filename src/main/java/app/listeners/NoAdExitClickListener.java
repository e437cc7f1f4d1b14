package app.listeners;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

/**
 * Exit button of the skip screen's panel when neither an ad nor the promo filled it; the exit flow
 * is SkipNoAdExitListener's.
 */
public class NoAdExitClickListener extends SkipNoAdExitListener {
    public NoAdExitClickListener(HD_Activity_Skip activity) {
        super(activity);
    }
}

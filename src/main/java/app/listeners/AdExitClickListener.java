package app.listeners;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

/**
 * Exit button of the skip screen's panel when a native ad filled it; the exit flow is
 * SkipAdExitListener's.
 */
public class AdExitClickListener extends SkipAdExitListener {
    public AdExitClickListener(HD_Activity_Skip activity) {
        super(activity);
    }
}

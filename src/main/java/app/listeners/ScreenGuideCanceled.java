package app.listeners;

import android.util.Log;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide;

/**
 * Cancel callback for the screen guide; it only logs, and the activity argument is not kept.
 */
public class ScreenGuideCanceled implements d.e.b.a.l.c_2 {

    public ScreenGuideCanceled(HD_Activity_ScreenGuide activity) {
    }

    @Override
    public void a() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

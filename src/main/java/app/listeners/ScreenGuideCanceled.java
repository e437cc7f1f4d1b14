/*
 * Cancel listener for a Play services task on the screen guide, and when the task is canceled it
 * only writes an error log tagged GPS.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide;

public class ScreenGuideCanceled implements OnCanceledListener {

    public ScreenGuideCanceled(HD_Activity_ScreenGuide activity) {
    }

    @Override
    public void onCanceled() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

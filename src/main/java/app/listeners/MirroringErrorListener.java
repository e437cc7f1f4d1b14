/*
 * Cancel listener for a Play services task on the mirroring screen, and when the task is canceled
 * it only writes an error log tagged GPS.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring;

public class MirroringErrorListener implements OnCanceledListener {

    public MirroringErrorListener(HD_Activity_Mirroring activity) {
    }

    @Override
    public void onCanceled() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

/*
 * Cancel handler for the location-settings check. It only logs the cancellation and keeps no
 * reference to the activity it is given.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress;

public class AfterProgressLocationCanceled implements OnCanceledListener {
    public AfterProgressLocationCanceled(HD_Activity_AfterProgress activity) {
    }

    @Override
    public void onCanceled() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

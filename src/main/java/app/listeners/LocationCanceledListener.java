/*
 * Logs an error-level "GPS" message when the location-settings check task is canceled; nothing
 * else happens on cancellation.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast;

public class LocationCanceledListener implements OnCanceledListener {

    public LocationCanceledListener(HD_Activity_Miracast activity) {
    }

    @Override
    public void onCanceled() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

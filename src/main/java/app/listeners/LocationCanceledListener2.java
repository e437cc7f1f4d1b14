package app.listeners;

import android.util.Log;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress;

/**
 * Logs when the location-settings check is canceled; it keeps no state.
 */
public class LocationCanceledListener2 implements d.e.b.a.l.c_2 {
    public LocationCanceledListener2(HD_Activity_AfterProgress activity) {
    }

    @Override
    public void a() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

package app.listeners;

import android.util.Log;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring;

/**
 * Cancel callback; it only logs, and the activity argument is not kept.
 */
public class MirroringErrorListener implements d.e.b.a.l.c_2 {

    public MirroringErrorListener(HD_Activity_Mirroring activity) {
    }

    @Override
    public void a() {
        Log.e("GPS", "checkLocationSettings -> onCanceled");
    }
}

package app.listeners;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring;

/**
 * Success callback for the mirroring screen; any success opens cast settings.
 */
public class MirroringLocationSuccess implements d.e.b.a.l.f_2 {

    public final HD_Activity_Mirroring activity;

    public MirroringLocationSuccess(HD_Activity_Mirroring activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object success) {
        // The success value is ignored.
        activity.openCastSettings();
    }
}

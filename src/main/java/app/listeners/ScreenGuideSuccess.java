package app.listeners;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide;

/**
 * Success callback for the screen guide; any success opens cast settings.
 */
public class ScreenGuideSuccess implements d.e.b.a.l.f_2 {

    public final HD_Activity_ScreenGuide activity;

    public ScreenGuideSuccess(HD_Activity_ScreenGuide activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object success) {
        // The success value is ignored.
        activity.openCastSettings();
    }
}

/*
 * Success listener for a location settings task on the screen guide: when the task succeeds, it
 * ignores the response and calls the activity's openCastSettings.
 */
package app.listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide;

public class ScreenGuideSuccess implements OnSuccessListener<LocationSettingsResponse> {

    public final HD_Activity_ScreenGuide activity;

    public ScreenGuideSuccess(HD_Activity_ScreenGuide activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse success) {
        activity.openCastSettings();
    }
}

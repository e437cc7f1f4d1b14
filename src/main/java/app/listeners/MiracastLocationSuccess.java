/*
 * Success listener for a location settings task on the Miracast screen: when the task succeeds, it
 * ignores the response and calls the activity's openCastSettings.
 */
package app.listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast;

public class MiracastLocationSuccess implements OnSuccessListener<LocationSettingsResponse> {

    public final HD_Activity_Miracast activity;

    public MiracastLocationSuccess(HD_Activity_Miracast activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse success) {
        activity.openCastSettings();
    }
}

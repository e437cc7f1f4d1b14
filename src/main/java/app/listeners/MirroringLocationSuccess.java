/*
 * Success listener for a location settings task on the mirroring screen: when the task succeeds,
 * it ignores the response and calls the activity's openCastSettings.
 */
package app.listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring;

public class MirroringLocationSuccess implements OnSuccessListener<LocationSettingsResponse> {

    public final HD_Activity_Mirroring activity;

    public MirroringLocationSuccess(HD_Activity_Mirroring activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse success) {
        activity.openCastSettings();
    }
}

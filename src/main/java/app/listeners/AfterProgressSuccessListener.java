/*
 * Moves HD_Activity_AfterProgress forward once a location-settings check succeeds: onSuccess calls
 * the activity's openCastSettings, and nothing else happens on this path.
 */
package app.listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress;

public class AfterProgressSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final HD_Activity_AfterProgress activity;

    public AfterProgressSuccessListener(HD_Activity_AfterProgress activity) {
        this.activity = activity;
    }

    /**
     * The LocationSettingsResponse is never read, because reaching this callback is itself the
     * signal to continue.
     */
    @Override
    public final void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        activity.openCastSettings();
    }
}

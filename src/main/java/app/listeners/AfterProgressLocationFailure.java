/*
 * Failure handler for the location-settings check. It reads the status code from the exception.
 * For RESOLUTION_REQUIRED it starts the system dialog that asks the user to change the settings;
 * for any other code it returns. The activity receives the user's answer in onActivityResult with
 * request code 214.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress;

public class AfterProgressLocationFailure implements OnFailureListener {
    public final HD_Activity_AfterProgress progressActivity;

    public AfterProgressLocationFailure(HD_Activity_AfterProgress activity) {
        this.progressActivity = activity;
    }

    @Override 
    public final void onFailure(Exception e) {
        // The cast assumes every failure is an ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) e).getStatusCode();
        // Codes other than RESOLUTION_REQUIRED return without prompting; only
        // SETTINGS_CHANGE_UNAVAILABLE is logged.
        if (statusCode != CommonStatusCodes.RESOLUTION_REQUIRED) {
            if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                Log.e("mylog", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                return;
            }
            return;
        }
        // the settings can be resolved: ask the user, result comes back with request code 214
        try {
            ((ResolvableApiException) e).startResolutionForResult(this.progressActivity, 214);
        } catch (IntentSender.SendIntentException sendException) {
            Log.e("mylog", "Unable to execute request.");
        }
        // This runs after the resolution attempt, whether or not the dialog started.
        Log.e("mylog", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
    }
}

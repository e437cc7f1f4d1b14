/*
 * Handles a failed location-settings check for HD_Activity_Miracast by switching on the
 * ApiException status code. A resolvable failure asks the activity to show the system resolution
 * flow. Both the resolvable case and the unavailable-settings case then log that settings cannot
 * be fixed here.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast;

public class LocationFailureListener implements OnFailureListener {

    public final HD_Activity_Miracast activity;

    public LocationFailureListener(HD_Activity_Miracast activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        // Any status code other than the two cases below matches nothing, so it produces no log
        // line.
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, 214);
                } catch (IntentSender.SendIntentException sendEx) {
                    // If the resolution intent cannot be sent, the error is only logged, and
                    // control still falls through to the message below.
                    Log.e("mylog", "Unable to execute request.");
                }
                // no break: the message below is logged as well
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.e("mylog", "Location settings are inadequate, and cannot be "
                        + "fixed here. Fix in Settings.");
        }

    }
}

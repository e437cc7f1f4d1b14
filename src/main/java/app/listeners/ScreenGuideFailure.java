/*
 * Failure listener for the screen guide's location settings check. It reads the Play services
 * status code, and when a resolution is required it starts that resolution on the activity. For
 * SETTINGS_CHANGE_UNAVAILABLE it only logs, and it ignores any other code.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ScreenGuide;

public class ScreenGuideFailure implements OnFailureListener {

    public final HD_Activity_ScreenGuide activity;

    public ScreenGuideFailure(HD_Activity_ScreenGuide activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // The cast expects every failure to be an ApiException, and any other exception type makes
        // it throw ClassCastException.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            // RESOLUTION_REQUIRED tries a resolution with request code 214, then falls through, so
            // the settings message is logged as well.
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Only a ResolvableApiException can start a resolution, so another
                    // ApiException with this code would fail the cast.
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(activity, 214);
                } catch (IntentSender.SendIntentException sie) {
                    Log.e("mylog", "Unable to execute request.");
                }
                // falls through
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.e("mylog", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                break;
        }
    }
}

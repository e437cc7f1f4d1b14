// Stand-in for the device's Google Play services app, which answers SettingsClient.checkLocationSettings
// (play-services-location); Robolectric, the app's host, has no Play services. Registered in robolectric.properties.
package shadows;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Answers from the device's own location switch: on, a successful task; off, a failed task whose
 * resolution opens the system's location settings.
 */
@Implements(value = SettingsClient.class, isInAndroidSdk = false)
public class ShadowSettingsClient {

    @RealObject
    private SettingsClient client;

    @Implementation
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Context context = client.getApplicationContext();
        // The request is ignored; Play services checks the settings against the location requests
        // it carries.
        if (context.getSystemService(LocationManager.class).isLocationEnabled()) {
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
            return Tasks.forResult(response);
        }
        PendingIntent locationSettings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", locationSettings)));
    }
}

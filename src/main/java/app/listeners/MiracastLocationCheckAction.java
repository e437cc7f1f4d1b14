/*
 * Acts as an ad callback for HD_Activity_Miracast's LocationCheckClickListener. On completion, it
 * asks the activity's locationClient to check locationRequest against the device's location
 * settings. It then attaches three outcome listeners to the returned task: MiracastLocationSuccess
 * for success, LocationFailureListener for failure and LocationCanceledListener for cancellation.
 */
package app.listeners;

import ads.AdManager;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast.LocationCheckClickListener;

import java.util.Objects;

public final class MiracastLocationCheckAction implements AdManager.AdCallback {

    public final LocationCheckClickListener holder;

    public MiracastLocationCheckAction(LocationCheckClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        HD_Activity_Miracast activity = holder.activity;
        Task<LocationSettingsResponse> task = activity.locationClient.checkLocationSettings(activity.locationRequest);
        MiracastLocationSuccess success = new MiracastLocationSuccess(activity);

        Objects.requireNonNull(task);

        // All three listeners run on the main thread, so they may touch the activity's views. A
        // task settles only once, so just one of them fires.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, success);
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LocationFailureListener(activity));
        task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new LocationCanceledListener(activity));
    }
}

package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

/**
 * Ad callback that opens the exit screen from the third skip listener after the ad flow completes.
 */
public final class ExitOpener2 implements AdManager.AdCallback {

    public final SkipNextListenerC owner;

    @Override
    public final void onComplete() {
        // Starts from the owner's skip activity.
        owner.skipActivity.startActivity(new Intent(owner.skipActivity, HD_Activity_Exit.class));
    }

    public ExitOpener2(SkipNextListenerC owner) {
        this.owner = owner;
    }
}

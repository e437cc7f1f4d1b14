package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

/**
 * Ad callback that opens the exit screen from the no-ad skip listener after the ad flow completes.
 */
public final class NoAdExitOpener implements AdManager.AdCallback {

    public final SkipNoAdExitListener owner;

    @Override
    public final void onComplete() {
        // Starts from the owner's skip activity.
        owner.skipActivity.startActivity(new Intent(owner.skipActivity, HD_Activity_Exit.class));
    }

    public NoAdExitOpener(SkipNoAdExitListener owner) {
        this.owner = owner;
    }
}

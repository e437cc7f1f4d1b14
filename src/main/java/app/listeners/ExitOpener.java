/*
 * Ad callback owned by a SkipAdExitListener: when AdManager calls onComplete, it starts
 * HD_Activity_Exit, and the owner's skipActivity serves as both intent context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

public final class ExitOpener implements AdManager.AdCallback {

    public final SkipAdExitListener owner;

    @Override
    public final void onComplete() {
        owner.skipActivity.startActivity(new Intent(owner.skipActivity, HD_Activity_Exit.class));
    }

    public ExitOpener(SkipAdExitListener owner) {
        this.owner = owner;
    }
}

/*
 * Acts as an ad callback: when AdManager invokes onComplete, it starts HD_Activity_Exit, using the
 * skipActivity of the SkipNextListener that created it as the launching context.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

public final class ExitFromDialogAction implements AdManager.AdCallback {
    public final SkipNextListener source;

    public ExitFromDialogAction(SkipNextListener source) {
        this.source = source;
    }

    @Override
    public final void onComplete() {
        source.skipActivity.startActivity(new Intent(source.skipActivity, HD_Activity_Exit.class));
    }
}

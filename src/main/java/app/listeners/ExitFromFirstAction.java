/*
 * Acts as an ad callback created by FirstExitClickListener on its ad path: when AdManager invokes
 * onComplete, it starts HD_Activity_Exit from that listener's HD_Activity_First.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

public final class ExitFromFirstAction implements AdManager.AdCallback {
    public final FirstExitClickListener source;

    public ExitFromFirstAction(FirstExitClickListener source) {
        this.source = source;
    }

    @Override
    public final void onComplete() {
        source.activity.startActivity(new Intent(source.activity, HD_Activity_Exit.class));
    }
}

/*
 * Acts as an ad callback created by FirstExitBackClickListener when exitAdFlag is 1: once
 * AdManager invokes onComplete, it starts HD_Activity_Exit from that listener's HD_Activity_First.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;

public final class ExitFromFirstSecondAction implements AdManager.AdCallback {
    public final FirstExitBackClickListener source;

    public ExitFromFirstSecondAction(FirstExitBackClickListener source) {
        this.source = source;
    }

    @Override
    public final void onComplete() {
        source.activity.startActivity(new Intent(source.activity, HD_Activity_Exit.class));
    }
}

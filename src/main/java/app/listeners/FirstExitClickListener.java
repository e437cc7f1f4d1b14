/*
 * Handles an exit tap in HD_Activity_First: it calls hideExitLayout, then reaches
 * HD_Activity_Exit. Either an interstitial runs first with ExitFromFirstAction as its callback, or
 * the activity starts directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;

public class FirstExitClickListener implements View.OnClickListener{

    public final HD_Activity_First activity;

    public FirstExitClickListener(HD_Activity_First activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HD_Activity_First.hideExitLayout(activity);
        // Only an exitAdFlag of exactly 1 shows the ad, and any other value launches immediately.
        if (AdManager.exitAdFlag == 1) {
            AdManager.getInstance(activity).showInterstitial(activity, new ExitFromFirstAction(this), "", AdManager.exitPlacement);
        } else {
            activity.startActivity(new Intent(activity, HD_Activity_Exit.class));
        }
    }
}

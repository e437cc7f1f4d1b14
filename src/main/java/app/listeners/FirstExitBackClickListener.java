/*
 * Handles an exit tap in HD_Activity_First by calling hideExitLayout and then reaching
 * HD_Activity_Exit. Either ExitFromFirstSecondAction does it after an interstitial, or the
 * activity is started directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;

public class FirstExitBackClickListener implements View.OnClickListener{

    public final HD_Activity_First activity;

    public FirstExitBackClickListener(HD_Activity_First activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hideExitLayout runs before the branch, so it happens whether or not an ad is shown.
        HD_Activity_First.hideExitLayout(activity);
        // Only an exitAdFlag of exactly 1 goes through the ad; any other value skips it.
        if (AdManager.exitAdFlag == 1) {
            AdManager.getInstance(activity).showInterstitial(activity, new ExitFromFirstSecondAction(this), "", AdManager.exitPlacement);
        } else {
            activity.startActivity(new Intent(activity, HD_Activity_Exit.class));
        }
    }
}

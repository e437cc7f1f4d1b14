/*
 * Handles an exit tap in HD_Activity_First by running hideExitLayout, then opening
 * HD_Activity_Exit. Depending on AdManager.exitAdFlag, it first shows an interstitial whose
 * ExitFromFirstDialogAction callback does the launch, or it launches directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;

public class FirstExitAdClickListener implements View.OnClickListener{

    public final HD_Activity_First activity;

    public FirstExitAdClickListener(HD_Activity_First activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HD_Activity_First.hideExitLayout(activity);
        // Only an exitAdFlag of exactly 1 goes through the ad; any other value, such as 0, starts
        // the exit screen at once.
        if (AdManager.exitAdFlag == 1) {
            AdManager.getInstance(activity).showInterstitial(activity, new ExitFromFirstDialogAction(this), "", AdManager.exitPlacement);
        } else {
            activity.startActivity(new Intent(activity, HD_Activity_Exit.class));
        }
    }
}

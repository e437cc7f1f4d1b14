/*
 * Tap handler on the skip screen that hides its exit layout and then goes to the exit screen. When
 * AdManager.exitAdFlag is 1 it goes through an interstitial with an ExitFromDialogAction callback;
 * for any other value it starts the exit screen directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

import ads.AdManager;

public class SkipNextListener implements View.OnClickListener {
    public final HD_Activity_Skip skipActivity;

    public SkipNextListener(HD_Activity_Skip activity) {
        this.skipActivity = activity;
    }

    @Override
    public void onClick(View view) {
        HD_Activity_Skip.hideExitLayout(this.skipActivity);
        if (AdManager.exitAdFlag == 1) {
            AdManager.getInstance(this.skipActivity).showInterstitial(this.skipActivity, new ExitFromDialogAction(this), "", AdManager.exitPlacement);
        } else {
            this.skipActivity.startActivity(new Intent(this.skipActivity, HD_Activity_Exit.class));
        }
    }
}

/*
 * Tap handler on the skip screen that hides its exit layout and then goes to the exit screen. When
 * AdManager.exitAdFlag is 1 it goes through an interstitial with an ExitOpener callback; for any
 * other value it starts the exit screen directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

import ads.AdManager;

public class SkipAdExitListener implements View.OnClickListener {
    public final HD_Activity_Skip skipActivity;

    public SkipAdExitListener(HD_Activity_Skip activity) {
        this.skipActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The layout is hidden before either branch, so it is gone whether or not an ad is shown.
        HD_Activity_Skip.hideExitLayout(this.skipActivity);
        if (AdManager.exitAdFlag == 1) {
            AdManager.getInstance(this.skipActivity).showInterstitial(this.skipActivity, new ExitOpener(this), "", AdManager.exitPlacement);
        } else {
            this.skipActivity.startActivity(new Intent(this.skipActivity, HD_Activity_Exit.class));
        }
    }
}

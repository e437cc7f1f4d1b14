/*
 * Tap handler that hands the skip activity to AppUtils.openStoredLink and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

import app.util.AppUtils;

public class SkipButtonListener implements View.OnClickListener {
    public final HD_Activity_Skip skipActivity;

    public SkipButtonListener(HD_Activity_Skip activity) {
        this.skipActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openStoredLink(this.skipActivity);
    }
}

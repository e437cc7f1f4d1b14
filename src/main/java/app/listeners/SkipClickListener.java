/*
 * Click listener for the skip screen that calls AppUtils.openStoredLink with that screen's
 * activity, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;

public class SkipClickListener implements View.OnClickListener {

    public final HD_Activity_Skip activity;

    public SkipClickListener(HD_Activity_Skip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStoredLink(activity);
    }
}

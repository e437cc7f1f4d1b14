/*
 * Click listener for the More screen that calls AppUtils.openStoredLink with that screen's
 * activity, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_More;

public class MoreClickListener implements View.OnClickListener {

    public final HD_Activity_More activity;

    public MoreClickListener(HD_Activity_More activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStoredLink(activity);
    }
}

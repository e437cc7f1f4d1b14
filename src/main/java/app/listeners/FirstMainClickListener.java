/*
 * Sends a tap in HD_Activity_First to AppUtils.openStoredLink, with the activity as context, and
 * gives the same result for whichever view it is attached to.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;

public class FirstMainClickListener implements View.OnClickListener{

    public final HD_Activity_First activity;

    public FirstMainClickListener(HD_Activity_First activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStoredLink(activity);
    }
}

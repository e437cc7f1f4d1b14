/*
 * Makes a back button in HD_Activity_More act like the system back key by calling the activity's
 * onBackPressed on each click.
 */
package app.listeners;

import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_More;

public final class MoreBackClickListener implements View.OnClickListener{

    public final HD_Activity_More activity;

    public MoreBackClickListener(HD_Activity_More activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Passes a tap in HD_Activity_First to AppUtils.openStoredLink, with the activity as context;
 * which view was clicked makes no difference.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;

public class FirstAltClickListener implements View.OnClickListener{

    public final HD_Activity_First activity;

    public FirstAltClickListener(HD_Activity_First activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStoredLink(activity);
    }
}

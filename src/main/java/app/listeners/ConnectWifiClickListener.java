/*
 * Forwards a tap to HD_Activity_ConnectWifi.submitPassword, passing along the list position and
 * the Dialog captured when the listener was built.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ConnectWifi;

public class ConnectWifiClickListener implements View.OnClickListener{

    public final HD_Activity_ConnectWifi activity;
    /**
     * position and dialog are fixed at construction, so each row or dialog needs its own listener
     * instance.
     */
    public final int position;
    public final Dialog dialog;

    public ConnectWifiClickListener(HD_Activity_ConnectWifi activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.submitPassword(position, dialog);
    }
}

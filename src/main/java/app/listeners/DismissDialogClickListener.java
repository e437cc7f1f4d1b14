/*
 * Closes the Dialog handed to the constructor each time the view this listener is attached to is
 * clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;

public class DismissDialogClickListener implements View.OnClickListener{

    public final Dialog dialog;

    public DismissDialogClickListener(HD_Activity_FullView activity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The clicked view is ignored, so any view can share this listener with the same effect.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

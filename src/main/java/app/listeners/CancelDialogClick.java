/*
 * Stateless dialog button listener that cancels its dialog for any button, and INSTANCE lets every
 * dialog share one copy.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogClick implements DialogInterface.OnClickListener {

    public static final CancelDialogClick INSTANCE = new CancelDialogClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Play Store page for the app in this row.
 */
public final class PlayStoreLinkListener implements View.OnClickListener {
    public final AppAdapter.AppHolder holder;

    public PlayStoreLinkListener(AppAdapter.AppHolder holder) {
        this.holder = holder;
    }

    @Override 
    public final void onClick(View view) {
        AppAdapter.AppHolder appHolder = this.holder;

        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The row index comes from the holder when clicked; any failure is only logged.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appHolder.adapter.apps.get(appHolder.getAdapterPosition()).packageName));
            appHolder.adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

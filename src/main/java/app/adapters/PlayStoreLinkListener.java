/*
 * Opens the Play Store details page for the app in the tapped row, building the link from that
 * app's packageName.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PlayStoreLinkListener implements View.OnClickListener {
    public final AppAdapter.AppHolder holder;

    public PlayStoreLinkListener(AppAdapter.AppHolder holder) {
        this.holder = holder;
    }

    @Override 
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The position is read at tap time. A row being removed gives -1, and the exception
            // that follows is caught below, like a device with no app to open the link.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + holder.adapter.apps.get(holder.getAdapterPosition()).packageName));
            holder.adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the URL given at construction when the view is clicked, by sending an ACTION_VIEW intent
 * that any installed app able to handle that link may answer.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Splash;

public class OpenUrlClickListener implements View.OnClickListener{

    public final HD_Activity_Splash activity;
    public final String url;

    public OpenUrlClickListener(HD_Activity_Splash activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // If no installed app can handle the parsed Uri, the resulting ActivityNotFoundException
        // is caught, so the click does nothing instead of ending the splash activity with an
        // exception.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

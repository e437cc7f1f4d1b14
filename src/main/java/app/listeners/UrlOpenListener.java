/*
 * Tap handler on the splash screen that opens its stored URL with an ACTION_VIEW intent, leaving
 * the choice of app to the system.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Splash;

public class UrlOpenListener implements View.OnClickListener {
    public final HD_Activity_Splash splashActivity;
    public final String url;

    public UrlOpenListener(HD_Activity_Splash activity, String url) {
        this.splashActivity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        try {
            // The URL is parsed on each tap, not once at construction.
            Uri linkUri = Uri.parse(this.url);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, linkUri);
            // If no installed app can handle the link, the exception is caught and the tap does
            // nothing.
            this.splashActivity.startActivity(viewIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

/*
 * Ad callback for the skip screen: when AdManager calls onComplete, it starts HD_Activity_Start
 * directly from the stored HD_Activity_Skip, which serves as both intent context and launcher.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;

public final class StartOpener implements AdManager.AdCallback {

    public final HD_Activity_Skip activity;

    @Override
    public final void onComplete() {
        activity.startActivity(new Intent(activity, HD_Activity_Start.class));
    }

    public StartOpener(HD_Activity_Skip activity) {
        this.activity = activity;
    }
}

/*
 * Ad callback that starts the Miracast screen, using the activity held by the stream home screen's
 * Miracast click listener as both the context and the starter.
 */
package app.listeners;

import android.content.Intent;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Miracast;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_StreamHome;

import ads.AdManager;

public final class StreamMiracastAction implements AdManager.AdCallback {
    public final HD_Activity_StreamHome.MiracastClickListener miracastListener;

    public StreamMiracastAction(HD_Activity_StreamHome.MiracastClickListener listener) {
        this.miracastListener = listener;
    }

    @Override 
    public final void onComplete() {
        this.miracastListener.activity.startActivity(new Intent(this.miracastListener.activity, HD_Activity_Miracast.class));
    }
}

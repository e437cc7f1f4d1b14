/*
 * Acts as an ad callback built by HD_Activity_Home's GuideHomeClickListener: when AdManager calls
 * onComplete, it opens HD_Activity_GuideHome, using that listener's activity as context.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GuideHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home.GuideHomeClickListener;

public final class OpenGuideHomeAction implements AdManager.AdCallback {

    /**
     * The activity is reached through the listener, and only at completion.
     */
    public final GuideHomeClickListener holder;

    public OpenGuideHomeAction(GuideHomeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_GuideHome.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_AfterProgress's PlayerClickListener: once AdManager
 * calls onComplete, it opens HD_Activity_PlayerHome from that listener's activity.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_AfterProgress.PlayerClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PlayerHome;

public final class OpenPlayerFromProgressAction implements AdManager.AdCallback {

    /**
     * The activity is reached through the listener, and only when the callback fires.
     */
    public final PlayerClickListener holder;

    public OpenPlayerFromProgressAction(PlayerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_PlayerHome.class));
    }
}

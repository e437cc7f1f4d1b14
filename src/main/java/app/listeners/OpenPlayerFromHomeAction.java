/*
 * Acts as an ad callback built by HD_Activity_Home's PlayerHomeClickListener: when AdManager calls
 * onComplete, it starts HD_Activity_PlayerHome from the activity held by that listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home.PlayerHomeClickListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PlayerHome;

public final class OpenPlayerFromHomeAction implements AdManager.AdCallback {

    /**
     * The listener is stored, and its activity field is read only at completion time.
     */
    public final PlayerHomeClickListener holder;

    public OpenPlayerFromHomeAction(PlayerHomeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_PlayerHome.class));
    }
}

/*
 * Acts as an ad callback built by HD_Activity_Home's ConnectClickListener: once AdManager calls
 * onComplete, it opens HD_Activity_ConnectMiracast from that listener's activity.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ConnectMiracast;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home.ConnectClickListener;

public final class OpenConnectMiracastAction implements AdManager.AdCallback {

    /**
     * The listener is stored, and its activity field is read only when the callback fires.
     */
    public final ConnectClickListener holder;

    public OpenConnectMiracastAction(ConnectClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_ConnectMiracast.class));
    }
}

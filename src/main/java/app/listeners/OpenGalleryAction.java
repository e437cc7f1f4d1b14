/*
 * Acts as an ad callback built by HD_Activity_Mirroring's GalleryClickListener: when AdManager
 * calls onComplete, it opens HD_Activity_Gallery from the activity held by that listener.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Mirroring.GalleryClickListener;

public final class OpenGalleryAction implements AdManager.AdCallback {
    /**
     * The activity is reached through this listener, and only at completion time.
     */
    public final GalleryClickListener holder;

    public OpenGalleryAction(GalleryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        holder.activity.startActivity(new Intent(holder.activity, HD_Activity_Gallery.class));
    }
}

/*
 * Ad callback that opens HD_Activity_FullView from the gallery items screen when AdManager calls
 * onComplete, and passes the chosen index as the "position" extra.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

public final class FullViewOpener implements AdManager.AdCallback {

    public final HD_Activity_GalleryItems activity;

    /**
     * Set once in the constructor, and onComplete sends it unchanged without checking it against
     * the list's size.
     */
    public final int position;

    @Override
    public final void onComplete() {
        Intent intent = new Intent(activity, HD_Activity_FullView.class);
        // The position is an index into AppUtils.labels, as computed by GalleryItemClickListener.
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public FullViewOpener(HD_Activity_GalleryItems activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}

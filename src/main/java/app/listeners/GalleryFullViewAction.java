/*
 * Ad callback that opens the full-view screen from the gallery items screen, passing the item
 * index in the "position" extra. The index is fixed when the action is built.
 */
package app.listeners;

import android.content.Intent;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

import ads.AdManager;

public final class GalleryFullViewAction implements AdManager.AdCallback {
    public final HD_Activity_GalleryItems galleryActivity;
    public final int itemPosition;

    public GalleryFullViewAction(HD_Activity_GalleryItems activity, int position) {
        this.galleryActivity = activity;
        this.itemPosition = position;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent(this.galleryActivity, HD_Activity_FullView.class);
        intent.putExtra("position", this.itemPosition);
        this.galleryActivity.startActivity(intent);
    }
}

/*
 * Ad callback that opens HD_Activity_GalleryItems for one folder from the gallery screen when
 * AdManager calls onComplete, passing the folder's bucket id as the "id" extra and its display
 * name as "name"; both values are read from galleryFolder when the callback fires, not at
 * construction.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;
import app.model.TrackInfo;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

public final class GalleryItemsOpener implements AdManager.AdCallback {

    public final HD_Activity_Gallery activity;

    public final TrackInfo galleryFolder;

    @Override
    public final void onComplete() {
        Intent intent = new Intent(activity, HD_Activity_GalleryItems.class);
        intent.putExtra("id", galleryFolder.bucketId);
        intent.putExtra("name", galleryFolder.folderName);
        activity.startActivity(intent);
    }

    public GalleryItemsOpener(HD_Activity_Gallery activity, TrackInfo galleryFolder) {
        this.activity = activity;
        this.galleryFolder = galleryFolder;
    }
}

/*
 * Folder click listener that only keeps a reference to the gallery screen, and GalleryLoader
 * attaches it to the folder adapter after it builds the list.
 */
package app.listeners;

import app.adapters.ImageFolderAdapter;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;

public final class GalleryAdapterListener implements ImageFolderAdapter.OnImageFolderClickListener {

    public final HD_Activity_Gallery activity;

    public GalleryAdapterListener(HD_Activity_Gallery activity) {
        this.activity = activity;
    }
}

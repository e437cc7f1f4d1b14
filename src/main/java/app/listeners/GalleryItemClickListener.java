/*
 * Handles a tap on a gallery item by finding the item's index in the shared AppUtils.labels list
 * by path. It then shows an interstitial whose FullViewOpener callback receives that index.
 */
package app.listeners;

import app.adapters.GalleryAdapter;
import app.model.Label;
import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

import ads.AdManager;

public final class GalleryItemClickListener implements GalleryAdapter.OnGalleryClickListener {
    public final HD_Activity_GalleryItems galleryActivity;

    public GalleryItemClickListener(HD_Activity_GalleryItems activity) {
        this.galleryActivity = activity;
    }

    @Override
    public final void onItemClick(Label label, int position) {
        // last entry in the shared list with the same text
        int targetIndex = 0;
        // The index comes from this search, not from the adapter position. With paths a, b, a,
        // tapping "a" gives 2; a path with no match gives 0.
        for (int i = 0; i < AppUtils.labels.size(); i++) {
            if (AppUtils.labels.get(i).path.equals(label.path)) {
                targetIndex = i;
            }
        }
        AdManager.getInstance(galleryActivity).showInterstitial(galleryActivity, new FullViewOpener(galleryActivity, targetIndex), "", AdManager.itemPlacement);
    }
}

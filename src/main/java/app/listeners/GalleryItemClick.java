/*
 * Turns a tap on a gallery item into that item's index in AppUtils.labels, matched by path, then
 * shows an interstitial for the item placement with a GalleryFullViewAction carrying that index.
 */
package app.listeners;

import ads.AdManager;
import app.adapters.GalleryAdapter;
import app.model.Label;
import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

public final class GalleryItemClick implements GalleryAdapter.OnGalleryClickListener {

    public final HD_Activity_GalleryItems activity;

    @Override
    public final void onItemClick(Label item, int position) {
        // The scan covers the whole list and never breaks, so the last matching path wins: with
        // paths [a, b, a] and item a, targetIndex ends at 2, and with no match it stays 0.
        int i = 0;
        int targetIndex = 0;
        while (i < AppUtils.labels.size()) {
            if (AppUtils.labels.get(i).path.equals(item.path)) {
                targetIndex = i;
            }
            i++;
        }
        AdManager.getInstance(activity).showInterstitial(activity,
                new GalleryFullViewAction(activity, targetIndex), "", AdManager.itemPlacement);
    }

    public GalleryItemClick(HD_Activity_GalleryItems activity) {
        this.activity = activity;
    }
}

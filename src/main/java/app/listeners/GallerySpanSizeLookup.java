/*
 * Tells a GridLayoutManager how many spans each gallery item covers, based on the view type that
 * the gallery's folderAdapter reports at that position.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;

public class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HD_Activity_Gallery gallery;

    public GallerySpanSizeLookup(HD_Activity_Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getSpanSize(int position) {
        // Type 0 covers 3 spans and type 1 covers 1. With a span count of 3, a type-0 item fills a
        // whole row, while three type-1 items share one row.
        switch (gallery.folderAdapter.getItemViewType(position)) {
            case 0:
                return 3;

            case 1:
                return 1;

            default:
                return -1;
        }
    }
}

/*
 * Passes a tap on a gallery row to the adapter's listener, with the item and position fixed at
 * construction; a null listener throws NullPointerException.
 */
package app.adapters;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public ItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override 
    public final void onClick(View view) {
        adapter.listener.onItemClick(adapter.items.get(position), position);
    }
}

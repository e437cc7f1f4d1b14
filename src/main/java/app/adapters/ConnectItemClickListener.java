/*
 * Handles a tap on one folder row of ImageFolderAdapter. It reads the folder at its fixed position
 * and shows an interstitial whose GalleryItemsOpener callback carries the gallery activity and
 * that folder. The adapter's listener must be a GalleryAdapterListener, or the cast throws
 * ClassCastException.
 */
package app.adapters;

import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;

import app.listeners.GalleryAdapterListener;
import app.listeners.GalleryItemsOpener;
import app.model.TrackInfo;

import ads.AdManager;

public final class ConnectItemClickListener implements View.OnClickListener {
    public final ImageFolderAdapter adapter;
    /**
     * Fixed when the listener is built; if the folder list changes before the tap, it can point at
     * another folder or past the end.
     */
    public final int position;

    public ConnectItemClickListener(ImageFolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override 
    public final void onClick(View view) {
        ImageFolderAdapter.OnImageFolderClickListener folderListener = adapter.listener;
        TrackInfo folder = adapter.folders.get(position);
        HD_Activity_Gallery activity = ((GalleryAdapterListener) folderListener).activity;
        AdManager.getInstance(activity).showInterstitial(activity, new GalleryItemsOpener(activity, folder), "", AdManager.itemPlacement);
    }
}

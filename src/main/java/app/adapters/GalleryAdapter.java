/*
 * Shows Label entries as images loaded by Glide. An entry whose path equals "ad", ignoring case,
 * becomes a native ad row instead. Both row types use the single GalleryHolder class, which looks
 * up both the image view and the ad container, so the holder works for either inflated layout.
 * Image rows get an ItemClickListener built from this adapter and the bound position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;

import app.model.Label;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Label> items;
    public final Activity activity;
    public GalleryAdapter.OnGalleryClickListener listener;

    @Override
    public int getItemViewType(int position) {
        // The path must be non-null, or equalsIgnoreCase throws. Type 0 is the ad and 1 is the
        // image.
        if (items.get(position).path.equalsIgnoreCase("ad")) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // This cast holds for both types, since onCreateViewHolder builds a GalleryHolder for
        // each.
        GalleryHolder holder = (GalleryHolder) rawHolder;

        int type = getItemViewType(position);
        if (type == 0) {
            AdManager.getInstance(activity).showNativeAd(holder.adContainer);
        } else {
            // The application context ties the load to the app rather than to the activity's
            // lifecycle.
            Glide.with(activity.getApplicationContext()).load(items.get(position).path)
                    .into(holder.image);
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

    }

    public interface OnGalleryClickListener {
        void onItemClick(Label label, int position);
    }

    public GalleryAdapter(Activity activity, List<Label> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever the items before it are added
        // or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout adContainer;

        public GalleryHolder(View itemView) {
            super(itemView);
            // Each layout has only some of these ids. A view whose id is missing from the inflated
            // layout stays null.
            image = itemView.findViewById(R.id.ivGallery);
            adContainer = itemView.findViewById(R.id.ad_native);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Item layout
                View view = LayoutInflater.from(activity).inflate(R.layout.hd_item_gallery_images, parent, false);
                return new GalleryHolder(view);
            case 0:
                // Ad layout
                View adView = LayoutInflater.from(activity).inflate(R.layout.native_ad, parent, false);
                return new GalleryHolder(adView);
        }
        // Not reached while getItemViewType returns only 0 or 1.
        return null;

    }

}

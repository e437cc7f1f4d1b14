/*
 * Binds TrackInfo entries either as ad rows, through AdManager's native ad, or as folder rows with
 * a Glide cover image, a name and a count. getItemViewType picks the type, and onCreateViewHolder
 * inflates the matching layout into the same ImageFolderHolder class. onBindViewHolder then uses
 * the views that layout supplies: the ad container for ads, and the cover, name and count for
 * folders. Taps on a cover go to a ConnectItemClickListener that is given this adapter and the
 * bound position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;

import app.model.TrackInfo;

import java.util.List;

/**
 * Image folder list with ad rows. A bucketId of "ad", ignoring case, marks an ad, and a null
 * bucketId counts as a folder.
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<TrackInfo> folders;
    public final Activity activity;
    public ImageFolderAdapter.OnImageFolderClickListener listener;

    @Override
    public int getItemViewType(int position) {
        // The null check runs first, so a missing bucketId falls through to a folder row instead
        // of throwing.
        if (folders.get(position).bucketId != null && folders.get(position).bucketId.equalsIgnoreCase("ad")) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // One holder class serves both layouts, so this cast never depends on the type.
        ImageFolderHolder holder = (ImageFolderHolder) rawHolder;
        int type = getItemViewType(position);
        if (type == 0) {
            AdManager.getInstance(activity).showNativeAd(holder.adContainer);
        } else {

            // The application context ties the load to the app rather than to the activity's
            // lifecycle.
            Glide.with(activity.getApplicationContext()).load(folders.get(position).coverPath)
                    .into(holder.folderImage);
            holder.folderName.setText(folders.get(position).folderName);
            holder.imageCount.setText(folders.get(position).imageCount);

            // Only the cover image takes the click, not the whole row. The position is captured at
            // bind time.
            holder.folderImage.setOnClickListener(new ConnectItemClickListener(this, position));

        }
    }

    public interface OnImageFolderClickListener {

    }

    public ImageFolderAdapter(Activity activity, List<TrackInfo> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when the items before it shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ImageFolderHolder extends RecyclerView.ViewHolder {
        public TextView folderName, imageCount;
        public ImageView folderImage;
        public LinearLayout adContainer;

        /**
         * The item and ad layouts each lack some of these ids, and fields whose view is missing
         * stay null.
         */
        public ImageFolderHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.tvName);
            imageCount = itemView.findViewById(R.id.tvCount);
            folderImage = itemView.findViewById(R.id.ivFolder);
            adContainer = itemView.findViewById(R.id.ad_native);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Item layout
                View view = LayoutInflater.from(activity).inflate(R.layout.hd_item_image_folder, parent, false);
                return new ImageFolderAdapter.ImageFolderHolder(view);
            case 0:
                // Ad layout
                View adView = LayoutInflater.from(activity).inflate(R.layout.native_ad, parent, false);
                return new ImageFolderAdapter.ImageFolderHolder(adView);
        }
        // Not reached while getItemViewType returns only 0 or 1.
        return null;

    }

}

/*
 * Lists MediaInfo folders, where a null entry in the list stands for a native ad row.
 * getItemViewType maps null to 0 and any other entry to 1, onCreateViewHolder inflates the ad or
 * folder layout for that type, and onBindViewHolder fills the holder it made. Folder rows show the
 * name, a formatted last-modified date and a file count. A tap goes to AdManager's interstitial
 * with a FolderVideosAction that carries the bound position. Ad rows hand their container to
 * AdManager's native ad display.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.model.MediaInfo;

import ads.AdManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MediaInfo> folders;
    public Activity activity;

    public FolderAdapter(Activity activity, ArrayList<MediaInfo> folders) {
        this.folders = folders;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Callers mark an ad slot by putting null into the list at that position.
        if (folders.get(position)!=null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the folder layout.
        if (viewType != 0) {
            return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_folder, parent, false));
        } else {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the list, so the casts below hold only while the entry
        // at this position is still null or non-null, as it was when the holder was made.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            AdHolder adHolder = (AdHolder) holder;
            AdManager.getInstance(activity).showNativeAd(adHolder.adContainer);
        } else {
                FolderHolder folderHolder = (FolderHolder) holder;
                folderHolder.folderName.setText(folders.get(position).name);
                if (folders.get(position).lastModified != null) {
                    // The lastModified field holds a number string that is passed to Date as
                    // milliseconds. A non-numeric value throws NumberFormatException. If it is
                    // null, the date view is cleared.
                    long dateMillis = Long.parseLong(folders.get(position).lastModified);
                Date date = new Date(dateMillis);
                // The date uses the device's default locale and time zone. For example, "86400000"
                // gives "Jan 02, 1970" in a UTC zone.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                String formattedDate = sdf.format(date);
                folderHolder.folderDate.setText(formattedDate);
            } else {
                folderHolder.folderDate.setText("");
            }
            // Exactly 1 gets the singular "file"; 0 and everything else read "files".
            if (folders.get(position).videoCount == 1) {
                folderHolder.fileCount.setText(folders.get(position).videoCount + " file");
            } else {
                folderHolder.fileCount.setText(folders.get(position).videoCount + " files");
            }
            // The listener captures the position at bind time. If rows move without a rebind, the
            // click uses the old index.
            folderHolder.itemView.setOnClickListener(new FolderClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager ad = AdManager.getInstance(activity);
                    // The listener itself is passed, and its adapter field gives the action this
                    // adapter. The position picks the folder.
                    ad.showInterstitial(activity, new FolderVideosAction(this, position), "", AdManager.itemPlacement);
                }
            });

        }
        }

    /** Click listener of a folder row; its action reads this adapter as {@code adapter}. */
    public abstract class FolderClickListener implements View.OnClickListener {
        public final FolderAdapter adapter = FolderAdapter.this;
    }

    public class FolderHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from the item layout by id. A view whose id the layout lacks stays null.
         */
        public TextView folderName, fileCount, folderDate;

        public FolderHolder(View v) {
            super(v);
            folderName = v.findViewById(R.id.tvFolderName);
            fileCount = v.findViewById(R.id.tvFileCount);
            folderDate = v.findViewById(R.id.tvDate);
        }
    }


    public class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public AdHolder(View itemView) {
            super(itemView);
            // This is the container that AdManager fills with the native ad.
            adContainer = itemView.findViewById(R.id.ad_native);
        }
    }
}

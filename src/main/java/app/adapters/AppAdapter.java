/*
 * Shows a list of AppInfo entries as rows with a name and an icon that Glide loads from a URL.
 * Each holder exposes its enclosing adapter as a field and gets a PlayStoreLinkListener built from
 * the holder itself. Exceptions during binding are caught and printed, so a failing entry leaves
 * its row partly filled instead of stopping the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AppInfo;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppInfo> apps;

    public AppAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only this holder, such as the click listener built from it, reach
         * the adapter's context and list.
         */
        public final AppAdapter adapter = AppAdapter.this;
        public TextView appName;
        public ImageView appIcon;

        public AppHolder(View v) {
            super(v);
            appName = v.findViewById(R.id.tvAppName);
            appIcon = v.findViewById(R.id.ivAppIcon);
            try {
                // Set once when the holder is created, not on every bind, so the listener gets the
                // holder rather than a fixed position.
                v.setOnClickListener(new PlayStoreLinkListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppHolder appHolder = (AppHolder) holder;
        try {
            appHolder.appName.setText(apps.get(position).appName);
            // Selection is what lets a TextView with marquee ellipsizing scroll; an unselected
            // marquee stays still.
            appHolder.appName.setSelected(true);
            // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so a
            // rebound row need not fetch the URL again.
            Glide.with(this.context).load(apps.get(position).iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(appHolder.appIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}

/*
 * Lists video file paths as rows that show the file name and a Glide thumbnail. layoutMode, set
 * once at construction, picks the layout: 0 gives the projector item and any other value the
 * mobile item. A tap on a row's container creates a PlayerClickListener with this adapter and the
 * position. That listener then reads this adapter's listener field as the player activity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the last row inflated.
     */
    public View view;

    public OnVideoClickListener listener;
    public LayoutInflater inflater;
    public int layoutMode;
    public ArrayList<String> paths;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutMode == 0) {
            view = inflater.inflate(R.layout.hd_item_projector, parent, false);
        } else {
            view = inflater.inflate(R.layout.hd_item_mobile, parent, false);
        }

        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoAdapter.VideoHolder videoHolder = (VideoAdapter.VideoHolder) holder;
        // Shows only the last path segment. For example, "/sdcard/Movies/a.mp4" shows "a.mp4".
        videoHolder.videoName.setText(new File(paths.get(position)).getName());
        // Glide decodes a frame of the local video file to use as the thumbnail.
        Glide.with(context).load(paths.get(position))
                .into(videoHolder.thumb);
        // The position indexes paths here, but the listener reads the activity's videoPaths, so
        // the two lists must stay in the same order.
        videoHolder.itemContainer.setOnClickListener(new PlayerClickListener(this, position));
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView videoName;
        public LinearLayout itemContainer;

        public VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumbV);
            videoName = itemView.findViewById(R.id.tvName);
            itemContainer = itemView.findViewById(R.id.mainLay);
        }
    }

    public interface OnVideoClickListener {
    }

    public VideoAdapter(Context context, OnVideoClickListener listener, ArrayList<String> paths, int layoutMode) {
        this.context = context;
        // Built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.layoutMode = layoutMode;
        // The caller's list is stored as given, so changes to it need a notify call on this
        // adapter.
        this.paths = paths;
    }
}

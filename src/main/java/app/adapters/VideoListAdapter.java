/*
 * Builds its own items list from the given Metadata list, with placeholder entries whose path is
 * "ad" inserted among the videos. getItemViewType reads each path to choose a banner or video row,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Video rows show
 * a thumbnail, title, size formatted by formatFileSize, the date taken and the duration. A tap on
 * the call-to-action view goes through AdManager's interstitial with a VideoPlayerAction that
 * carries the bound position. Banner rows hand their container to AdManager's native banner.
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

import app.model.Metadata;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Video list with native banner ads mixed in. A path of "ad" marks a banner; the size is in bytes
 * and the date taken a time in ms.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Metadata> items;
    public Activity activity;

    public VideoListAdapter(Activity activity, AdCallback cb, ArrayList<Metadata> videos) {
        this.activity = activity;
        // A new list, so inserting placeholders leaves the caller's list unchanged, though both
        // lists share the same Metadata objects.
        this.items = new ArrayList<>();

        // With more than 4 videos, a placeholder goes before every video whose index is a nonzero
        // multiple of 4. For example, 9 videos give v0 to v3, ad, v4 to v7, ad, v8, which is 11
        // rows. With 8 videos there is no trailing ad.
        if (videos.size() > 4) {
            for (int i = 0; i < videos.size(); i++) {
                if (!(i == 0) && (i % 4 == 0)) {
                    Metadata videoFile = new Metadata();
                    videoFile.path = "ad";
                    items.add(videoFile);
                }
                items.add(videos.get(i));
            }
        } else {
            // With 4 or fewer videos, a single ad goes at the end. An empty list yields only that
            // one ad row.
            items.addAll(videos);
            Metadata videoFile = new Metadata();
            videoFile.path = "ad";
            items.add(videoFile);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 1 is the ad and 0 is a video. A null path throws here.
        return items.get(pos).path.equals("ad") ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the banner layout and anything else the video layout, which matches the 1/0
        // mapping above.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad, parent, false);
            return new BannerAdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_video, parent, false);
            return new VideoHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            VideoHolder holder = (VideoHolder) viewHolder;
            // The placeholder drawable shows until the frame loads.
            Glide.with(activity).load(items.get(position).path)
                    .placeholder(R.drawable.hd_img_placeholder).into(holder.thumb);
            holder.videoName.setText(items.get(position).title);
            if (items.get(position).size == null) {
                // A missing size shows as "0 B".
                holder.videoSize.setText(formatFileSize(0));
            } else {
                // The size must be a numeric string, or Long.parseLong throws.
                holder.videoSize.setText(formatFileSize(Long.parseLong(items.get(position).size)));
            }

            if (items.get(position).dateTaken != null) {
                // dateTaken must be a numeric millisecond string, or parseLong throws.
                long dateMillis = Long.parseLong(items.get(position).dateTaken);
                Date date = new Date(dateMillis);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = sdf.format(date);
                holder.videoDate.setText(formattedDate);
            } else {
                // A missing date shows the pattern text itself as the date.
                holder.videoDate.setText("dd-MM-yyyy");
            }

            if (items.get(position).durationMs == null) {
                // Known durations format as HH:MM:SS, but a missing one shows the shorter "00:00".
                holder.duration.setText("00:00");
            } else {
                Long durationMs = items.get(position).durationMs;
                // Minutes and seconds are the remainders after the larger units. For example,
                // 3725000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as
                // "01:02:05". Hours are not wrapped, so 25 hours shows "25:00:00".
                holder.duration.setText(String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(durationMs),
                        TimeUnit.MILLISECONDS.toMinutes(durationMs) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)),
                        TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));

            }
            // Only the call-to-action view takes the click, and the position is captured at bind
            // time.
            holder.callToAction.setOnClickListener(new VideoClickListener() {
                @Override
                public void onClick(View view) {
                    // The anonymous listener is passed in, and its adapter field gives the action
                    // this adapter.
                    AdManager.getInstance(activity).showInterstitial(activity, new VideoPlayerAction(this, position), "", AdManager.itemPlacement);
                }
            });

        } else {
            BannerAdHolder adHolder = (BannerAdHolder) viewHolder;
            AdManager.getInstance(activity).showNativeBanner(adHolder.adContainer);
        }
    }

    /** Click listener of a video row; its action reads this adapter as {@code adapter}. */
    public abstract class VideoClickListener implements View.OnClickListener {
        public final VideoListAdapter adapter = VideoListAdapter.this;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView videoName, videoSize, duration, videoDate, callToAction;

        public VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
            videoName = itemView.findViewById(R.id.tvName);
            videoSize = itemView.findViewById(R.id.tvVideoSize);
            duration = itemView.findViewById(R.id.tvDuration);
            videoDate = itemView.findViewById(R.id.tvDate);
            callToAction = itemView.findViewById(R.id.ad_call_to_action);
        }
    }

    public class BannerAdHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public BannerAdHolder(View itemView) {
            super(itemView);

            // The container that AdManager fills with the native banner.
            adContainer = itemView.findViewById(R.id.ad_native_banner);
        }
    }

    public interface AdCallback {

    }

    public String formatFileSize(long size) {
        // Negative sizes also take this branch, so the index below is never 0 or out of range.
        if(size < 1024){
            return size+" B";
        }
        // exp is the index of the highest set bit divided by 10, one step per factor of 1024. For
        // example, 1536 has its highest bit at 10, giving exp 1 and "1.5 KB". Long.MAX_VALUE
        // reaches exp 6, which is "E".
        int exp = (63 - Long.numberOfLeadingZeros(size)) / 10;
        // The leading space in the unit string fills index 0, which the branch above never lets
        // through. The decimal separator follows the default locale.
        return String.format("%.1f %sB", (double)size / (1L << (exp*10)), " KMGTPE".charAt(exp));
    }

}

/*
 * Lists every video in external MediaStore storage, newest datetaken first, in a RecyclerView with
 * ad rows mixed in. onCreateView starts loader 1. onLoadFinished turns each cursor row into a
 * Metadata, sums file sizes into totalSize, stores the list in the static videos field and builds
 * a new VideoAdapter. The adapter splices marker items whose path is "ad" into its own list and
 * binds video rows with a thumbnail and formatted size, date and duration. A tap goes through an
 * interstitial before VideoClickListener opens the player, and ad rows get a native banner.
 */
package app.videolist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Metadata;

import androidx.fragment.app.Fragment;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import com.bumptech.glide.Glide;
import ads.AdManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoListFragment extends Fragment implements LoaderManager.LoaderCallbacks {


    public Activity activity;
    public RecyclerView videoRecycler;
    /**
     * Sum of _size in bytes over loaded rows with a non-null size, reset at each load.
     */
    public long totalSize;
    /**
     * Static, so the last loaded list is shared by every instance of this fragment; each load
     * replaces it with a new list rather than clearing it.
     */
    public static ArrayList<Metadata> videos = new ArrayList<>();
    public VideoAdapter videoAdapter;
    public LinearLayout adLayout;
    /**
     * Keeps the delayed hide to at most once per fragment instance.
     */
    public boolean adShown = false;

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        videos = new ArrayList<>();
        this.totalSize = 0;
        if (loader != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    // Any failure reading or parsing a row drops that row: it reaches neither
                    // videos nor totalSize, since the size is parsed before the add.
                    try {
                        Metadata metadata = new Metadata();
                        metadata.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        metadata.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        metadata.dateTaken = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                        metadata.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                        metadata.durationMs = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                        if (cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null) {
                            // A row with null size adds nothing to the running total.
                        } else {
                            this.totalSize += Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                        }
                        videos.add(metadata);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            // A new adapter and layout manager are attached on every load, so the list reflects
            // the latest cursor.
            this.videoAdapter = new VideoAdapter(getActivity(), videos);
            this.videoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.videoRecycler.setAdapter(this.videoAdapter);
        }
    }

    // The first time the page becomes visible, the layout is hidden after a short delay
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !adShown) {
            adShown = true;
            // Handler() binds to the calling thread's looper, so the hide runs on that thread 1500
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adLayout.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Metadata> items;
        public Activity activity;

        /**
         * Copies the videos into its own list. With more than four videos, an "ad" marker goes
         * before every fourth video after the first, so 9 videos become v0 to v3, ad, v4 to v7,
         * ad, v8, which is 11 items. With four or fewer, all videos come first, then one trailing
         * marker, so 3 videos give 4 items and an empty list gives a single ad row.
         */
        public VideoAdapter(Activity activity, ArrayList<Metadata> videoList) {
            this.activity = activity;
            this.items = new ArrayList<>();
            if (videoList.size() > 4) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (i != 0 && i % 4 == 0) {
                        Metadata adItem = new Metadata();
                        adItem.path = "ad";
                        this.items.add(adItem);
                    }
                    this.items.add(videoList.get(i));
                }
                return;
            }
            this.items.addAll(videoList);
            Metadata lastAdItem = new Metadata();
            lastAdItem.path = "ad";
            this.items.add(lastAdItem);
        }

        public int getItemCount() {
            return this.items.size();
        }

        public int getItemViewType(int position) {
            // Ad rows are marked with path set to "ad"; a video whose path is exactly "ad" would
            // be shown as an ad.
            return this.items.get(position).path.equals("ad") ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (getItemViewType(position) == 0) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                // Glide loads the thumbnail straight from the file path, showing the placeholder
                // until it is ready.
                Glide.with(this.activity).load(this.items.get(position).path).placeholder(R.drawable.hd_img_placeholder).into(videoHolder.thumbnail);
                videoHolder.nameText.setText(this.items.get(position).title);
                // An exception anywhere in this block stops the remaining text updates, leaving
                // those views as they were from the holder's previous binding.
                try {
                    Log.e("mylog", "onBindViewHolder 1: " + this.items.get(position).size);

                    // A null size shows as "0 B"; a non-numeric size throws and is caught below.
                    if (this.items.get(position).size == null) {
                        videoHolder.sizeText.setText(formatSize(0L));
                    } else {
                        videoHolder.sizeText.setText(formatSize(Long.parseLong(this.items.get(position).size)));
                    }
                    if (this.items.get(position).dateTaken != null) {
                        // dateTaken is read as epoch milliseconds and shown as dd-MM-yyyy in the
                        // default locale.
                        Date date = new Date(Long.parseLong(this.items.get(position).dateTaken));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        videoHolder.dateText.setText(simpleDateFormat.format(date));
                    } else {
                        videoHolder.dateText.setText("");
                    }

                    // A missing duration shows "00:00"; otherwise formatDuration gives hours,
                    // minutes and seconds.
                    if (this.items.get(position).durationMs == null) {
                        videoHolder.durationText.setText("00:00");
                    } else {
                        videoHolder.durationText.setText(formatDuration(this.items.get(position).durationMs));
                    }
                } catch (Exception e) {
                }
                videoHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is tied to bind-time index position, and VideoClickListener
                        // opens the player once the ad callback fires.
                        AdManager.getInstance(activity).showInterstitial(activity, new VideoClickListener(VideoAdapter.this, position), "", AdManager.itemPlacement);

                    }
                });

            } else {
                AdViewHolder adHolder = (AdViewHolder) holder;

                // The banner is requested on every bind of an ad row, including when a recycled
                // holder is bound again.
                AdManager.getInstance(activity).showNativeBanner(adHolder.adContainer);

            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 comes from getItemViewType's "ad" check and gets the banner layout;
            // every other type is a video row.
            if (viewType == 1) {
                return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad, parent, false));
            }
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_video, parent, false));
        }

        /**
         * Values under 1024, negative ones included, print as whole bytes, so 512 gives "512 B".
         */
        public String formatSize(long bytes) {
            if (bytes < 1024) {
                StringBuilder sb = new StringBuilder();
                sb.append(bytes);
                sb.append(" B");
                return sb.toString();
            }
            // The unit exponent is floor(log2(bytes)) / 10; for 1536, 63 - 53 = 10, giving
            // exponent 1, so the result is 1536 / 1024 = "1.5 KB".
            int unitIndex = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
            // Because bytes is at least 1024 here, the exponent is between 1 and 6 for a long, so
            // the blank at index 0 of " KMGTPE" is never picked.
            return String.format("%.1f %sB", ((double) bytes) / (1L << (unitIndex * 10)), " KMGTPE".charAt(unitIndex));
        }

        /**
         * Splits milliseconds into hours and the leftover minutes and seconds: 3725000 ms is 1 h,
         * 62 - 60 = 2 min and 3725 - 3720 = 5 s, giving "01:02:05". Hours are not capped at 24,
         * and the argument must be non-null because it is unboxed.
         */
        @SuppressLint({"DefaultLocale"})
        public final String formatDuration(Long durationMs) {
            return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs), TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
        }

        /**
         * Views of one video row; actionButton is the view whose tap starts the
         * interstitial-then-play flow.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView nameText;
            public TextView sizeText;
            public TextView actionButton;
            public TextView durationText;
            public TextView dateText;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.ivThumb);
                this.nameText = view.findViewById(R.id.tvName);
                this.sizeText = view.findViewById(R.id.tvVideoSize);
                this.durationText = view.findViewById(R.id.tvDuration);
                this.dateText = view.findViewById(R.id.tvDate);
                this.actionButton = view.findViewById(R.id.ad_call_to_action);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;

            public AdViewHolder(View view) {
                super(view);
                this.adContainer = view.findViewById(R.id.ad_native_banner);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.hd_frag_video_list_frag, viewGroup, false);
        this.activity = getActivity();
        this.videoRecycler = view.findViewById(R.id.videoListRecycler);
        adLayout = view.findViewById(R.id.testlay);
        // Loader id 1 on the activity's LoaderManager; initLoader reuses an existing loader with
        // this id and redelivers its last result rather than querying again.
        this.activity.getLoaderManager().initLoader(1, null, this);
        return view;
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The projection covers every column onLoadFinished reads, and rows come newest datetaken
        // first.
        return new CursorLoader(getContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "title", "_data", "_size", "datetaken", "duration"}, null, null, "datetaken DESC");
    }

    public void onLoaderReset(Loader loader) {
    }
}

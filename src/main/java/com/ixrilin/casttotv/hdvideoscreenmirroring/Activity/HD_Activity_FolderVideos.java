/*
 * Lists the videos that sit directly inside one folder. onCreate stores the folder path from the
 * "uri" extra in the static loaderArgs and starts loader 11. onCreateLoader turns that path into a
 * MediaStore query, and onLoadFinished turns each cursor row into a VideoItem, inserts null rows
 * where native ads go, and gives the result to VideoAdapter. AppUtils.items gets a path-only copy
 * of every video in list order, and a tap finds the video's index there before handing it to
 * VideoPlayerOpener behind an interstitial. The static isEmpty becomes true when the folder
 * returns no rows, just before the screen closes.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import media.VideoItem;
import ads.AdManager;
import app.listeners.VideoPlayerOpener;
import app.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HD_Activity_FolderVideos extends HD_Activity_Base implements LoaderManager.LoaderCallbacks {

   /**
    * Set true only when a finished query had zero rows; onResume and onBackPressed set it back to
    * false.
    */
   public static boolean isEmpty;

   public RecyclerView recyclerView;
   public TextView titleView;
   /**
    * Sum of the numeric _size values of the latest load; reset to 0 at the start of each
    * onLoadFinished.
    */
   public long totalSize;
   /**
    * videos holds one entry per cursor row, and rows is the adapter's list: the same videos with
    * null entries marking ad slots.
    */
   public ArrayList<VideoItem> videos = new ArrayList<>();
   public ArrayList<VideoItem> rows = new ArrayList<>();
   public VideoAdapter adapter;
   public String folderName;
   /**
    * Replaced with a new Bundle in every onCreate and read by onCreateLoader in place of its args
    * parameter, so a restart reuses the "folderpath" stored here.
    */
   public static Bundle loaderArgs;

   /**
    * Each field is the remainder after the larger unit is taken out: 3,725,000 ms gives 1 h, 62 -
    * 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05". %02d is only a minimum width, so 100 hours
    * prints as "100". The adapter checks for a null duration before calling, because unboxing null
    * would throw.
    */
   public static String formatDuration(HD_Activity_FolderVideos activity, Long durationMs) {
      return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs), TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
   }

   @Override
   public void onLoadFinished(Loader loader, Object data) {
      // A CursorLoader delivers a Cursor, so the cast holds for the loader built in
      // onCreateLoader.
      Cursor cursor = (Cursor) data;
      this.videos = new ArrayList<>();
      this.totalSize = 0;
      // When loader is null, only the reset of videos and totalSize above takes effect. An empty
      // result sets isEmpty and closes the screen.
      if (loader != null) {
         if (cursor.getCount() != 0) {
            // moveToFirst plus the moveToNext check at the bottom makes a do-while: each row is
            // read exactly once, and the loop ends after the last row.
            cursor.moveToFirst();
            while (true) {
               VideoItem item = new VideoItem();
               // datetaken is kept as a string; the adapter parses it later as milliseconds since
               // the epoch.
               item.dateTaken = (cursor.getString(cursor.getColumnIndexOrThrow("datetaken")));
               item.title = (cursor.getString(cursor.getColumnIndexOrThrow("title")));
               item.size = (cursor.getString(cursor.getColumnIndexOrThrow("_size")));
               item.path = (cursor.getString(cursor.getColumnIndexOrThrow("_data")));
               item.duration = (cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
               cursor.getLong(cursor.getColumnIndexOrThrow("height"));
               cursor.getLong(cursor.getColumnIndexOrThrow("width"));
               if (cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null) {
                  // A row without a size adds nothing to the total.
               } else {
                  this.totalSize += Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
               }
               this.videos.add(item);
               if (!cursor.moveToNext()) {
                  break;
               }
            }
            this.rows = new ArrayList<>();
            this.rows.clear();
            // AppUtils.items is replaced, not cleared. The list it held before is left untouched,
            // and from here on it holds only this folder's paths, in the same order as videos.
            AppUtils.items = new ArrayList<>();
            for (int i = 0; i < this.videos.size(); i++) {
               // a null row marks a native ad slot after every fourth video
               if (!(i == 0 || i % 4 != 0)) {
                  this.rows.add(null);
               }
               // With 9 videos, indices 4 and 8 get a null placed before them: v0..v3, null,
               // v4..v7, null, v8, which is 11 rows.
               this.rows.add(this.videos.get(i));
               VideoItem pathItem = new VideoItem();
               pathItem.path = this.videos.get(i).path;
               AppUtils.items.add(pathItem);
            }
            // The loop gives a folder of four or fewer videos no ad slot, so one null goes at the
            // end. For example, 3 videos give v0, v1, v2, null. With 5 videos the slot before v4
            // already exists.
            if (this.videos.size() <= 4) {
               this.rows.add(null);
            }
            if (!(this.videos == null || this.videos.size() == 0)) {
               // Each load builds a new adapter and layout manager, so a restarted loader replaces
               // the whole list, not just its changed rows.
               this.adapter = new VideoAdapter(this, this.rows);
               this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
               this.recyclerView.setAdapter(this.adapter);
               return;
            }
            return;
         }
         isEmpty = true;
         finish();
      }
   }

   /**
    * unitIndex is floor(log2(bytes)) / 10, which picks the power of 1024. For 1,572,864 bytes the
    * top bit is 20, so unitIndex is 2, and dividing by 2^20 gives "1.5 MB". The decimal separator
    * follows the default locale. Anything below 1024, negatives included, prints as plain bytes.
    */
   public String formatSize(long bytes) {
      if (bytes < 1024) {
         return bytes + " B";
      }
      int unitIndex = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
      return String.format("%.1f %sB", ((double) bytes) / ((double) (1L << (unitIndex * 10))), "KMGTPE".charAt(unitIndex - 1));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Reloads the folder only when request 1020 returns RESULT_OK. It reuses the static
      // loaderArgs saved in onCreate, and a new query runs in place of the finished one.
      if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
         getLoaderManager().restartLoader(11, loaderArgs, this);
      }
   }

   @Override
   public void onBackPressed() {
      // finish runs only from the interstitial callback's onComplete, so the screen stays open
      // until AdManager calls it.
      isEmpty = false;
            AdManager.getInstance(HD_Activity_FolderVideos.this).showInterstitial(HD_Activity_FolderVideos.this, new AdManager.AdCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            },"", AdManager.backPressAdType);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setContentView(R.layout.hd_act_folder_videos);
      // The bundle is created before initLoader below, because onCreateLoader reads it straight
      // away. Without the extras it stays empty.
      loaderArgs = new Bundle();
      findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            HD_Activity_FolderVideos.this.onBackPressed();
         }
      });
      // The extra header icon appears only when this AdManager flag is 1, and it opens the link
      // that AppUtils keeps.
      if (AdManager.qurekaFlag == 1) {
         findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
         findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               AppUtils.openStoredLink(HD_Activity_FolderVideos.this);
            }
         });
      }
      this.recyclerView = findViewById(R.id.rvFolderVideo);
      this.titleView = findViewById(R.id.tvTitle);
      if (getIntent().getExtras() != null) {
         loaderArgs.putString("folderpath", getIntent().getExtras().getString("uri"));
         // The title is the last segment of the path, as File.getName returns it.
         this.folderName = new File(getIntent().getExtras().getString("uri")).getName();
         this.titleView.setText(this.folderName);
      }
      // Id 11 is the same one that onActivityResult restarts, so both refer to this one loader.
      getLoaderManager().initLoader(11, loaderArgs, this);
   }

   @Override
   public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      String str = null;
      String[] selectionArgs = null;
      if (loaderArgs != null) {
         if (loaderArgs != null) {
            str = loaderArgs.getString("folderpath");
         }
         // videos directly inside the folder, not in its subfolders; LIKE's wildcards in the
         // folder's own path are escaped so that they match only themselves
         str = str.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
         selectionArgs = new String[]{str + "/%", str + "/%" + "/%"};
         str = "_data LIKE ? ESCAPE '\\' AND _data NOT LIKE ? ESCAPE '\\' ";
      }
      return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, str, selectionArgs, "datetaken DESC");
   }

   @Override
   public void onLoaderReset(Loader loader) {
   }

   @Override
   public void onResume() {
      super.onResume();
      // Coming back to this screen clears the empty flag set by an earlier load.
      isEmpty = false;
   }

   /**
    * A null row becomes view type 0, an ad holder with the native banner layout. Every other row
    * becomes type 1, a video holder.
    */
   public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      public Activity activity;
      public ArrayList<VideoItem> items;

      public class AdViewHolder extends RecyclerView.ViewHolder {
         public LinearLayout adContainer;

         public AdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.ad_native_banner);
         }
      }

      public class VideoViewHolder extends RecyclerView.ViewHolder {
         public TextView actionView;
         public TextView dateView;
         public TextView durationView;
         public TextView nameView;
         public TextView sizeView;
         public ImageView thumbView;

         public VideoViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvName);
            this.sizeView = view.findViewById(R.id.tvVideoSize);
            this.durationView = view.findViewById(R.id.tvDuration);
            this.dateView = view.findViewById(R.id.tvDate);
            this.thumbView = view.findViewById(R.id.ivThumb);
            // The tap target that opens the video is this view, found by the id ad_call_to_action
            // in the item layout.
            this.actionView = view.findViewById(R.id.ad_call_to_action);
         }
      }

      /** Click listener of a video row; its opener reads this adapter as {@code parent}. */
      public abstract class VideoClickListener implements View.OnClickListener {
         /**
          * Captures the enclosing adapter when the listener is created, so code given only the
          * listener can still reach the adapter.
          */
         public final VideoAdapter parent = VideoAdapter.this;
      }

      public VideoAdapter(Activity activity, ArrayList<VideoItem> items) {
         this.activity = activity;
         this.items = items;
      }

      @Override
      public int getItemViewType(int position) {
         return this.items.get(position) != null ? 1 : 0;
      }

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return viewType == 0 ? new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad, parent, false)) : new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_video, parent, false));
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
         if (getItemViewType(position) == 0) {
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
               // Each bind of an ad row asks AdManager to fill that row's container again.
               AdManager.getInstance(this.activity).showNativeBanner(adViewHolder.adContainer);
         } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // Glide loads the thumbnail from the file path itself.
            Glide.with(this.activity).load(this.items.get(position).path).into(videoViewHolder.thumbView);
            videoViewHolder.nameView.setText(this.items.get(position).title);
            // Parsing errors land in the empty catch, and the size, date and duration fields that
            // come after the failure keep the text they had.
            try {
               Log.e("mylog", "onBindViewHolder: " + this.items.get(position).size);
               if (this.items.get(position).size == null) {
                  // A missing size shows as "0 B" through the bytes branch of formatSize.
                  videoViewHolder.sizeView.setText(formatSize(0));
               } else {
                  videoViewHolder.sizeView.setText(formatSize(Long.parseLong(this.items.get(position).size)));
               }
               if (this.items.get(position).dateTaken != null) {
                  Date date = new Date(Long.parseLong(this.items.get(position).dateTaken));
                  // The date prints as day-month-year with dashes, using the default locale.
                  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                  String format = simpleDateFormat.format(date);
                  videoViewHolder.dateView.setText(format);
               } else {
                  videoViewHolder.dateView.setText("");
               }
               if (this.items.get(position).duration == null) {
                  // A null duration shows a two-field "00:00", while formatDuration always gives
                  // three fields.
                  videoViewHolder.durationView.setText("00:00");
               } else {
                  videoViewHolder.durationView.setText(HD_Activity_FolderVideos.formatDuration(HD_Activity_FolderVideos.this, this.items.get(position).duration));
               }
            } catch (Exception e) {
            }
            // A new listener is made on every bind and captures this row's position.
            videoViewHolder.actionView.setOnClickListener(new VideoClickListener() {
               public void onClick(View view) {
                  int index = 0;
                  // position counts rows that include ad nulls, so it is matched by path against
                  // AppUtils.items, which has none. Row 5 holds v4 and gives index 4. There is no
                  // break, so if paths repeat the last match wins, and an unmatched path leaves
                  // index at 0.
                  for (int i = 0; i < AppUtils.items.size(); i++) {
                     if (AppUtils.items.get(i).path.equals(VideoAdapter.this.items.get(position).path)) {
                        index = i;
                     }
                  }
                  // Both the path-list index and the row position go to VideoPlayerOpener,
                  // together with this listener so that it can read the adapter.
                  AdManager.getInstance(HD_Activity_FolderVideos.this).showInterstitial(HD_Activity_FolderVideos.this, new VideoPlayerOpener(this, index, position), "", AdManager.itemPlacement);

               }
            });
         }
      }
   }
}

/*
 * Lists the device's videos from the MediaStore in a RecyclerView, or shows an empty-state text
 * when there are none. onCreate starts loader 1, and onCreateLoader queries six columns, newest
 * first. onLoadFinished walks the cursor to rebuild the static videoItems and bucketNames lists
 * and to total the sizes, then attaches a VideoListAdapter. The static lists are replaced on each
 * load.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.adapters.VideoListAdapter;
import app.model.Metadata;
import app.util.AppUtils;
import ads.AdManager;

import java.io.File;
import java.util.ArrayList;

public class HD_Activity_SelectVideo extends HD_Activity_Base implements VideoListAdapter.AdCallback, LoaderManager.LoaderCallbacks {
    /**
     * Replaced, not cleared, on each load, so a reference taken earlier keeps the old list.
     */
    public static ArrayList<Metadata> videoItems = new ArrayList<>();
    /**
     * Distinct parent-folder names of the loaded videos, with "All" always first.
     */
    public static ArrayList<String> bucketNames = new ArrayList<>();
    public VideoListAdapter adapter;
    public boolean bucketFound;
    public TextView emptyView;
    public RecyclerView videoList;
    /**
     * Sum of the _size values of rows whose size parsed; a row with no size adds nothing.
     */
    public long totalSize;

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_SelectVideo.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_SelectVideo.this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_video_list);
        this.videoList = findViewById(R.id.videoListRv);
        this.emptyView = findViewById(R.id.tvNoData);
        // The views are looked up first because onLoadFinished uses emptyView and videoList.
        getLoaderManager().initLoader(1, null, this);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }

    }

    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_SelectVideo.this.finish();
            }
        }, "", AdManager.backPressAdType);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection filter is applied; datetaken DESC puts the newest videos first.
        return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "title", "_data", "_size", "datetaken", "duration"}, null, null, "datetaken DESC");
    }

    public void onLoaderReset(Loader loader) {
        new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "title", "_data", "_size", "datetaken", "duration"}, null, null, "date_added");
    }

    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        videoItems = new ArrayList<>();
        bucketNames = new ArrayList<>();
        this.bucketFound = false;
        // Reset on every delivery, since the loader can deliver again when the data changes.
        this.totalSize = 0;
        bucketNames.add("All");
        if (loader != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    // A row that throws anywhere, such as one with no path, is logged and skipped;
                    // its folder name may already have been added.
                    try {
                        File parent = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile();
                        // Folders are matched by name alone, so two folders with the same name
                        // share one entry. Trace: with [All, Camera] and parent Camera, index 0
                        // sets false, index 1 sets true and breaks, so nothing is added.
                        for (int i = 0; i < bucketNames.size(); i++) {
                            if (bucketNames.get(i).equals(parent.getName())) {
                                this.bucketFound = true;
                                break;
                            }
                            this.bucketFound = false;
                        }
                        if (!this.bucketFound) {
                            bucketNames.add(parent.getName());
                        }
                        Metadata track = new Metadata();
                        track.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        track.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        track.dateTaken = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                        track.size = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                        track.durationMs = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                        if (cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null) {
                            // A row with no size adds nothing to totalSize.
                        } else {
                            // Parsing comes before the add below, so a size that is not a number
                            // drops the row from videoItems as well.
                            this.totalSize += Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                        }
                        videoItems.add(track);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            // With no items the adapter is not set and the list stays hidden.
            if (videoItems.size() <= 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.videoList.setVisibility(View.GONE);
                return;
            }
            this.emptyView.setVisibility(View.GONE);
            this.videoList.setVisibility(View.VISIBLE);
            new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
            // The activity is passed both as the context and as the adapter's AdCallback.
            this.adapter = new VideoListAdapter(this, this, videoItems);
            this.videoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            this.videoList.setAdapter(this.adapter);
        }
    }
}

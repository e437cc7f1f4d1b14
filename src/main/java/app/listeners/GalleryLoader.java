/*
 * Builds the gallery screen's folder list from MediaStore and shows it. run() loads all image rows
 * and keeps one TrackInfo per bucket id, holding a cover path, a name, the date added and a
 * separately counted image total. It then sorts the folders with NameComparator and appends them
 * to the activity's galleryList. Next it hides the progress bar and shows either the empty-state
 * layout or a three-column grid, whose adapter list has ad placeholder entries mixed in, and it
 * attaches GalleryAdapterListener to the new ImageFolderAdapter. Both CursorLoader queries run
 * synchronously through loadInBackground inside run() itself.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;

import adlib.MediaStoreHelper;
import app.adapters.ImageFolderAdapter;
import app.model.TrackInfo;
import app.util.NameComparator;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GalleryLoader implements Runnable {

    public final HD_Activity_Gallery activity;

    @Override
    public final void run() {
        int columnId;
        int columnPath;
        int colDisplayName;
        int colDateAdded;
        // folders collects one entry per bucket, and bucketList holds the bucket ids already seen
        // so that later rows of the same bucket are skipped.
        List<TrackInfo> folders = new ArrayList<>();
        List<String> bucketList = new ArrayList<>();
        // Only image rows are queried, newest first by date added, so the first row seen for a
        // bucket is its newest image.
        Cursor cursor = new CursorLoader(activity, MediaStoreHelper.contentUri(),
                MediaStoreHelper.projection(),
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null,
                MediaStore.MediaColumns.DATE_ADDED + " " + ("DESC")).loadInBackground();
        int count;

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // The column indexes are looked up again for every row, and getColumnIndexOrThrow
                // throws if the projection lacks any of these columns.
                colDisplayName = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                columnPath = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                columnId = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID);
                colDateAdded = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED);

                String folder = cursor.getString(colDisplayName);
                // Without a bucket display name, the folder takes the name of the file's parent
                // directory, for example Camera for /sdcard/DCIM/Camera/a.jpg; a path with no
                // parent throws NullPointerException.
                if (folder == null) {
                    File file = new File(cursor.getString(columnPath));
                    folder = Objects.requireNonNull(file.getParentFile()).getName();
                }
                String bucketId = cursor.getString(columnId);

                if (!bucketList.contains(bucketId)) {
                    TrackInfo trackInfo = new TrackInfo();
                    // The cover is the bucket's newest image.
                    trackInfo.bucketId = bucketId;
                    trackInfo.coverPath = cursor.getString(columnPath);
                    trackInfo.folderName = folder;
                    trackInfo.dateAdded = cursor.getString(colDateAdded);
                    // Each new bucket gets a second query for its image rows, and count is the
                    // number of rows iterated, so a bucket with 12 images gets imageCount "12".
                    String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                            + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND "
                            + MediaStore.MediaColumns.BUCKET_ID + " like?";
                    Cursor countCursor = new CursorLoader(activity, MediaStoreHelper.contentUri(),
                            MediaStoreHelper.projection(), selection, new String[]{String.valueOf(bucketId)}, null).loadInBackground();

                    count = 0;
                    if (countCursor != null && countCursor.getCount() > 0) {
                        while (countCursor.moveToNext()) {
                            count++;
                        }
                    }
                    if (countCursor != null) {
                        countCursor.close();
                    }
                    trackInfo.imageCount = String.valueOf(count);
                    folders.add(trackInfo);
                    bucketList.add(bucketId);
                }
            }
        }


        if (cursor != null) {
            cursor.close();
        }

        // Folders are sorted by the text of their date added, newest first.
        Collections.sort(folders, NameComparator.INSTANCE);
        // The folders are appended, so anything already in galleryList stays ahead of them.
        activity.galleryList.addAll(folders);

        activity.progressBar.setVisibility(View.GONE);
        if (activity.galleryList.isEmpty()) {
            activity.galleryRecycler.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.galleryRecycler.setVisibility(View.VISIBLE);
            List<TrackInfo> items = new ArrayList<>();
            // Insert an ad placeholder after every six folders
            if (activity.galleryList.size() > 6) {
                for (int i = 0; i < activity.galleryList.size(); i++) {
                    // An ad goes before index 6, 12 and so on, but never first: 14 folders give
                    // folders 0 to 5, ad, 6 to 11, ad, 12 and 13, for 16 entries, while 12 folders
                    // get only one ad.
                    if (items.size() != 0 && i % 6 == 0) {
                        TrackInfo adItem = new TrackInfo();
                        // An ad entry is marked only by bucketId set to "ad".
                        adItem.bucketId = "ad";
                        items.add(adItem);
                    }
                    items.add(activity.galleryList.get(i));
                }
            } else {
                // With one to six folders, a single ad is added after all of them, so 6 folders
                // give 7 entries.
                items.addAll(activity.galleryList);
                TrackInfo adItem = new TrackInfo();
                adItem.bucketId = "ad";

                items.add(adItem);
            }

            GridLayoutManager glm = new GridLayoutManager(activity, 3);
            // GallerySpanSizeLookup decides how many of the 3 columns each entry spans.
            glm.setSpanSizeLookup(new GallerySpanSizeLookup(activity));
            activity.galleryRecycler.setLayoutManager(glm);
            // The adapter receives items, the list that includes the ad entries, while galleryList
            // keeps only folders.
            activity.folderAdapter = new ImageFolderAdapter(activity, items);
            activity.galleryRecycler.setAdapter(activity.folderAdapter);
            activity.folderAdapter.listener = new GalleryAdapterListener(activity);
        }
    }

    public GalleryLoader(HD_Activity_Gallery activity) {
        this.activity = activity;
    }
}

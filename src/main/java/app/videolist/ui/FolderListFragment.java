/*
 * Groups the device's videos by the directory that holds them and shows one row per folder in a
 * RecyclerView. onResume starts a MediaStore video query on the activity's LoaderManager.
 * onLoadFinished folds each file into an entry keyed by its parent directory and counts the files
 * in each folder. It then copies the folders into folderRows with null entries spliced in and
 * attaches a fresh FolderAdapter. onResume and the loader callbacks rely on the activity, context
 * and RecyclerView that onViewCreated sets.
 */
package app.videolist.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderAdapter;
import app.model.MediaInfo;

import androidx.fragment.app.Fragment;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FolderVideos;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import java.io.File;
import java.util.ArrayList;

public class FolderListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public FolderAdapter folderAdapter;
    public RecyclerView folderRecycler;
    public Context context;
    public Activity activity;
    public boolean folderFound;

    /**
     * Display list handed to FolderAdapter: the folders in scan order with null entries inserted,
     * rebuilt on every load.
     */
    public ArrayList<MediaInfo> folderRows;
    /**
     * One entry per distinct parent directory; an empty list tells onResume to query again.
     */
    public ArrayList<MediaInfo> folders = new ArrayList<>();

    public FolderListFragment() {
        folderRows = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loader id 2 keeps this query apart from the video list's id 1 on the same activity
        // LoaderManager; initLoader reuses an existing loader with that id and redelivers its last
        // cursor.
        if (HD_Activity_FolderVideos.isEmpty || this.folders.size() <= 0) {
            this.activity.getLoaderManager().initLoader(2, null, this);
        }
    }

    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        this.folders = new ArrayList<>();
        this.folderFound = false;
        if (loader != null) {
            String dataColumn = "_data";
            if (cursor.getCount() != 0) {
                this.folders = new ArrayList<>();
                cursor.moveToFirst();
                try {
                    cursor.moveToFirst();
                    int i = 0;
                    do {
                        try {
                            // Folder identity is the parent directory's absolute path, so
                            // /a/b/x.mp4 is counted under /a/b.
                            File parentFile = new File(cursor.getString(cursor.getColumnIndexOrThrow(dataColumn))).getParentFile();
                            int index = 0;
                            // Linear scan for an entry with the same path; on a match i holds its
                            // index, otherwise folderFound ends false and a new entry is added.
                            while (true) {
                                if (index < this.folders.size()) {
                                    if (this.folders.get(index).path.equals(parentFile.getAbsolutePath())) {
                                        this.folderFound = true;
                                        i = index;
                                        break;
                                    } else {
                                        this.folderFound = false;
                                        index++;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (folderFound) {
                                // Incremented once per matching file.
                                this.folders.get(i).videoCount = this.folders.get(i).videoCount + 1;
                            } else {
                                // A new folder starts with count 1 and keeps this file's path as
                                // its third value; with the query sorted by datetaken descending,
                                // that is the first file met in that folder.
                                this.folders.add(new MediaInfo(parentFile.getAbsolutePath(), parentFile.getName(), cursor.getString(cursor.getColumnIndexOrThrow(dataColumn)), 1, false, String.valueOf(parentFile.lastModified())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.folderRows = new ArrayList<>();
            this.folderRows.clear();
            // A null goes before every fourth folder after the first: with 9 folders, nulls land
            // before folders 4 and 8, giving 11 rows.
            for (int i = 0; i < this.folders.size(); i++) {
                if (!(i == 0 || i % 4 != 0)) {

                    this.folderRows.add(null);
                }
                this.folderRows.add(this.folders.get(i));
            }
            // With fewer than four folders one trailing null is appended, so zero folders still
            // yields one row; exactly four folders get no null at all.
            if(this.folders.size()<4)
                this.folderRows.add(null);


            if (this.folderRows != null && this.folderRows.size() != 0) {
                this.folderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                this.folderAdapter = new FolderAdapter(getActivity(), this.folderRows);
                this.folderRecycler.setAdapter(this.folderAdapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.hd_frag_folder_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.context = getContext();
        this.activity = getActivity();
        this.folderRecycler = view.findViewById(R.id.rvFolder);
        this.folders = new ArrayList<>();
    }

    /**
     * Of this projection only _data is read in onLoadFinished; rows arrive newest datetaken first.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "_data", "date_added"}, null, null, "datetaken DESC");
    }

    public void onLoaderReset(Loader loader) {
        new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "_data", "date_added"}, null, null, "date_added");
    }
}

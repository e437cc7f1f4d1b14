package shared.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import adlib.MediaStoreHelper;
import app.model.Label;

import java.util.ArrayList;

/**
 * Reads the images of one gallery folder from MediaStore, newest first, as the labels the folder
 * grid and the full view show (each label's path is the image file).
 */
public class GalleryStore {

    /**
     * The images whose bucket id is the given one, from the same table and media type that
     * GalleryLoader counts them in. Rows without a file path are left out.
     */
    public static ArrayList<Label> getFolderItems(Context context, String bucketId) {
        ArrayList<Label> items = new ArrayList<>();
        // Matching on media type as well as bucket keeps videos and other files of the same folder
        // out of the list.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND "
                + MediaStore.MediaColumns.BUCKET_ID + "=?";
        // A null bucketId is bound as the text "null" because it goes through String.valueOf.
        Cursor cursor = context.getContentResolver().query(MediaStoreHelper.contentUri(),
                MediaStoreHelper.projection(), selection, new String[]{String.valueOf(bucketId)},
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) {
            return items;
        }
        int columnPath = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(columnPath);
            if (path != null) {
                Label label = new Label();
                label.path = path;
                items.add(label);
            }
        }
        cursor.close();
        return items;
    }
}

package adlib;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Where the gallery reads its images: MediaStore's external files table (the queries pick the
 * image rows by media type) and the columns a folder entry is built from.
 */
public class MediaStoreHelper {

    /** The external files table; its rows of media type 1 are the images. */
    public static Uri contentUri() {
        return MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    }

    /** Image path, folder id and name, and date added, as GalleryLoader reads them. */
    public static String[] projection() {
        return new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE
        };
    }
}

package app.listeners;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util.AppUtils;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;

import java.io.File;
import java.util.ArrayList;

/**
 * Dialog confirmation that deletes the image at filePath, using MediaStore on Android R and above
 * and direct file removal below it or for a file that MediaStore doesn't hold.
 */
public final class DeleteFileClick implements DialogInterface.OnClickListener {

    public final HD_Activity_FullView activity;

    public final String filePath;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(filePath);
        String[] scanPaths = new String[1];
        scanPaths[0] = file.getAbsolutePath();

        // A media scan is requested first so the store's view of the file is refreshed; the
        // listener handles the result.
        MediaScannerConnection.scanFile(activity, scanPaths, null, new FullViewMediaScanListener(activity));

        ArrayList<Uri> paths = new ArrayList<>();

        String path = file.getAbsolutePath();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Images.Media.DATA + "=? ";
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        // Look up the image's content id by its file path so it can be deleted.
        Cursor cursor = activity.getContentResolver().query(images,
                projection,
                where, new String[]{path}, null);
        Uri uri = null;
        // If no row matches, the uri stays null and the file is removed directly below.
        if (cursor != null && cursor.moveToFirst()) {
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
        }
        if (cursor != null) {
            cursor.close();
        }
        paths.add(uri);
        // On R and above, deletion of a MediaStore row goes through a system consent request; the
        // result arrives with request code 1020, and the activity is not finished here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uri != null) {

            PendingIntent pendingIntent = MediaStore
                    .createDeleteRequest(activity.getContentResolver(), paths);
            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1020,
                        null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        } else {
            // Below R, or without a row, the file is deleted directly, and selectedPath records
            // the label currently shown before the activity finishes.
            if (file.exists()) {
                file.delete();
            }
            // This must run before finish() while the pager is still valid; labels must contain
            // the current pager index.
            HD_Activity_FullView.selectedPath = AppUtils.labels.get(activity.pager.getCurrentItem()).path;

            dialog.dismiss();
            activity.finish();
            // Flag set after finishing so the caller can detect the deletion.
            HD_Activity_FullView.deleted = true;
        }
    }

    public DeleteFileClick(HD_Activity_FullView activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
}

/*
 * Serves as the completion callback for a MediaScannerConnection scan, which receives the scanned
 * path and its content Uri; its body performs no work with either.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;

public class FullViewMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public FullViewMediaScanListener(HD_Activity_FullView activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}

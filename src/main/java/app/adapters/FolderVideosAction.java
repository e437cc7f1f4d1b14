/*
 * Ad callback whose onComplete opens the folder-videos screen for the folder at a fixed position
 * in the folder adapter. The folder's path goes in the "uri" extra, and the folder is read when
 * onComplete runs, not when the action is built.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FolderVideos;

import ads.AdManager;

import java.io.File;

public final class FolderVideosAction implements AdManager.AdCallback {
    public final FolderAdapter.FolderClickListener holder;
    public final int position;

    public FolderVideosAction(FolderAdapter.FolderClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override 
    public final void onComplete() {
        // Passing the path through File normalizes separators, so "/a//b/" becomes "/a/b".
        String path = new File(holder.adapter.folders.get(position).path).toString();
        Intent intent = new Intent(holder.adapter.activity, HD_Activity_FolderVideos.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", path);
        intent.putExtras(bundle);
        holder.adapter.activity.startActivity(intent);
    }
}

/*
 * Ad callback that opens HD_Activity_VideoPlayer for one video of the folder videos list when
 * AdManager calls onComplete, reaching the activity and the items through the click listener's
 * parent adapter.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import ads.AdManager;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FolderVideos;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_VideoPlayer;

public final class VideoPlayerOpener implements AdManager.AdCallback {

    public final HD_Activity_FolderVideos.VideoAdapter.VideoClickListener owner;

    public final int position;

    public final int index;

    @Override
    public final void onComplete() {
        HD_Activity_FolderVideos.VideoAdapter.VideoClickListener listener = owner;
        Intent intent = new Intent(listener.parent.activity, HD_Activity_VideoPlayer.class);
        Bundle bundle = new Bundle();
        // position travels as the "pos" extra through a Bundle that putExtras merges in, while
        // index separately picks the entry whose path becomes the "URL" extra, so the two values
        // are used independently.
        bundle.putInt("pos", position);
        intent.putExtra("URL", listener.parent.items.get(index).path);
        intent.putExtras(bundle);
        listener.parent.activity.startActivity(intent);
    }

    public VideoPlayerOpener(HD_Activity_FolderVideos.VideoAdapter.VideoClickListener owner, int position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }
}

/*
 * Ad callback that starts the video player, putting the path of the video at a fixed position in
 * the video list adapter into the "URL" extra.
 */
package app.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_VideoPlayer;

import ads.AdManager;

public final class VideoPlayerAction implements AdManager.AdCallback {
    public final VideoListAdapter.VideoClickListener holder;
    public final int position;

    public VideoPlayerAction(VideoListAdapter.VideoClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override  
    public final void onComplete() {
        Intent intent = new Intent(holder.adapter.activity, HD_Activity_VideoPlayer.class);
        Bundle bundle = new Bundle();
        // The path is read when onComplete runs, so it reflects the adapter's list at that moment.
        intent.putExtra("URL", holder.adapter.items.get(position).path);
        intent.putExtras(bundle);
        holder.adapter.activity.startActivity(intent);
    }
}

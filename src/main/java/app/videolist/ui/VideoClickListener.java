package app.videolist.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_VideoPlayer;

import ads.AdManager;

import java.util.Objects;

public final class VideoClickListener implements AdManager.AdCallback {
    public final VideoListFragment.VideoAdapter adapter;
    public final int position;

    @Override
    public final void onComplete() {
        // position indexes the adapter's items list, which includes "ad" rows, so it is an index
        // into items, not into the raw video list.
        Objects.requireNonNull(adapter);


        Intent intent = new Intent(adapter.activity, HD_Activity_VideoPlayer.class);
        Bundle bundle = new Bundle();

        // The "URL" extra carries the file path, not a web address.
        intent.putExtra("URL", adapter.items.get(position).path);
        intent.putExtras(bundle);


        adapter.activity.startActivity(intent);
    }

    public VideoClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

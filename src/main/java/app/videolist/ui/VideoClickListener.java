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
        // Fields are copied to locals before use; position indexes the adapter's items list, which
        // includes "ad" rows, so it is an index into items, not into the raw video list.
        VideoListFragment.VideoAdapter adapter1 = adapter;
        int position1 = position;
        Objects.requireNonNull(adapter1);


        Intent intent = new Intent(adapter1.activity, HD_Activity_VideoPlayer.class);
        Bundle bundle = new Bundle();

        // The "URL" extra carries the file path, not a web address.
        intent.putExtra("URL", adapter1.items.get(position1).path);
        intent.putExtras(bundle);


        adapter1.activity.startActivity(intent);
    }

    public VideoClickListener(VideoListFragment.VideoAdapter adapter1, int position1) {
        adapter = adapter1;
        position = position1;
    }
}

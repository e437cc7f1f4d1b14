/*
 * Handles a tap on a VideoAdapter row by switching HD_Activity_MainPlayer into its two-pane
 * playback state. It shows the two video containers and the light view, hides the projector and
 * mobile layouts, and creates two new PlayerFragments. Each fragment gets a bundle with "type" 0
 * or 1 and the same video path, and goes into proVideoLL or moVideoLL through its own fragment
 * transaction.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_MainPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.videolist.ui.PlayerFragment;

public class PlayerClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public PlayerClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be this activity. Any other OnVideoClickListener makes this
        // cast throw ClassCastException.
        HD_Activity_MainPlayer player = (HD_Activity_MainPlayer) this.adapter.listener;
        player.proVideoLayout.setVisibility(View.VISIBLE);
        player.moVideoLayout.setVisibility(View.VISIBLE);

        player.mProjectorLayout.setVisibility(View.GONE);
        player.mobileLayout.setVisibility(View.GONE);
        player.lightView.setVisibility(View.VISIBLE);
        // Each click creates new fragments and replaces the ones the activity held before.
        player.playerFragmentTop = new PlayerFragment();
        player.playerFragmentBottom = new PlayerFragment();
        Bundle topBundle = new Bundle();
        topBundle.putInt("type", 0);
        // Both panes get the same path. The position refers to player.videoPaths, which must line
        // up with the adapter's own paths list.
        topBundle.putString("path", player.videoPaths.get(position));
        player.playerFragmentTop.setArguments(topBundle);
        Bundle bottomBundle = new Bundle();
        bottomBundle.putInt("type", 1);
        bottomBundle.putString("path", player.videoPaths.get(position));
        player.playerFragmentBottom.setArguments(bottomBundle);
        FragmentManager topManager = player.getSupportFragmentManager();
        FragmentTransaction topTransaction = topManager.beginTransaction();
        topTransaction.replace(R.id.proVideoLL, player.playerFragmentTop);
        // commit is asynchronous, so both replacements are queued in order and run later on the
        // main thread.
        topTransaction.commit();

        FragmentManager bottomManager = player.getSupportFragmentManager();
        FragmentTransaction bottomTransaction = bottomManager.beginTransaction();
        bottomTransaction.replace(R.id.moVideoLL, player.playerFragmentBottom);
        bottomTransaction.commit();
    }
}

/*
 * Hosts one HD_Player_VideoPlayer that auto-plays the path passed in the fragment arguments. With
 * argument type 1 the player reports play events to PlayerListener, which drives the light
 * animation on the host HD_Activity_MainPlayer; any other type disables the player's controls.
 * releasePlayer assumes onCreateView has already set videoPlayer.
 */
package app.videolist.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.player.PlayerCallback;

import androidx.fragment.app.Fragment;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_MainPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

public class PlayerFragment extends Fragment {

    public View rootView;
    public HD_Player_VideoPlayer videoPlayer;
    public String videoPath;
    public int sourceType;

    /**
     * Resets the MediaPlayer and clears isPrepared, then tries stop while ignoring anything it
     * throws, removes the pending progress and hide-controls runnables and restores the play icon
     * before release. With no MediaPlayer only release runs.
     */
    public void releasePlayer() {
        HD_Player_VideoPlayer player = this.videoPlayer;
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            player.isPrepared = false;
            mediaPlayer.reset();
            player.isPrepared = false;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable unused) {
            }
            Handler handler = player.handler;
            if (handler != null) {
                handler.removeCallbacks(player.progressRunnable);
                player.handler.removeCallbacks(player.hideControlsRunnable);
                player.playPauseButton.setImageDrawable(player.playDrawable);
            }
        }
        this.videoPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.hd_fragment_player, viewGroup, false);
        // Arguments must be set; type defaults to 0 and path is handed to Uri.parse as is.
        this.sourceType = getArguments().getInt("type", 0);
        this.videoPath = getArguments().getString("path");
        this.videoPlayer = this.rootView.findViewById(R.id.bVideoPlayer);
        this.videoPlayer.setAutoPlay(true);
        this.videoPlayer.setHideControlsOnPlay(true);
        this.videoPlayer.setSource(Uri.parse(this.videoPath));
        if (this.sourceType == 1) {
            this.videoPlayer.setCallback(new PlayerListener());
        } else {
            this.videoPlayer.disableControls();
        }
        return this.rootView;
    }

    /**
     * Each non-empty callback casts getActivity to HD_Activity_MainPlayer, so with type 1 the host
     * must be that activity or the cast fails.
     */
    public class PlayerListener implements PlayerCallback {

        @Override
        public void onPrepared(HD_Player_VideoPlayer player) {
        }

        @Override
        public void onPlayStateChanged(HD_Player_VideoPlayer player, boolean isPlaying) {
        }

        /**
         * Completion and stop halt mBLightAnimation directly, while pause goes through
         * StopAnimation.
         */
        @Override
        public void onCompletion(HD_Player_VideoPlayer player) {
            ((HD_Activity_MainPlayer) getActivity()).mBLightAnimation.stop();
        }

        @Override
        public void onError(HD_Player_VideoPlayer player, Exception exc) {
        }

        @Override
        public void onStart(HD_Player_VideoPlayer player) {
            ((HD_Activity_MainPlayer) getActivity()).StartAnimation();
        }

        @Override
        public void onStop(HD_Player_VideoPlayer player) {
            ((HD_Activity_MainPlayer) getActivity()).mBLightAnimation.stop();
        }

        @Override
        public void onVolumeChanged(int volume) {
        }

        @Override
        public void onPause(HD_Player_VideoPlayer player) {
            ((HD_Activity_MainPlayer) getActivity()).StopAnimation();
        }
    }
}

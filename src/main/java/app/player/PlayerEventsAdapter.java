/*
 * Implements every PlayerCallback method with an empty body, so a listener can extend it and
 * override only the events it needs.
 */
package app.player;

import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;

public class PlayerEventsAdapter implements PlayerCallback {
    @Override
    public void onVolumeChanged(int volume) {

    }

    /**
     * Unless overridden, errors passed here are dropped without logging.
     */
    @Override
    public void onError(HD_Player_VideoPlayer videoPlayer, Exception exception) {

    }

    @Override
    public void onPrepared(HD_Player_VideoPlayer videoPlayer) {

    }

    @Override
    public void onCompletion(HD_Player_VideoPlayer videoPlayer) {

    }

    @Override
    public void onPlayStateChanged(HD_Player_VideoPlayer videoPlayer, boolean isPlaying) {

    }

    @Override
    public void onStart(HD_Player_VideoPlayer videoPlayer) {

    }

    @Override
    public void onPause(HD_Player_VideoPlayer videoPlayer) {

    }

    @Override
    public void onStop(HD_Player_VideoPlayer videoPlayer) {

    }
}

/*
 * Player event contract in which every event except a volume change carries an
 * HD_Player_VideoPlayer, so one listener can serve several players.
 */
package app.player;

import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;

public interface PlayerCallback {

    void onVolumeChanged(int volume);

    void onError(HD_Player_VideoPlayer videoPlayer, Exception exception);

    void onPrepared(HD_Player_VideoPlayer videoPlayer);

    void onCompletion(HD_Player_VideoPlayer videoPlayer);

    void onPlayStateChanged(HD_Player_VideoPlayer videoPlayer, boolean isPlaying);

    void onStart(HD_Player_VideoPlayer videoPlayer);

    void onPause(HD_Player_VideoPlayer videoPlayer);

    void onStop(HD_Player_VideoPlayer videoPlayer);
}

/*
 * Exercises the main player screen: theme stepping, its two video lists, and the pair of pane
 * players that a tapped row starts together with the light animation. setUp gives every media
 * source a fixed length through ShadowMediaPlayer, registers two empty video files through
 * MediaRows, and waits until the screen's lists are loaded. play() lays out a list, taps a row and
 * returns the bottom pane's player. The tests then drive that player's controls and touch
 * handling, and the top pane's player follows it.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_MainPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/** The main player's themes, its two video lists and the pane players with the light. */
@RunWith(RobolectricTestRunner.class)
public class MainPlayerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private HD_Activity_MainPlayer main;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 1000 ms duration and prepares with no delay, so players
        // start within a short idle and reach the end after 1000 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaRows rows = MediaRows.install();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getFilesDir(), "Videos/m" + i + ".mp4");
            file.getParentFile().mkdirs();
            file.createNewFile();
            // m0 gets date 100 and m1 gets date 99.
            rows.add(file, 3, 100 - i, 1000);
        }
        main = Robolectric.buildActivity(HD_Activity_MainPlayer.class).setup().get();
        // Polls up to 500 times, about 2.5 s of real sleep, until topAdapter is set. The sleep
        // lets work off the main looper run, and idle runs whatever it posts back. If the limit
        // passes, topAdapter stays null and the tests fail on it.
        for (int i = 0; i < 500 && main.topAdapter == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int drawable(ImageView view) {
        // Resource id the view's drawable was created from, so tests can compare against
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps row {@code position} of {@code list} and lets both pane players prepare. */
    private HD_Player_VideoPlayer play(RecyclerView list, int position) {
        // Without a measure and a layout, no holder exists at that position and the lookup returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLay).performClick();
        // 10 ms of looper time lets both players, which prepare with no delay, start playing.
        idle(10);
        return main.playerFragmentBottom.videoPlayer;
    }

    @Test
    public void themesStepWithinBoundsAndARowPlaysInBothPanesWithTheLight() {
        // Starts on theme 1, and previous at the first theme stays there. Fourteen nexts, two more
        // than the 12 needed, stop at theme 13 with mobile image 4; one previous then gives theme
        // 12 and mobile image 3.
        assertEquals(R.drawable.hd_theme1, drawable(main.screenImage));
        main.previousButton.performClick();
        assertEquals(R.drawable.hd_theme1, drawable(main.screenImage));
        for (int i = 0; i < 14; i++) {
            main.nextButton.performClick();
        }
        assertEquals(R.drawable.hd_theme13, drawable(main.screenImage));
        assertEquals(R.drawable.hd_mobile4, drawable(main.mobileImage));
        main.previousButton.performClick();
        assertEquals(R.drawable.hd_theme12, drawable(main.screenImage));
        assertEquals(R.drawable.hd_mobile3, drawable(main.mobileImage));

        assertEquals(2, main.topAdapter.getItemCount());
        assertEquals(2, main.bottomAdapter.getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.topNoVideo).getVisibility());
        // Row 1 of the top list is m1.mp4; both panes load that same path.
        HD_Player_VideoPlayer bottom = play(main.topRecycler, 1);
        String path = new File(app.getFilesDir(), "Videos/m1.mp4").getPath();
        assertEquals(path, main.playerFragmentTop.videoPath);
        assertEquals(path, main.playerFragmentBottom.videoPath);
        assertEquals(View.VISIBLE, main.proVideoLayout.getVisibility());
        assertEquals(View.VISIBLE, main.moVideoLayout.getVisibility());
        assertEquals(View.GONE, main.mProjectorLayout.getVisibility());
        assertEquals(View.VISIBLE, main.lightView.getVisibility());
        // Only the bottom pane takes input: the top player's controls are off, and the bottom
        // play/pause button pauses and resumes both players and the light animation together.
        assertTrue(main.playerFragmentTop.videoPlayer.controlsDisabled);
        assertTrue(bottom.mediaPlayer.isPlaying());
        HD_Player_VideoPlayer top = main.playerFragmentTop.videoPlayer;
        assertTrue(top.mediaPlayer.isPlaying());
        assertTrue(main.mBLightAnimation.isRunning());

        bottom.playPauseButton.performClick();
        assertFalse(bottom.mediaPlayer.isPlaying());
        assertFalse(top.mediaPlayer.isPlaying());
        assertFalse(main.mBLightAnimation.isRunning());
        bottom.playPauseButton.performClick();
        assertTrue(top.mediaPlayer.isPlaying());
        assertTrue(main.mBLightAnimation.isRunning());
        // 1000 ms is the full length set in setUp, so playback ends and the light animation stops
        // with it.
        idle(1000);
        assertFalse(main.mBLightAnimation.isRunning());

        // The first back releases the bottom player and restores the layout without the light;
        // only the second back finishes the screen.
        main.onBackPressed();
        assertNull(bottom.mediaPlayer);
        assertEquals(View.GONE, main.proVideoLayout.getVisibility());
        assertEquals(View.VISIBLE, main.mobileLayout.getVisibility());
        assertEquals(View.GONE, main.lightView.getVisibility());
        assertFalse(main.mBLightAnimation.isRunning());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * A single-pointer event at the given point, with both its down time and its event time set to
     * now.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void paneSwipeNeedsOver100PxAndKeepsTheAxisItStartedOn() {
        HD_Player_VideoPlayer bottom = play(main.bottomRecycler, 0);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0 so that a vertical swipe changing it shows up.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        // Moving from (10,10) to (110,110) is exactly 100 px on each axis, not over 100, so no
        // swipe starts. At (170,110) dx is 160, so a horizontal seek starts, shows the info view
        // and pauses playback. The later move 590 px down leaves volume at 0 because the axis
        // stays horizontal; on release the seek applies and playback resumes.
        touch(bottom, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bottom, MotionEvent.ACTION_MOVE, 110, 110);
        assertEquals(View.GONE, bottom.swipeInfoView.getVisibility());
        touch(bottom, MotionEvent.ACTION_MOVE, 170, 110);
        assertEquals(View.VISIBLE, bottom.swipeInfoView.getVisibility());
        assertFalse(bottom.mediaPlayer.isPlaying());
        touch(bottom, MotionEvent.ACTION_MOVE, 200, 600);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(bottom, MotionEvent.ACTION_UP, 200, 600);
        idle(0);
        assertEquals(View.GONE, bottom.swipeInfoView.getVisibility());
        assertTrue(bottom.mediaPlayer.getCurrentPosition() > 0);
        assertTrue(bottom.mediaPlayer.isPlaying());

        // Moving from (10,300) to (50,150) is 150 px up, so a vertical volume swipe starts. The
        // wide move to (400,100) then cannot seek, so the position stays put while the volume
        // rises above 0.
        touch(bottom, MotionEvent.ACTION_DOWN, 10, 300);
        touch(bottom, MotionEvent.ACTION_MOVE, 50, 150);
        int position = bottom.mediaPlayer.getCurrentPosition();
        touch(bottom, MotionEvent.ACTION_MOVE, 400, 100);
        touch(bottom, MotionEvent.ACTION_UP, 400, 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(position, bottom.mediaPlayer.getCurrentPosition());
        assertTrue(bottom.mediaPlayer.isPlaying());

        // A tap while the controls show hides them after 400 ms of looper time; the next tap shows
        // them at once.
        assertTrue(bottom.isControlsVisible());
        touch(bottom, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bottom, MotionEvent.ACTION_UP, 10, 10);
        idle(400);
        assertFalse(bottom.isControlsVisible());
        touch(bottom, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bottom, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(bottom.isControlsVisible());
    }
}

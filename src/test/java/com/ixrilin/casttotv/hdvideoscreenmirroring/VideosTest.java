/*
 * Walks the video screens on Robolectric. Each test writes real files of chosen sizes under the
 * app's files directory and registers their date and duration through MediaRows, then builds a
 * screen. The screens fill their adapters from background loaders, so until() polls the main
 * looper before any row is read. row() forces a layout because RecyclerView binds rows only then.
 * Each click is followed by next(), and the intent it returns is fed to the next screen built, so
 * one test goes from the player home through a folder to the player.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FolderVideos;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PlayerHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_SelectVideo;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Player home tabs, folder videos with ad rows, the video player, the select-video list. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MediaRows rows;

    @Before
    public void setUp() {
        // Every data source gets media info with a 1000 ms duration and no preparation delay, so
        // the player's VideoView can prepare and start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A fresh MediaRows for each test; video() adds every file it writes to it.
        rows = MediaRows.install();
    }

    /** Writes a video of {@code size} bytes in {@code folder}, taken at {@code date} s. */
    private File video(String folder, String name, long size, long date, long duration) throws Exception {
        // folder may contain a slash, as in My_Trip/sub, and mkdirs then creates each level.
        File file = new File(app.getFilesDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly size bytes without writing them, so the size text
            // is known in advance: 1536 bytes shows as 1.5 KB.
            out.setLength(size);
        }
        rows.add(file, 3, date, duration);
        return file;
    }

    /** Runs the main looper until the loaders have answered. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds. The 5 ms sleep lets loader threads finish, and idleFor moves the
        // main looper 20 ms so that results they posted are delivered; the assert after the loop
        // fails the test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 480 by 8000 pixel layout makes RecyclerView bind view holders, including rows
        // far down such as position 10; an unbound position makes findViewHolderForAdapterPosition
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Takes the next started intent without idling the looper; null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void playerHomeTabsToFolderVideosToPlayerThatPlaysAndShares() throws Exception {
        // Dates order the rows newest first: b (3000), c (2000), a (1000). b's 3725000 ms is 3725
        // s, or 1 h 2 min 5 s, which shows as 01:02:05; c's 3 << 20 is 3145728 bytes, which shows
        // as 3.0 MB.
        File newest = video("Movies", "b.mp4", 1536, 3000, 3725000);
        video("Movies", "a.mp4", 500, 1000, 5000);
        video("Clips", "c.mp4", 3 << 20, 2000, 5000);
        HD_Activity_PlayerHome home = Robolectric.buildActivity(HD_Activity_PlayerHome.class).setup().get();
        until(() -> home.videoFragment.videoAdapter != null && home.folderFragment.folderAdapter != null);

        RecyclerView videos = home.videoFragment.videoRecycler;
        // Three video rows plus one more row.
        assertEquals(4, videos.getAdapter().getItemCount());
        View first = row(videos, 0);
        assertEquals("b.mp4", text(first, R.id.tvName));
        assertEquals("1.5 KB", text(first, R.id.tvVideoSize));
        assertEquals("01:02:05", text(first, R.id.tvDuration));
        assertEquals("3.0 MB", text(row(videos, 1), R.id.tvVideoSize));
        assertEquals("500 B", text(row(videos, 2), R.id.tvVideoSize));
        // In a video row the play control carries the id ad_call_to_action; it opens the player
        // with the file path in the URL extra.
        row(videos, 2).findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(new File(app.getFilesDir(), "Movies/a.mp4").getPath(), next().getStringExtra("URL"));

        // The folder tab moves the pager to page 1 and swaps the two tab backgrounds.
        home.folderTab.performClick();
        assertEquals(1, home.playerPager.getCurrentItem());
        assertEquals(R.drawable.hd_tab_selected, shadowOf(home.folderTab.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.hd_tab_unselected, shadowOf(home.videoTab.getBackground()).getCreatedFromResId());
        RecyclerView folders = home.folderFragment.folderRecycler;
        // Two folders plus one more row. Movies, which holds the newest video, comes first, and
        // the counts read "2 files" against the singular "1 file".
        assertEquals(3, folders.getAdapter().getItemCount());
        View movies = row(folders, 0);
        assertEquals("Movies", text(movies, R.id.tvFolderName));
        assertEquals("2 files", text(movies, R.id.tvFileCount));
        assertEquals("1 file", text(row(folders, 1), R.id.tvFileCount));
        movies.performClick();
        Intent open = next();
        assertEquals(HD_Activity_FolderVideos.class.getName(), open.getComponent().getClassName());

        // Built from the very intent the folder row started, so the folder is chosen only by what
        // that intent carries.
        HD_Activity_FolderVideos folder = Robolectric.buildActivity(HD_Activity_FolderVideos.class, open).setup().get();
        until(() -> folder.adapter != null);
        assertEquals("Movies", folder.titleView.getText().toString());
        assertEquals(3, folder.adapter.getItemCount());
        // Two videos, then a null row at position 2, which is the slot left for an ad.
        assertNull(folder.rows.get(2));
        View top = row(folder.recyclerView, 0);
        assertEquals("1.5 KB", text(top, R.id.tvVideoSize));
        assertEquals("01:02:05", text(top, R.id.tvDuration));
        top.findViewById(R.id.ad_call_to_action).performClick();
        Intent play = next();
        assertEquals(HD_Activity_VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(newest.getPath(), play.getStringExtra("URL"));

        // setup() runs through resume, so the VideoView is already started; pausing and resuming
        // the activity pauses and restarts it.
        ActivityController<HD_Activity_VideoPlayer> screen = Robolectric.buildActivity(HD_Activity_VideoPlayer.class, play).setup();
        HD_Activity_VideoPlayer player = screen.get();
        ShadowVideoView video = shadowOf(player.player.videoView);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        screen.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        screen.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(newest.getPath(), video.getVideoURIString());
        assertEquals("b.mp4", player.player.titleView.getText().toString());
        player.findViewById(R.id.ivShare).performClick();
        // The share click starts a chooser whose EXTRA_INTENT is the ACTION_SEND. The file goes
        // out as a content URI from the package's FileProvider, with read permission granted.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Movies/b.mp4"));
    }

    @Test
    public void folderVideosShowOnlyThatFolderWithAnAdRowEveryFour() throws Exception {
        // Nine videos, v0 to v8, dated 1000 down to 992, so v0 is the newest. The three extra
        // files sit in a subfolder, in a folder whose name starts with My_Trip, and in a folder
        // whose name differs from My_Trip only at the underscore; none of them may be listed.
        for (int i = 0; i < 9; i++) {
            video("My_Trip", "v" + i + ".mp4", 100, 1000 - i, 1000);
        }
        video("My_Trip/sub", "nested.mp4", 100, 2000, 1000);
        video("My_Trip2", "other.mp4", 100, 2000, 1000);
        video("MyxTrip", "other.mp4", 100, 2000, 1000);
        Intent open = new Intent(app, HD_Activity_FolderVideos.class)
                .putExtra("uri", new File(app.getFilesDir(), "My_Trip").getPath());
        HD_Activity_FolderVideos folder = Robolectric.buildActivity(HD_Activity_FolderVideos.class, open).setup().get();
        until(() -> folder.adapter != null);
        // Nine videos plus an empty row after every four: positions 0 to 3 are v0 to v3, 4 is
        // empty, 5 to 8 are v4 to v7, 9 is empty, and 10 is v8.
        assertEquals(11, folder.adapter.getItemCount());
        for (int i = 0; i < 11; i++) {
            assertEquals("row " + i, i == 4 || i == 9, folder.rows.get(i) == null);
        }
        assertEquals("v4.mp4", folder.rows.get(5).title);
        assertEquals("v8.mp4", text(row(folder.recyclerView, 10), R.id.tvName));
    }

    @Test
    public void selectVideoShowsEmptyViewOrNewestFirstListThatOpensThePlayer() throws Exception {
        HD_Activity_SelectVideo empty = Robolectric.buildActivity(HD_Activity_SelectVideo.class).setup().get();
        // With no videos registered, the empty view shows and the list is hidden.
        until(() -> empty.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.videoList.getVisibility());

        for (int i = 0; i < 5; i++) {
            // s0 to s2 go in A and s3 to s4 in B, dated 100 down to 96, so s0 is the newest.
            video(i < 3 ? "A" : "B", "s" + i + ".mp4", 100, 100 - i, 1000);
        }
        HD_Activity_SelectVideo select = Robolectric.buildActivity(HD_Activity_SelectVideo.class).setup().get();
        until(() -> select.adapter != null);
        assertEquals(View.GONE, select.emptyView.getVisibility());
        // Five videos plus an item whose path is "ad" at position 4, after the first four, which
        // leaves s4 last at position 5.
        assertEquals(6, select.adapter.getItemCount());
        assertEquals("ad", select.adapter.items.get(4).path);
        // bucketNames is static and is read after this second screen has loaded: "All" first, then
        // the folders A and B.
        assertEquals(Arrays.asList("All", "A", "B"), HD_Activity_SelectVideo.bucketNames);
        View last = row(select.videoList, 5);
        assertEquals("s4.mp4", text(last, R.id.tvName));
        assertEquals("100 B", text(last, R.id.tvVideoSize));
        last.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(new File(app.getFilesDir(), "B/s4.mp4").getPath(), next().getStringExtra("URL"));
    }
}

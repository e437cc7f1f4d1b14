/*
 * Drives the image gallery screens under Robolectric against a content provider registered under
 * the MediaStore authority. Each test writes real files under external storage and registers them
 * as rows through image(). It then builds the folder list, a folder's grid and the full view in
 * turn, handing the intent each screen starts to the next through next(). ConsentRows answers the
 * full view's delete requests and records the rows asked for, so a test can approve them before
 * feeding a result back into the full view. Lists are laid out by hand with laidOut() before any
 * child is read.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FullView;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Gallery;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GalleryItems;

import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

/** Image folders (with ad slots) -> folder grid -> full view and its actions. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The system side of MediaStore.createDeleteRequest: a consent intent, then deletion on approval. */
    public static class ConsentRows extends MediaRows {
        /**
         * Clip data of the last delete request; it stays null until call() runs, which the
         * missing-row test relies on.
         */
        ClipData asked;

        /**
         * Accepts only the delete-request method and fails on any other. It keeps the clip of URIs
         * asked for and returns a pending intent under "result", which the full view is expected
         * to launch as an intent sender. FLAG_IMMUTABLE is set because recent platform levels
         * reject a pending intent with no mutability flag.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("create_delete_request", method);
            asked = extras.getParcelable("clip_data");
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("consent"),
                    PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /** The user approved: the asked rows and their files go. */
        void approve() {
            // Each row's file path is read from its _data column before the row is deleted, since
            // once the row is gone the query has nothing to return. This needs call() to have run
            // first, or asked is null.
            for (int i = 0; i < asked.getItemCount(); i++) {
                Uri uri = asked.getItemAt(i).getUri();
                try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                    c.moveToFirst();
                    new File(c.getString(0)).delete();
                }
                delete(uri, null, null);
            }
        }
    }

    /**
     * Registered under the MediaStore authority so the app's MediaStore queries and delete
     * requests reach this provider. JUnit builds a new test instance for each test, so every test
     * starts with an empty provider.
     */
    private ConsentRows rows = Robolectric.setupContentProvider(ConsentRows.class, MediaStore.AUTHORITY);

    /**
     * Row id from the last image() call, kept so a test can build that image's content URI with
     * ContentUris.withAppendedId.
     */
    private long lastId;

    /**
     * Creates Pictures/<folder>/<name> under external storage, holding the given number of zero
     * bytes so the size shown in the info dialog is known, and records the new row id in lastId.
     */
    private File image(String folder, String name, int bytes, long date) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        lastId = rows.add(file, 1, date, 0);
        return file;
    }

    /**
     * Measures and lays out the list at 1080 by 4000 pixels; until then the RecyclerView has no
     * child views, and getChildAt would return null.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The folder grid of the image's folder, opened as the folder list opens it. */
    private static ActivityController<HD_Activity_GalleryItems> folder(File image) {
        // The id extra is the decimal string of the parent path's hashCode, and the name extra is
        // the folder's own directory name.
        return Robolectric.buildActivity(HD_Activity_GalleryItems.class, new Intent()
                .putExtra("id", String.valueOf(image.getParent().hashCode())).putExtra("name", image.getParentFile().getName())).setup();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Delete, then the confirm dialog's Delete button. */
    private static void confirmDelete(HD_Activity_FullView view) {
        // Idling the main looper after the positive button runs whatever that click posts, before
        // the caller checks the outcome.
        view.deleteLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the grid's child and opens the full view it starts, the grid paused behind it. */
    private static HD_Activity_FullView openImage(ActivityController<HD_Activity_GalleryItems> items, int child) {
        // Pausing the grid before the full view is built lets a later items.resume() act as the
        // return from the full view, which is when the grid reloads.
        laidOut(items.get(), R.id.imageRV).getChildAt(child).performClick();
        items.pause();
        return Robolectric.buildActivity(HD_Activity_FullView.class, next()).setup().get();
    }

    /**
     * Pops the next activity intent the application recorded; each started intent is returned
     * once, and null comes back when none remains.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ActivityController<HD_Activity_Gallery> gallery() {
        ActivityController<HD_Activity_Gallery> c = Robolectric.buildActivity(HD_Activity_Gallery.class).setup();
        // Advances the main looper 250 ms so work queued during setup, including anything posted
        // that far ahead, runs before the test reads the folder list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return c;
    }

    /** Folder list -> tap a folder -> its grid -> tap an image -> the full view on that image. */
    @Test
    public void folderToGridToFullView() throws Exception {
        // Trip's dates 100, 300 and 250 put b.jpg first, y.jpg second and a.jpg last, since the
        // grid lists newest first. Trip's newest date, 300, beats Cats' 200, so Trip heads the
        // folder list.
        image("Trip", "a.jpg", 10, 100);
        image("Trip", "b.jpg", 10, 300);
        image("Trip", "y.jpg", 10, 250);
        image("Cats", "c.jpg", 10, 200);
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/v.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        // A video row in another folder; the folder list below has no entry for it.
        rows.add(video, 3, 900, 1000);

        HD_Activity_Gallery gallery = gallery().get();
        RecyclerView folders = laidOut(gallery, R.id.galleryRv);
        assertEquals(View.GONE, gallery.findViewById(R.id.progressBar).getVisibility());
        // Three items: Trip, Cats, and at position 2 an item of view type 0, the type the ad slots
        // have in adSlotsEverySixFoldersAndImages.
        assertEquals(3, folders.getAdapter().getItemCount());
        View trip = folders.getChildAt(0);
        assertEquals("Trip", text(trip, R.id.tvName));
        assertEquals("3", text(trip, R.id.tvCount));
        assertEquals("Cats", text(folders.getChildAt(1), R.id.tvName));
        assertEquals(0, folders.getAdapter().getItemViewType(2));

        trip.findViewById(R.id.ivFolder).performClick();
        Intent open = next();
        assertEquals(HD_Activity_GalleryItems.class.getName(), open.getComponent().getClassName());
        HD_Activity_GalleryItems items = Robolectric.buildActivity(HD_Activity_GalleryItems.class, open).setup().get();
        assertEquals("Trip", items.titleText.getText().toString());
        RecyclerView grid = laidOut(items, R.id.imageRV);
        // Four items for Trip's three images; child 1 is y.jpg, the second newest.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();

        Intent full = next();
        assertEquals(HD_Activity_FullView.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));
        HD_Activity_FullView view = Robolectric.buildActivity(HD_Activity_FullView.class, full).setup().get();
        assertEquals(1, view.pager.getCurrentItem());
        assertEquals("y.jpg", view.titleView.getText().toString());
        // Every page change must retitle the view with the file at that index of AppUtils.labels,
        // so labels follow pager order.
        for (int page : new int[]{0, 2, 1}) {
            view.pager.setCurrentItem(page);
            assertEquals(new File(AppUtils.labels.get(page).path).getName(), view.titleView.getText().toString());
        }
    }

    /** Share, set as and info act on the page shown. */
    @Test
    public void fullViewShareSetAsInfo() throws Exception {
        // d.jpg (date 300) sorts before e.jpg (date 100), so child 1 opens e.jpg.
        image("Trip", "d.jpg", 10, 300);
        File big = image("Trip", "e.jpg", 1536, 100);
        HD_Activity_FullView view = openImage(folder(big), 1);

        view.shareLayout.performClick();
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the app's own provider authority, and set-as must pass
        // exactly the same URI.
        assertEquals(view.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Trip/e.jpg"));

        view.setAsLayout.performClick();
        Intent setAs = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(stream, setAs.getData());

        view.infoLayout.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        View box = info.getWindow().getDecorView();
        assertEquals("e.jpg", text(box, R.id.tvName));
        assertEquals(big.getPath(), text(box, R.id.locationTxt));
        // 1536 / 1024 = 1.5, so the size reads 1.5 KB; the 10-byte d.jpg checked below stays in
        // bytes as 10 B.
        assertEquals("1.5 KB", text(box, R.id.tvSize));
        // Date.toString uses the default time zone, so the expected text is built the same way
        // rather than fixed.
        assertEquals(new Date(big.lastModified()).toString(), text(box, R.id.tvDate));
        info.findViewById(R.id.okTxt).performClick();
        assertFalse(info.isShowing());

        view.pager.setCurrentItem(0);
        view.infoLayout.performClick();
        assertEquals("10 B", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvSize));
    }

    /** No images: the empty view instead of the list. */
    @Test
    public void noImagesShowsEmptyView() {
        HD_Activity_Gallery gallery = gallery().get();
        assertEquals(View.VISIBLE, gallery.noDataLayout.getVisibility());
        assertEquals(View.GONE, gallery.galleryRecycler.getVisibility());
    }

    /** Delete: confirm, the system's consent request for the image's row, RESULT_OK -> file gone, grid reloaded. */
    @Test
    public void deleteConfirmedRemovesFileAndReloadsGrid() throws Exception {
        // g.jpg has the middle date and sits at grid position 1; its row id is kept to check the
        // URI the full view asks to delete.
        image("Trip", "f.jpg", 10, 300);
        File gone = image("Trip", "g.jpg", 10, 200);
        long goneId = lastId;
        image("Trip", "h.jpg", 10, 100);
        ActivityController<HD_Activity_GalleryItems> items = folder(gone);
        HD_Activity_FullView view = openImage(items, 1);

        confirmDelete(view);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The full view must launch the returned pending intent with request code 1020, and the
        // file must still exist until the request is approved.
        assertEquals(1020, shadowOf(view).getLastIntentSenderRequest().requestCode);
        assertEquals(1, rows.asked.getItemCount());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, goneId),
                rows.asked.getItemAt(0).getUri());
        assertTrue(gone.exists());

        // Approval removes the file and the row first; the result then reaches the activity with
        // the same request code.
        rows.approve();
        shadowOf(view).callOnActivityResult(1020, Activity.RESULT_OK, null);
        assertTrue(view.isFinishing());
        assertFalse(gone.exists());
        // Resuming the paused grid reloads it: two images plus the extra item, with h.jpg now at
        // position 1.
        items.resume();
        RecyclerView grid = laidOut(items.get(), R.id.imageRV);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, AppUtils.labels.size());
        assertFalse(AppUtils.labels.get(1).path.equals(gone.getPath()));
        grid.getChildAt(1).performClick();
        assertEquals(1, next().getIntExtra("position", -1));
    }

    /** Cancel in the confirm dialog, or consent refused: the image and the full view stay. */
    @Test
    public void deleteCancelledOrRefusedKeepsImage() throws Exception {
        File kept = image("Trip", "k.jpg", 10, 300);
        image("Trip", "l.jpg", 10, 100);
        ActivityController<HD_Activity_GalleryItems> items = folder(kept);
        // k.jpg has the newer date, so child 0 opens it.
        HD_Activity_FullView view = openImage(items, 0);

        view.deleteLayout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        // Cancelling never reaches the delete request, so no intent sender was launched.
        assertNull(shadowOf(view).getLastIntentSenderRequest());

        confirmDelete(view);
        // A refused consent must leave the full view open, the static deleted flag false and the
        // file on disk.
        shadowOf(view).callOnActivityResult(1020, Activity.RESULT_CANCELED, null);
        assertFalse(view.isFinishing());
        assertFalse(HD_Activity_FullView.deleted);
        assertTrue(kept.exists());
        items.resume();
        // After the reload the grid still holds two images plus the extra item.
        assertEquals(3, items.get().adapter.getItemCount());

        // Opened from status, the greyed delete asks nothing.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Built from a bare intent with only isFromStatus set; clicking delete shows no dialog, so
        // the latest dialog is still the one captured before.
        HD_Activity_FullView status = Robolectric.buildActivity(HD_Activity_FullView.class,
                new Intent().putExtra("isFromStatus", true)).setup().get();
        status.deleteLayout.performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** An image that MediaStore no longer holds is removed directly, with no consent request. */
    @Test
    public void deleteOfImageMissingFromMediaStoreRemovesTheFile() throws Exception {
        File lost = image("Trip", "m.jpg", 10, 300);
        long lostId = lastId;
        image("Trip", "n.jpg", 10, 100);
        HD_Activity_FullView view = openImage(folder(lost), 0);
        // Removing the row before the delete leaves the full view no MediaStore entry for the
        // image, so no consent is asked and the file itself is removed.
        rows.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, lostId), null, null);

        confirmDelete(view);
        assertNull(rows.asked);
        assertFalse(lost.exists());
        assertTrue(view.isFinishing());
        assertTrue(HD_Activity_FullView.deleted);
    }

    /** Deleting a folder's only image closes its grid and the folder list reloads without it. */
    @Test
    public void lastImageDeletedReloadsFolderList() throws Exception {
        File only = image("Solo", "s.jpg", 10, 300);
        image("Trip", "t.jpg", 10, 100);
        ActivityController<HD_Activity_Gallery> gallery = gallery();
        // Solo's date 300 is newer than Trip's 100, so Solo is the first folder.
        View solo = laidOut(gallery.get(), R.id.galleryRv).getChildAt(0);
        assertEquals("Solo", text(solo, R.id.tvName));
        solo.findViewById(R.id.ivFolder).performClick();
        // Paused so that its later resume acts as the return from the grid, which reloads the
        // list.
        gallery.pause();
        ActivityController<HD_Activity_GalleryItems> items = Robolectric.buildActivity(HD_Activity_GalleryItems.class, next()).setup();
        HD_Activity_FullView view = openImage(items, 0);
        confirmDelete(view);
        rows.approve();
        shadowOf(view).callOnActivityResult(1020, Activity.RESULT_OK, null);
        assertFalse(only.exists());

        items.resume();
        // With its only image gone, the grid finishes itself on resume.
        assertTrue(items.get().isFinishing());
        gallery.resume();
        // Same 250 ms as gallery() so the reload completes before the list is read; Trip and one
        // extra item remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        RecyclerView folders = laidOut(gallery.get(), R.id.galleryRv);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Trip", text(folders.getChildAt(0), R.id.tvName));
    }

    /** An ad slot, full width, before every sixth folder and image (not at the top); others one column. */
    @Test
    public void adSlotsEverySixFoldersAndImages() throws Exception {
        // Thirteen folders, Fa to Fm, with dates 100 to 112; Fm is the newest, so it comes first.
        for (int i = 0; i < 13; i++) {
            image("F" + (char) ('a' + i), "x.jpg", 10, 100 + i);
        }
        HD_Activity_Gallery gallery = gallery().get();
        RecyclerView list = laidOut(gallery, R.id.galleryRv);
        // Folders at 0 to 5, a slot at 6, folders at 7 to 12, a slot at 13 and the last folder at
        // 14, which makes 13 + 2 = 15 items. Slots have view type 0 and span all 3 columns;
        // folders have type 1 and span 1.
        assertEquals(15, list.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        for (int p = 0; p < 15; p++) {
            boolean ad = p == 6 || p == 13;
            assertEquals(ad ? 0 : 1, list.getAdapter().getItemViewType(p));
            assertEquals(ad ? 3 : 1, spans.getSpanSize(p));
        }
        assertEquals("Fm", text(list.getChildAt(0), R.id.tvName));

        File many = null;
        // Seven images in one folder give eight grid items, with the full-width slot at position
        // 6, after the first six images.
        for (int i = 0; i < 7; i++) {
            many = image("Many", i + ".jpg", 10, i);
        }
        HD_Activity_GalleryItems items = folder(many).get();
        RecyclerView grid = laidOut(items, R.id.imageRV);
        assertEquals(8, grid.getAdapter().getItemCount());
        spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        for (int p = 0; p < 8; p++) {
            assertEquals(p == 6 ? 3 : 1, spans.getSpanSize(p));
        }
    }
}

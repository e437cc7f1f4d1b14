/*
 * A test content provider registered under the MediaStore authority keeps media rows in one
 * in-memory SQLite table. install has Robolectric create it, which runs onCreate. onCreate empties
 * FileProvider's cached roots and builds the table. add fills a row from a real file on disk.
 * query, delete and update narrow every call through where, which turns the URI's images or video
 * path and a numeric last segment into filters before the caller's selection.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The media provider of the tests: one in-memory table of files, answered for the images, video
 * and files URIs of the "media" authority, over files that a test writes itself.
 */
public class MediaRows extends ContentProvider {

    /**
     * Built in onCreate, so it is null until the provider is set up; every provider instance gets
     * its own empty table.
     */
    private SQLiteDatabase db;

    /** Registers a fresh provider for the media authority. */
    public static MediaRows install() {
        // The returned instance is the one Robolectric answers media URIs with, so rows added to
        // it are what the app's queries see.
        return Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** Adds a row for {@code file} (media_type 1 image, 3 video) in the folder that holds it. */
    public long add(File file, int mediaType, long date, long duration) {
        // Files in one folder share bucket_id because it is the parent path's hash. datetaken is
        // date times 1000, so a date of 1700 stores 1700000. Any mediaType other than 1 gets
        // video/mp4. The id returned is SQLite's row id, or -1 if the insert fails.
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        values.put("bucket_id", file.getParent().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("date_added", date);
        values.put("date_modified", date);
        values.put("datetaken", date * 1000);
        values.put("duration", duration);
        values.put("media_type", mediaType);
        values.put("mime_type", mediaType == 1 ? "image/jpeg" : "video/mp4");
        return db.insert("files", null, values);
    }

    @Override
    public boolean onCreate() {
        // Each test has new storage folders: FileProvider forgets the roots an earlier test cached.
        try {
            // The field is private and static, so reflection reaches it on the class with a null
            // receiver; a failure stops provider creation instead of leaving stale roots behind.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A null path gives a database held only in memory, gone with the provider.
        db = SQLiteDatabase.create(null);
        // width, height and orientation exist for queries that ask for them, but add leaves them
        // NULL.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, duration INTEGER, media_type INTEGER, mime_type TEXT,"
                + " width INTEGER, height INTEGER, orientation INTEGER)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        String path = uri.getPath();
        String type = path.contains("/images/") ? "media_type=1" : path.contains("/video/") ? "media_type=3" : null;
        String id = uri.getLastPathSegment().matches("\\d+") ? "_id=" + uri.getLastPathSegment() : null;
        // The constant 1 keeps the clause valid whether zero or all three parts are added.
        StringBuilder where = new StringBuilder("1");
        for (String part : new String[]{type, id, selection}) {
            if (part != null && !part.isEmpty()) {
                where.append(" AND (").append(part).append(')');
            }
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // args bind only to placeholders in the caller's selection; the type and id parts are
        // written into the SQL as literals.
        return db.query("files", projection, where(uri, selection), args, null, null, sort);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI's path adds no filter or media_type here: the row holds only the values given.
        // The new row id is appended, so inserting at .../images/media as row 7 returns
        // .../images/media/7.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        // With no MIME type for any URI, callers can't tell images from video by type; they must
        // read mime_type from the rows.
        return null;
    }
}

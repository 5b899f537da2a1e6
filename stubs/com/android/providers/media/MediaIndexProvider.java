// Stand-in for the OS media index (MediaStore's provider, authority "media"), absent under
// Robolectric. The host (start runner, tests) registers it with Robolectric.setupContentProvider
// and inserts the rows its media scanner would.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One in-memory SQLite table of media files. Uris are content://media/VOLUME/KIND/media[/ID] with
 * KIND images, video or audio (or "file" for all kinds); the caller's projection, selection and
 * sort run as given, restricted to the Uri's kind and id.
 */
public class MediaIndexProvider extends ContentProvider {
    private static final String TABLE = "files";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT,"
                + " _data TEXT, _display_name TEXT, title TEXT, duration INTEGER,"
                + " bucket_display_name TEXT, datetaken INTEGER)");
        return true;
    }

    private static String kind(Uri uri) {
        return uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
    }

    private static String id(Uri uri) {
        return uri.getPathSegments().size() > 3 ? uri.getPathSegments().get(3) : null;
    }

    /** The Uri's kind and id as parameters, then the caller's selection. */
    private static String where(Uri uri, String selection) {
        List<String> parts = new ArrayList<>();
        if (!"file".equals(kind(uri))) {
            parts.add("kind = ?");
        }
        if (id(uri) != null) {
            parts.add("_id = ?");
        }
        if (selection != null && !selection.isEmpty()) {
            parts.add("(" + selection + ")");
        }
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (!"file".equals(kind(uri))) {
            args.add(kind(uri));
        }
        if (id(uri) != null) {
            args.add(id(uri));
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return (id(uri) == null ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + kind(uri);
    }

    /** Fills in what the scanner derives from the path: names, folder and date taken. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("kind", kind(uri));
        String path = row.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            String name = file.getName();
            if (!row.containsKey("_display_name")) {
                row.put("_display_name", name);
            }
            if (!row.containsKey("title")) {
                row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            }
            if (!row.containsKey("bucket_display_name") && file.getParentFile() != null) {
                row.put("bucket_display_name", file.getParentFile().getName());
            }
        }
        if (!row.containsKey("datetaken")) {
            row.put("datetaken", System.currentTimeMillis() / 1000 * 1000);
        }
        long id = db.insert(TABLE, null, row);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and answers 0, unlike the real media provider, which removes the
        // matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and answers 0, unlike the real media provider, which updates the
        // matching rows.
        return 0;
    }
}

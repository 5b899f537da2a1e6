/*
 * Resolves a content Uri to the file path stored in its media DATA column by querying the app's
 * content resolver. It returns the first matching row's value, or null when nothing matches.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FileUtils {

    /**
     * The file path column of the first row the query finds, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Try-with-resources closes the cursor on every path. A null cursor and an empty result
        // both fall through to null, and a result without the DATA column makes
        // getColumnIndexOrThrow throw.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}

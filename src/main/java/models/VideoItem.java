package models;

import android.net.Uri;

/**
 * One saved video of the album: its file (as a Uri holding the plain path) and its title.
 */
public final class VideoItem {
    /**
     * Holds a plain file path, not a content Uri.
     */
    public Uri uri;
    public String title;
}

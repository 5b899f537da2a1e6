package playback;

import android.graphics.Bitmap;

import photos.PhotoItem;

/** One segment of the movie: a photo shown for {@link #duration} ms. */
public final class MovieSegment {
    public final PhotoItem photo;
    public final int duration;
    public MovieSegment.PrepareListener prepareListener;

    public MovieSegment(PhotoItem photo, int duration) {
        this.photo = photo;
        this.duration = duration;
    }

    /** The segment's photo (decoded on first use). */
    public Bitmap getBitmap() {
        return photo.loadBitmap();
    }

    /** Loads the photo, then tells the listener the segment is ready. */
    public void prepare() {
        // This is called only for the load; the bitmap isn't kept here. The listener runs after
        // it, on the same thread.
        getBitmap();
        if (prepareListener != null) {
            prepareListener.onPrepared();
        }
    }

    public interface PrepareListener {
        void onPrepared();
    }
}

package photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * One photo of the movie, read from a file path (the context is not needed for that). Its bitmap is
 * decoded once, downsampled to at most MAX_SIZE pixels a side.
 */
public final class PhotoItem {
    public static final int MAX_SIZE = 1280;
    public final String path;
    public Bitmap bitmap;

    /**
     * The context is not kept.
     */
    public PhotoItem(Context context, String path) {
        this.path = path;
    }

    /** The decoded photo, or null if the file cannot be read. */
    public synchronized Bitmap loadBitmap() {
        // Synchronized so concurrent callers decode only once. A null result is tried again on the
        // next call.
        if (bitmap == null) {
            bitmap = decodeSampled(path, MAX_SIZE);
        }
        return bitmap;
    }

    /** Decodes the image at path, halved until its long side is at most maxSize; null if unreadable. */
    public static Bitmap decodeSampled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        // For a 4000 x 3000 photo with maxSize 1280, 4000 / 2 = 2000 is still too big and 4000 / 4
        // = 1000 fits, so sample 4 gives 1000 x 750. If the size read fails, sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // Each pass opens its own stream, since the first pass has already consumed the earlier
        // one.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}

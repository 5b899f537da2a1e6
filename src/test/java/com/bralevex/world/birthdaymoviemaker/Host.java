package com.bralevex.world.birthdaymoviemaker;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.android.providers.media.MediaIndexProvider;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parts of a phone that Robolectric does not play, supplied in one place for the start runner
 * and the tests: the media index, media info for the sound files the app plays, the media
 * scanner's answer and video frames.
 */
public final class Host {

    private Host() {
    }

    /** Registers the media index stand-in under authority "media", as the OS provides it. */
    public static MediaIndexProvider startMediaIndex() {
        return Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
    }

    /** Lets Robolectric's MediaPlayer play the file at path, lasting durationMs. */
    public static void addMediaInfo(String path, int durationMs) {
        // The 0 is Robolectric's preparation delay, so prepare completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Answers a scan request as the media scanner would, with the scanned file's Uri. */
    public static void finishScan(MediaScannerConnection.OnScanCompletedListener listener, String path,
                                  Uri uri) {
        // The listener runs at once, on the caller's thread.
        listener.onScanCompleted(path, uri);
    }

    /** Makes root the external storage root, which on a phone holds the public Movies folder. */
    public static void setExternalStorage(File root) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    /** Robolectric's scanner drops the listener; this shadow keeps the last request for finishScan. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        public static String[] paths;
        public static MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the latest request is kept; each scan overwrites the one before.
            Scanner.paths = paths;
            listener = callback;
        }

        /**
         * Robolectric calls this between tests, so a request doesn't carry over.
         */
        @Resetter
        public static void reset() {
            paths = null;
            listener = null;
        }
    }

    /**
     * Gives Robolectric's MediaMetadataRetriever the MP4's size, duration and middle frame (decoded by JCodec),
     * which is also the frame a caller naming no time (-1) gets; a file descriptor open on the file reads it
     * too, and BitmapFactory, as on the phone, decodes no video into a picture.
     */
    public static void addVideoFrame(String path) throws Exception {
        try (SeekableByteChannel in = NIOUtils.readableChannel(new File(path))) {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            // JCodec gives the duration in seconds as a double, so 2.5 s becomes 2500 ms.
            long ms = Math.round(grab.getVideoTrack().getMeta().getTotalDuration() * 1000);
            // Seek to the middle: 2500 ms becomes 1.25 s. cropped() drops the coded padding, so w
            // and h are the picture's own size.
            Picture yuv = grab.seekToSecondPrecise(ms / 2000.0).getNativeFrame().cropped();
            int w = yuv.getWidth(), h = yuv.getHeight();
            Picture rgb = Picture.create(w, h, ColorSpace.RGB);
            ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
            byte[] d = rgb.getPlaneData(0);
            int[] argb = new int[w * h];
            for (int i = 0; i < argb.length; i++) { // samples are kept shifted down by 128
                // The shifts apply after the additions, since + binds tighter than << and |. For
                // example, a stored -128 becomes 0 and 127 becomes 255.
                argb[i] = 0xff000000 | (d[3 * i] + 128) << 16 | (d[3 * i + 1] + 128) << 8 | (d[3 * i + 2] + 128);
            }
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + w);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + h);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
            Bitmap frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            // Frame times are in microseconds. ms * 500 is half the duration, so 2500 ms gives
            // 1,250,000 µs.
            ShadowMediaMetadataRetriever.addFrame(path, ms * 500, frame);
            ShadowMediaMetadataRetriever.addFrame(path, -1, frame);
            // A retriever opened by descriptor then finds the metadata stored under the file's
            // path.
            DataSource.setFileDescriptorTransform((fd, offset) -> pathOf(fd));
            ShadowBitmapFactory.setAllowInvalidImageData(false);
        }
    }

    /** The file a descriptor is open on, as the kernel tells it. */
    private static String pathOf(FileDescriptor fd) {
        try {
            // FileDescriptor keeps its number in the private field fd. Reading /proc/self/fd needs
            // a Linux host.
            Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
        } catch (ReflectiveOperationException | IOException e) {
            // Either failure is rethrown unchecked, so the transform lambda needs no catch.
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's retriever has a scaled frame only where one was added for that size; the phone scales its frame to fit. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height,
                                              MediaMetadataRetriever.BitmapParams params) {
            // The BitmapParams are ignored; both overloads scale the same way.
            return getScaledFrameAtTime(timeUs, option, width, height);
        }

        @Implementation
        @Override
        protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
            Bitmap frame = getFrameAtTime(timeUs, option);
            if (frame == null) {
                return null;
            }
            // Fit inside width x height while keeping the aspect ratio. For example, 640x360 into
            // 320x320 scales by 0.5 to 320x180.
            float scale = Math.min(width / (float) frame.getWidth(), height / (float) frame.getHeight());
            return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
        }
    }

    /** Lists a system documents provider (e.g. external storage's) under authority, as the OS does. */
    public static void addDocumentsProvider(String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        // The package and class names come from the authority; they only need to match the
        // component below.
        info.packageName = authority;
        info.name = authority + ".Provider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        // The PROVIDER_INTERFACE filter is what makes the provider show up as a documents
        // provider.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
                new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }
}

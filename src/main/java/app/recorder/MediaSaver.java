package app.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.HandlerThread;

import java.io.IOException;

import rendering.ExportPipeline;

/**
 * Saves a movie as an MP4 file: every frame is rendered through {@link #pipeline} at
 * {@link #frameRate} and encoded; then the music at {@link #musicPath}, if set, is copied in.
 * {@link #save} runs on {@link #workerThread}, which it ends when done.
 */
public final class MediaSaver {
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public int iFrameInterval;
    public String outputPath;
    public String musicPath;
    public boolean outputConfigured;
    public ExportPipeline pipeline;
    public final HandlerThread workerThread = new HandlerThread("MediaSaver");
    /** Why the music could not be added (the video is saved without it), or null. */
    public Throwable error;

    /**
     * The thread starts here and is ended by save, so each instance saves at most once.
     */
    public MediaSaver(Context context) {
        workerThread.start();
    }

    public void save(SaveCallback callback) throws IOException {
        try {
            int duration = pipeline.movie.getDuration();
            // Rounded up in long arithmetic. For example, 2510 ms at 30 fps gives (75300 + 999) /
            // 1000 = 76 frames.
            int frames = (int) (((long) duration * frameRate + 999) / 1000);
            VideoEncoder encoder = new VideoEncoder(outputPath, width, height, frameRate, iFrameInterval);
            try {
                Bitmap frame = Bitmap.createBitmap(encoder.width, encoder.height, Bitmap.Config.ARGB_8888);
                int[] pixels = new int[encoder.width * encoder.height];
                // Starts at -1 so the first percentage is always reported.
                int reported = -1;
                for (int i = 0; i < frames; i++) {
                    // Each frame's time in ms. At 30 fps frame 1 is at 33 ms and frame 2 at 66 ms.
                    pipeline.renderFrame(frame, (int) ((long) i * 1000 / frameRate));
                    frame.getPixels(pixels, 0, encoder.width, 0, 0, encoder.width, encoder.height);
                    encoder.encodeFrame(pixels);
                    // 100 is kept for the end, after the music
                    int percent = (i + 1) * 99 / frames;
                    if (percent != reported && callback != null) {
                        reported = percent;
                        callback.onProgress(percent);
                    }
                }
                if (musicPath != null) {
                    try {
                        encoder.addAudio(musicPath, duration);
                    } catch (IOException | RuntimeException e) {
                        // A music failure does not fail the save. The video is kept silent and the
                        // cause is kept in error.
                        error = new IOException("music not added: " + e, e);
                    }
                }
            } finally {
                // Runs even when a frame fails, so the encoder is always closed.
                encoder.finish();
            }
            if (callback != null) {
                callback.onProgress(100);
            }
        } finally {
            // The worker thread ends even on failure, and a HandlerThread cannot be started again.
            workerThread.quitSafely();
        }
    }

    public interface SaveCallback {
        void onProgress(int percent);
    }
}

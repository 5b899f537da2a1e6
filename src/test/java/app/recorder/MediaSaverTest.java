/*
 * Exports a one-photo movie through MediaSaver under Robolectric's native graphics and reads the
 * written MP4 back. It checks that the frame size comes out even, a trailing partial frame is
 * still encoded, and progress only rises and ends at 100. It also checks that no error is kept and
 * the worker thread stops.
 */
package app.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.hw.photomovie.render.GLTextureView;
import com.hw.photomovie.render.MovieRenderer;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import photos.PhotoItem;
import photos.PhotoList;
import playback.MovieConfig;
import rendering.ExportPipeline;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaSaverTest {

    @Test
    public void anOddSizeAndAPartFrameAreSavedWithProgressUpTo100() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.jpg");
        // An 8×8 red JPEG in the cache directory is the single photo the movie is made from.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaSaver saver = new MediaSaver(context);
        // Both sides are odd and each comes out one less in the file: 33×21 is written as 32×20.
        saver.width = 33;
        saver.height = 21;
        saver.frameRate = 30;
        saver.iFrameInterval = 1;
        saver.outputPath = new File(context.getCacheDir(), "movie.mp4").getPath();
        // The pipeline renders through a MovieRenderer on a GLTextureView and is given the movie
        // built from the one-photo list before save runs.
        saver.pipeline = new ExportPipeline(new MovieRenderer(new GLTextureView(context, null)));
        saver.pipeline.setMovie(MovieConfig.generate(new PhotoList(Collections.singletonList(
                new PhotoItem(context, photo.getPath()))), 1, 1010));
        List<Integer> progress = new ArrayList<>();
        // progress::add collects every value the saver reports, in the order they arrive.
        saver.save(progress::add);

        // JCodec's MP4 demuxer reads the file back, so the checks use what was encoded rather than
        // the saver's own fields.
        DemuxerTrackMeta video = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(new File(saver.outputPath)))
                .getVideoTracks().get(0).getMeta();
        assertEquals(32, video.getVideoCodecMeta().getSize().getWidth());
        assertEquals(20, video.getVideoCodecMeta().getSize().getHeight());
        assertEquals(31, video.getTotalFrames()); // 30.3 frames: the last part frame is kept
        // Comparing a sorted copy with the original proves the reports never went down.
        List<Integer> sorted = new ArrayList<>(progress);
        Collections.sort(sorted);
        assertEquals(sorted, progress);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertNull(saver.error);
        // The join waits at most 5 s for the worker thread, which must then be finished.
        saver.workerThread.join(5000);
        assertFalse(saver.workerThread.isAlive());
    }
}

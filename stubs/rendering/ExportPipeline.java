// Stand-in for PhotoMovie's offscreen GL export pipeline (not served): renders the frames of the
// movie being saved into bitmaps through the preview's renderer, with its current filter.
package rendering;

import android.graphics.Bitmap;

import com.hw.photomovie.render.MovieRenderer;

import playback.MovieConfig;

public final class ExportPipeline {
    public final MovieRenderer renderer;
    public MovieConfig movie;

    public ExportPipeline(MovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovie(MovieConfig movie) {
        this.movie = movie;
    }

    /** Draws frame {@code timeMs} of {@link #movie} into {@code target} (the output size). */
    public void renderFrame(Bitmap target, int timeMs) {
        renderer.renderFrame(movie, target, timeMs);
    }
}

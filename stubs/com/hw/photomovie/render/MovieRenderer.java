// Stand-in for PhotoMovie's GL movie renderer (not served): draws the movie's photos with Canvas,
// centre-cropped, with the transition of the movie's type and the colour matrix of the filter.
package com.hw.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hw.photomovie.filter.MovieFilter;

import playback.MovieSegment;
import playback.MovieConfig;

public class MovieRenderer {
    /** Longest transition between two photos, in ms (at most a third of a segment). */
    public static final int TRANSITION_MS = 600;
    public final GLTextureView view;
    public MovieFilter filter;
    public final Object filterLock = new Object();
    public MovieConfig movie;
    /** The preview frame the view shows, and its time in ms. */
    public Bitmap frame;
    public int time;

    public MovieRenderer(GLTextureView view) {
        this.view = view;
        view.renderer = this;
    }

    public void setMovie(MovieConfig movie) {
        this.movie = movie;
    }

    /** Draws the preview frame at {@code timeMs} at the view's size and has the view show it. */
    public void drawFrame(int timeMs) {
        time = timeMs;
        int w = view.getWidth();
        int h = view.getHeight();
        if (movie == null || w <= 0 || h <= 0) {
            return;
        }
        if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        renderFrame(movie, frame, timeMs);
        view.postInvalidate();
    }

    /** Draws frame {@code timeMs} of {@code movie} into {@code target}, filling it. Safe from any thread. */
    public void renderFrame(MovieConfig movie, Bitmap target, int timeMs) {
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.BLACK);
        int index = movie.segmentAt(timeMs);
        if (index < 0) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        synchronized (filterLock) {
            if (filter != null) {
                paint.setColorFilter(new ColorMatrixColorFilter(filter.colorMatrix));
            }
        }
        int w = target.getWidth();
        int h = target.getHeight();
        MovieSegment segment = movie.segments.get(index);
        int offset = timeMs - movie.startOf(index);
        int transition = Math.min(TRANSITION_MS, segment.duration / 3);
        float p = index + 1 < movie.segments.size() && transition > 0
                ? Math.max(0f, Math.min(1f, (offset - (segment.duration - transition)) / (float) transition)) : 0f;
        Bitmap current = segment.getBitmap();
        if (p <= 0f) {
            drawPhoto(canvas, current, w, h, 0, 0, 1f, 255, paint);
            return;
        }
        Bitmap next = movie.segments.get(index + 1).getBitmap();
        switch (movie.type) {
            case 2:
                drawPhoto(canvas, current, w, h, -p * w, 0, 1f, 255, paint);
                drawPhoto(canvas, next, w, h, (1 - p) * w, 0, 1f, 255, paint);
                break;
            case 3:
                drawPhoto(canvas, current, w, h, 0, -p * h, 1f, 255, paint);
                drawPhoto(canvas, next, w, h, 0, (1 - p) * h, 1f, 255, paint);
                break;
            case 4:
                drawPhoto(canvas, next, w, h, 0, 0, 1f, 255, paint);
                drawPhoto(canvas, current, w, h, 0, 0, 1f + p, (int) ((1 - p) * 255), paint);
                break;
            default:
                drawPhoto(canvas, current, w, h, 0, 0, 1f, 255, paint);
                drawPhoto(canvas, next, w, h, 0, 0, 1f, (int) (p * 255), paint);
                break;
        }
    }

    /** Draws {@code photo} centre-cropped into w x h, moved by (dx, dy), scaled by zoom. */
    private static void drawPhoto(Canvas canvas, Bitmap photo, int w, int h, float dx, float dy, float zoom,
                                  int alpha, Paint paint) {
        if (photo == null) {
            return;
        }
        float scale = Math.max((float) w / photo.getWidth(), (float) h / photo.getHeight()) * zoom;
        float left = (w - photo.getWidth() * scale) / 2 + dx;
        float top = (h - photo.getHeight() * scale) / 2 + dy;
        paint.setAlpha(alpha);
        canvas.drawBitmap(photo, null,
                new RectF(left, top, left + photo.getWidth() * scale, top + photo.getHeight() * scale), paint);
    }
}

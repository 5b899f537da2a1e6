/*
 * Drives movie playback with a self-reposting tick on a main-looper Handler. setMovie resets the
 * player to state 0, prepare loads every segment's photo and moves it to 2, and start begins the
 * tick chain. Each tick adds the real elapsed time, draws that frame, reports it and keeps the
 * music at the same position. pause, setMovie and the end of the movie stop the chain by removing
 * the tick or by not reposting it. time and state are written both by these calls and by the
 * ticks, with no locking.
 */
package playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hw.photomovie.render.MovieRenderer;

import callbacks.PlaybackCallback;
import music.MediaPlayerWrapper;

/**
 * Plays a movie on the main thread: a tick every TICK_MS advances the time, draws that frame and
 * keeps the music in step. States: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 finished.
 */
public final class MoviePlayer {
    public static final int TICK_MS = 33;
    public int state;
    public MovieConfig movie;
    public MovieRenderer renderer;
    public MediaPlayerWrapper musicPlayer = new MediaPlayerWrapper();
    public PlaybackCallback playCallback;
    public boolean loop;
    public MoviePlayer.OnPreparedListener prepareListener;
    /** Current position in ms. */
    public int time;
    private long lastTick;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    public MoviePlayer(Context context) {
    }

    /** Replaces the movie; the player is idle again until prepared. */
    public void setMovie(MovieConfig movie) {
        // The pending tick is removed first so the old movie's chain stops before the fields
        // change.
        handler.removeCallbacks(tick);
        musicPlayer.pause();
        this.movie = movie;
        if (renderer != null) {
            movie.renderer = renderer;
            renderer.setMovie(movie);
        }
        // State goes back to 0, so start is refused until prepare runs again.
        state = 0;
        time = 0;
        if (playCallback != null) {
            playCallback.onPlayerReset();
        }
    }

    /** Loads every segment's photo, shows the current frame and reports the player prepared. */
    public void prepare() {
        if (movie == null) {
            return;
        }
        state = 1;
        // Photos load here on the calling thread, before state becomes 2.
        for (MovieSegment segment : movie.segments) {
            segment.prepare();
        }
        state = 2;
        if (renderer != null) {
            renderer.drawFrame(time);
        }
        if (prepareListener != null) {
            prepareListener.onPrepared(this);
        }
    }

    public void start() {
        if (state != 2 && state != 4 && state != 5) {
            return;
        }
        // A movie that has reached its end restarts from 0.
        if (time >= getDuration()) {
            time = 0;
        }
        state = 3;
        // lastTick is reset so the time spent paused or preparing is not added on the first tick.
        lastTick = SystemClock.uptimeMillis();
        musicPlayer.seekTo(time);
        musicPlayer.play();
        // Removing first leaves at most one pending tick.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        if (playCallback != null) {
            playCallback.onPlayStarted();
        }
    }

    public void pause() {
        if (state != 3) {
            return;
        }
        handler.removeCallbacks(tick);
        state = 4;
        musicPlayer.pause();
        if (playCallback != null) {
            playCallback.onPlayPaused();
        }
    }

    public void seekTo(int ms) {
        // time is clamped to 0..duration: with a 10000 ms movie, -500 becomes 0 and 12000 becomes
        // 10000. A frame is drawn only once the player is prepared.
        time = Math.max(0, Math.min(ms, getDuration()));
        musicPlayer.seekTo(time);
        if (renderer != null && state >= 2) {
            renderer.drawFrame(time);
        }
        if (playCallback != null) {
            playCallback.onTimeChanged(time);
        }
    }

    /** Length of the movie in ms (0 without a movie). */
    public int getDuration() {
        return movie == null ? 0 : movie.getDuration();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        // Real elapsed time is added rather than TICK_MS, so late ticks do not slow the movie.
        time += (int) (now - lastTick);
        lastTick = now;
        int duration = getDuration();
        boolean finished = false;
        // Example: a 10000 ms movie at 9990 with a 40 ms gap reaches 10030. Looping wraps it to 30
        // and reseeks the music; otherwise time is held at 10000 and the movie finishes.
        if (time >= duration) {
            if (loop && duration > 0) {
                time %= duration;
                musicPlayer.seekTo(time);
                musicPlayer.play();
            } else {
                time = duration;
                finished = true;
            }
        }
        if (renderer != null) {
            renderer.drawFrame(time);
        }
        if (playCallback != null) {
            playCallback.onTimeChanged(time);
        }
        if (finished) {
            state = 5;
            musicPlayer.pause();
            if (playCallback != null) {
                playCallback.onPlayFinished();
            }
        } else {
            // The tick is reposted only while the movie is not finished, so a finished movie stops
            // ticking.
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public interface OnPreparedListener {
        void onPrepared(MoviePlayer player);
    }
}

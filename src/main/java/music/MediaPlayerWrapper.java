package music;

import android.media.MediaPlayer;

/**
 * The movie's music. The screen loads the track into {@link #mediaPlayer} itself; the movie player
 * keeps it in step. A player with no track loaded refuses these calls (IllegalStateException on a
 * device, other errors on some hosts), which then do nothing: the movie plays without music.
 */
public final class MediaPlayerWrapper {
    /**
     * Created empty; it plays nothing until the screen loads a track into it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public void play() {
        try {
            // The isPlaying check avoids a second start. The catch turns the call into a no-op on
            // an unloaded player.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (RuntimeException ignored) {
        }
    }

    public void pause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * On a player with no track, the seek is silently dropped.
     */
    public void seekTo(int ms) {
        try {
            mediaPlayer.seekTo(ms);
        } catch (RuntimeException ignored) {
        }
    }
}

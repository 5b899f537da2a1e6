package callbacks;

/** What the movie player reports to its screen. */
public interface PlaybackCallback {
    void onPlayerReset();

    /**
     * The current playback time in milliseconds.
     */
    void onTimeChanged(int ms);

    void onPlayStarted();

    void onPlayPaused();

    void onPlayFinished();
}

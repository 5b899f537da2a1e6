package listeners;

import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import playback.MoviePlayer;

/**
 * Once the movie is prepared: shows its length on the seek bar and total time, closes the loading
 * dialog and starts playback (the button shows it playing).
 */
public final class PrepareListener implements MoviePlayer.OnPreparedListener {
    public final VideoCreateActivity activity;

    public PrepareListener(VideoCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MoviePlayer player) {
        // Whole seconds, rounded as onTimeChanged rounds the current time.
        int seconds = Math.round(player.getDuration() / 1000f);
        // The bar counts whole seconds. For example, a 90400 ms movie gives max 90 and shows
        // 01:30.
        activity.seekBar.setMax(seconds);
        activity.totalTimeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        // The loading dialog may be null, and then there is nothing to dismiss.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        player.start();
        activity.playPauseView.setPlaying(true);
    }
}

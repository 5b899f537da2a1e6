/*
 * Relays the saver's progress to the text and bar of the saving dialog.
 */
package listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import java.io.File;

import app.recorder.MediaSaver;

/** Shows the saver's progress ("N%" and the bar) in the saving dialog, on the main thread. */
public final class RecordingUiCallback implements MediaSaver.SaveCallback {
    public final VideoCreateActivity activity;
    public final File outputFile;
    public final MediaSaver saver;
    public final Dialog progressDialog;
    public final ProgressBar progressBar;
    /**
     * Bound to the main looper, so the views are updated on the UI thread whichever thread calls
     * onProgress.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecordingUiCallback(VideoCreateActivity activity, File outputFile, MediaSaver saver,
                               Dialog progressDialog, ProgressBar progressBar) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.saver = saver;
        this.progressDialog = progressDialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(final int percent) {
        // percent is final so the posted Runnable can use it; a value of 42 shows "42%" in
        // savingTextView and sets the bar's progress to 42.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.savingTextView.setText(percent + "%");
                progressBar.setProgress(percent);
            }
        });
    }
}

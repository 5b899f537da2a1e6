package app.recorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bralevex.world.birthdaymoviemaker.activities.ShareActivity;

import java.io.IOException;

import listeners.RecordingUiCallback;

/**
 * Saves the recording off the calling thread, then reports the outcome on the main thread, where
 * the UI is touched.
 */
public final class SaveRunnable implements Runnable {
    public final RecordFinishHandler task;

    public SaveRunnable(RecordFinishHandler task) {
        this.task = task;
    }

    @Override
    public final void run() {
        boolean succeeded;
        try {
            task.saver.save(task.listener);
            succeeded = true;
        } catch (IOException e) {
            e.printStackTrace();
            succeeded = false;
        }
        // The anonymous Runnable can only capture an effectively final local, so the result is
        // copied here.
        final boolean succeeded2 = succeeded;
        // With no listener there is nobody to notify, so the result is dropped after saving.
        if (task.listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Assumes the listener is always a RecordingUiCallback, which the
                    // RecordFinishHandler constructor guarantees.
                    RecordingUiCallback callback = (RecordingUiCallback) task.listener;
                    if (succeeded2) {
                        // Let the media scanner pick up the file, then open the share screen
                        callback.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(callback.outputFile)));
                        Intent intent = new Intent(callback.activity, ShareActivity.class);
                        intent.putExtra("VIDEO", Uri.fromFile(callback.outputFile));
                        callback.activity.adManager.showInterstitial(intent);
                    } else {
                        Toast.makeText(callback.activity.getApplicationContext(), "Record error!", 1).show();
                    }
                    // An audio error is reported on its own, even after a successful save, because
                    // the video may still lack sound.
                    Throwable error = callback.recorder.error;
                    if (error != null) {
                        String message = error.getMessage();
                        Log.e("XXXXXXXX", String.valueOf(message));
                        Toast.makeText(callback.activity.getApplicationContext(),
                                "record audio failed:" + callback.recorder.error.toString(), 1).show();
                    }
                    // Runs on every path that reaches here, so the progress dialog closes whether
                    // saving succeeded or failed.
                    callback.progressDialog.dismiss();
                }
            });
        }
    }
}

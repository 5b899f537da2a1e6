/*
 * Runs the save on the handler's thread, then reports the outcome on the main thread. Success
 * broadcasts a media-scan request and hands a share intent to the ad helper, failure shows a
 * toast, and a saver error adds a second toast.
 */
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

public final class SaveRunnable implements Runnable {
    public final RecordFinishHandler finishHandler;

    public SaveRunnable(RecordFinishHandler finishHandler) {
        this.finishHandler = finishHandler;
    }

    @Override
    public final void run() {
        boolean succeeded;
        try {
            finishHandler.saver.save(finishHandler.listener);
            succeeded = true;
        } catch (IOException e) {
            e.printStackTrace();
            succeeded = false;
        }
        // A final copy is needed so the anonymous main-thread runnable can capture the result.
        final boolean saved = succeeded;
        // With no listener, nothing is reported and the progress dialog is left as is.
        if (finishHandler.listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The cast holds because the constructor fills this field from a
                    // RecordingUiCallback.
                    RecordingUiCallback callback = (RecordingUiCallback) finishHandler.listener;
                    if (saved) {
                        // Let the media scanner pick up the file, then open the share screen
                        callback.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(callback.outputFile)));
                        Intent intent = new Intent(callback.activity, ShareActivity.class);
                        intent.putExtra("VIDEO", Uri.fromFile(callback.outputFile));
                        callback.activity.adHelper.showInterstitial(intent);
                    } else {
                        Toast.makeText(callback.activity.getApplicationContext(), "Record error!", Toast.LENGTH_LONG).show();
                    }
                    // This is checked apart from saved, so a failed save can show both toasts.
                    Throwable error = callback.saver.error;
                    if (error != null) {
                        Log.e("XXXXXXXX", String.valueOf(error.getMessage()));
                        Toast.makeText(callback.activity.getApplicationContext(),
                                "record audio failed:" + callback.saver.error.toString(), Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed on every outcome once a listener exists.
                    callback.progressDialog.dismiss();
                }
            });
        }
    }
}

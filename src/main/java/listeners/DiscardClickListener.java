package listeners;

import android.app.Dialog;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * The discard button of the leave dialog: closes the dialog and the movie screen.
 */
public final class DiscardClickListener implements View.OnClickListener {
    public final VideoCreateActivity activity;
    public final Dialog dialog;

    public DiscardClickListener(VideoCreateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so its window does not outlive the
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}

package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

import photoeditor.ui.TextEditorDialog;

/**
 * A double tap on the photo editor's text opens the text dialog with the current text.
 */
public final class TextDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final EditPhotoActivity activity;

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true on the down event is needed, or the detector never reports the second
        // tap.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        TextEditorDialog dialog = new TextEditorDialog(activity, activity.textView.getText().toString());
        // The activity gets the edited text back as the dialog's listener.
        dialog.listener = activity;
        dialog.show();
        return true;
    }

    public TextDoubleTapListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
}

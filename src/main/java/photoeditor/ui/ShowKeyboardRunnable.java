/*
 * Asks the input method service to show the soft keyboard for one edit text with SHOW_IMPLICIT.
 * TextEditorDialog posts it 200 ms after the edit text gains focus instead of calling it directly.
 */
package photoeditor.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

public final class ShowKeyboardRunnable implements Runnable {

    public final EditPhotoActivity activity;
    public final EditText editText;

    public ShowKeyboardRunnable(final EditPhotoActivity activity,
                                final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        ((InputMethodManager)
                this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}

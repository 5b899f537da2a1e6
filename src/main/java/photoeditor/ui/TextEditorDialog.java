/*
 * Dialog for typing the text of the edited text item. It opens with the current text unless that
 * text is the double-tap placeholder, and raises the keyboard after the field takes focus. On
 * Done, it writes non-empty input into the activity's text view and dismisses; Clear empties the
 * field.
 */
package photoeditor.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

public final class TextEditorDialog extends Dialog implements View.OnClickListener {

    public TextEditListener listener;

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(final View v) {
        // The field is looked up in the dialog's content view on each click.
        EditText editText = findViewById(R.id.edtQuotes);
        switch (v.getId()) {
            case R.id.cv_clear:
                editText.setText("");
                break;
            case R.id.cv_done:
                String inputText = editText.getText().toString();

                // Empty input closes the dialog and leaves the text view untouched.
                if (inputText.equals("") || inputText.isEmpty()) {
                    dismiss();
                } else {
                    // With no listener set, Done on non-empty input neither saves the text nor
                    // closes the dialog.
                    if (listener != null) {
                        EditPhotoActivity photoEditor = (EditPhotoActivity) listener;
                        photoEditor.textView.setText(inputText);

                        // On the first saved text, the hint animation stops, the hint views hide
                        // and the hint counters reset; textCount rises to 1, so this runs only
                        // once.
                        if (photoEditor.textCount == 0) {
                            HintAnimator.stop(photoEditor.hintAnimationView);
                            photoEditor.hintLayout.setVisibility(View.GONE);
                            photoEditor.hintArrow.setVisibility(View.GONE);
                            photoEditor.hintState = 0;
                            photoEditor.textCount++;
                            photoEditor.hintStep = 0;
                            photoEditor.hintCounter = 0;
                        }

                        dismiss();
                    }
                }
        }
    }

    public interface TextEditListener {
    }

    public TextEditorDialog(final EditPhotoActivity photoEditor, final String currentText) {
        super(photoEditor);

        setContentView(R.layout.fragment_text_editor);
        findViewById(R.id.cv_clear).setOnClickListener(this);
        findViewById(R.id.cv_done).setOnClickListener(this);
        EditText editText = findViewById(R.id.edtQuotes);
        if (!currentText.equals(photoEditor.getString(R.string.doubletap))) {
            editText.setText(currentText);
        }
        if (editText.requestFocus()) {
            // Handler() uses the current thread's looper, and the keyboard is requested 200 ms
            // later, only if focus was granted.
            new Handler().postDelayed
                    (new ShowKeyboardRunnable(photoEditor, editText), 200);
        }
    }
}

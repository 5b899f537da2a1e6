/*
 * Click handler whose action depends on kind. Kind 0 builds and shows a color-picker dialog for
 * the text highlight and routes the picked color through ColorPickerCallback; any other kind
 * dismisses the target dialog.
 */
package app.text.style;

import android.app.Dialog;
import android.view.View;

import colorpicker.ColorPickerBuilder;
import app.consent.Flags;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    // A HighlightFragment for kind 0, otherwise a Dialog.
    public final View.OnCreateContextMenuListener target;

    public DialogActionListener(View.OnCreateContextMenuListener target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                // Opens the highlight color picker.
                HighlightFragment fragment = (HighlightFragment) this.target;
                // A new builder is made on each click, so every tap shows a fresh picker attached
                // to the fragment's activity.
                ColorPickerBuilder builder = new ColorPickerBuilder(fragment.getActivity());
                builder.dialogBuilder.setTitle("Select color");
                builder.pickerView.setRenderer(Flags.createWheel(1));
                builder.pickerView.setDensity(12);
                builder.setOnColorPickedListener(new ColorPickerCallback(fragment));
                builder.dialogBuilder.setNegativeButton("Cancel", new DialogCancelListener());
                builder.build().show();
                break;

            // The cast throws ClassCastException if a non-zero kind is paired with a target that
            // is not a Dialog.
            default:
                ((Dialog) this.target).dismiss();
                break;
        }
    }
}

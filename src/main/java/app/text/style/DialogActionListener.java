package app.text.style;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import colorpicker.ColorPickerBuilder;
import app.colorwheel.ColorRenderer;
import app.consent.Flags;

/**
 * One click listener for two roles, picked by kind: 0 opens the highlight color picker, anything
 * else dismisses a dialog.
 */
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
                FragmentActivity context = fragment.getActivity();
                ColorPickerBuilder builder = new ColorPickerBuilder(context);
                builder.dialogBuilder.setTitle("Select color");
                ColorRenderer wheelRenderer = Flags.createWheel(1);
                builder.pickerView.setRenderer(wheelRenderer);
                // Picker settings match the shadow picker so both dialogs look alike.
                builder.pickerView.setDensity(12);
                builder.setOnColorPickedListener(new ColorPickerCallback(fragment));
                DialogCancelListener cancelListener = new DialogCancelListener();
                builder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
                builder.build().show();
                break;

            default:
                Dialog d = (Dialog) this.target;
                d.dismiss();
                break;
        }
    }
}

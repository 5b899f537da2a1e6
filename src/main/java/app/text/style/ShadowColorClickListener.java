/*
 * Opens a new color-picker dialog for the text shadow on each click of the fragment's picker
 * button. The chosen color goes to ShadowColorCallback, and Cancel is bound to a listener that
 * does nothing.
 */
package app.text.style;

import android.view.View;

import colorpicker.ColorPickerBuilder;
import app.consent.Flags;

public final class ShadowColorClickListener implements View.OnClickListener {
    public final ShadowFragment fragment;

    public ShadowColorClickListener(ShadowFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShadowFragment shadowFragment = this.fragment;
        // The fragment's activity is the dialog's context, so the fragment must be attached when
        // the button is clicked.
        ColorPickerBuilder builder = new ColorPickerBuilder(shadowFragment.getActivity());
        builder.dialogBuilder.setTitle("Select color");
        builder.pickerView.setRenderer(Flags.createWheel(1));
        builder.pickerView.setDensity(12);
        builder.setOnColorPickedListener(new ShadowColorCallback(shadowFragment));
        builder.dialogBuilder.setNegativeButton("Cancel", new ShadowDialogCancelListener());
        builder.build().show();
    }
}

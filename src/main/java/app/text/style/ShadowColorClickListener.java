package app.text.style;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import colorpicker.ColorPickerBuilder;
import app.colorwheel.ColorRenderer;
import app.consent.Flags;

/**
 * Opens the color picker dialog for the text shadow, set up like the highlight picker.
 */
public final class ShadowColorClickListener implements View.OnClickListener {
    public final ShadowFragment fragment;

    public ShadowColorClickListener(ShadowFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShadowFragment shadowFragment = this.fragment;
        FragmentActivity context = shadowFragment.getActivity();
        ColorPickerBuilder builder = new ColorPickerBuilder(context);
        builder.dialogBuilder.setTitle("Select color");
        ColorRenderer wheelRenderer = Flags.createWheel(1);
        builder.pickerView.setRenderer(wheelRenderer);
        builder.pickerView.setDensity(12);
        // Picked colors go to ShadowColorCallback, which redraws the shadow with the current
        // radius and offset.
        builder.setOnColorPickedListener(new ShadowColorCallback(shadowFragment));
        ShadowDialogCancelListener cancelListener = new ShadowDialogCancelListener();
        builder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
        builder.build().show();
    }
}

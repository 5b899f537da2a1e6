// Stand-in for the colour-picker library's dialog builder (not served): an appcompat AlertDialog
// holding a ColorPickerView whose "OK" button reports the picked colour.
package colorpicker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class ColorPickerBuilder {
    public final AlertDialog.Builder dialogBuilder;
    public final ColorPickerView pickerView;
    public ColorPickedListener listener;

    public ColorPickerBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        dialogBuilder.setView(pickerView);
    }

    public ColorPickerBuilder setOnColorPickedListener(ColorPickedListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog build() {
        dialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            if (listener != null) {
                listener.onColorPicked(pickerView.selectedColor);
            }
        });
        return dialogBuilder.create();
    }
}

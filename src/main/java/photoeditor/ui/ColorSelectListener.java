/*
 * Receives a color from the picker dialog and hands it to the fragment's editor activity through
 * applyTextColor, the same call TextColorFragment makes when a swatch is tapped.
 */
package photoeditor.ui;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

import colorpicker.ColorPickedListener;
import callbacks.PhotoEditorCallback;

public final class ColorSelectListener
        implements ColorPickedListener {
    public final TextColorFragment fragment;

    public ColorSelectListener(final TextColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(final int color) {
        PhotoEditorCallback photoEditorCallback = this.fragment.activity;

        // A null callback drops the color.
        if (photoEditorCallback != null) {
            ((EditPhotoActivity) photoEditorCallback).applyTextColor(color);
        }
    }
}

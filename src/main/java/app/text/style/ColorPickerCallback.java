/*
 * Receives the color chosen in the highlight color-picker dialog and passes it to the editor
 * activity's applyHighlightColor. If the fragment has no editor yet, the pick is dropped.
 */
package app.text.style;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

import callbacks.HighlightHost;
import colorpicker.ColorPickedListener;

public final class ColorPickerCallback implements ColorPickedListener {
    public final HighlightFragment fragment;

    public ColorPickerCallback(HighlightFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(int color) {
        HighlightHost editor = this.fragment.editor;
        if (editor != null) {
            ((EditPhotoActivity) editor).applyHighlightColor(color);
        }
    }
}

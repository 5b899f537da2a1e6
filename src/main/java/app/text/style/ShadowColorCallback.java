/*
 * Applies a color picked in the shadow color dialog. It stores the color on the editor activity
 * and rebuilds the text view's shadow from the activity's stored radius and offset, after
 * resetting the stroke width to 0.
 */
package app.text.style;

import android.widget.TextView;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

import callbacks.ShadowHost;
import colorpicker.ColorPickedListener;

public final class ShadowColorCallback implements ColorPickedListener {
    public final ShadowFragment fragment;

    public ShadowColorCallback(ShadowFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(int color) {
        ShadowHost editor = this.fragment.editor;
        if (editor != null) {
            ((EditPhotoActivity) editor).shadowColor = color;
            ((EditPhotoActivity) editor).textView.setStrokeWidth(0);
            int offset = ((EditPhotoActivity) editor).shadowOffset;
            TextView textView = ((EditPhotoActivity) editor).textView;
            // The single offset is used for both dx and dy.
            textView.setShadowLayer(((EditPhotoActivity)editor).shadowRadius, offset, offset, ((EditPhotoActivity) editor).shadowColor);
        }
    }
}

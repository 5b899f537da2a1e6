package photoeditor.ui;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

import r8.PhotoEditorCallback;

/**
 * Forwards a color chosen in the picker dialog to the editing activity.
 */
public final class ColorSelectListener
        implements h3.a_2 {
    public final TextColorFragment fragment;

    public ColorSelectListener(final TextColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final int i) {
        PhotoEditorCallback photoEditorCallback = this.fragment.activity;

        // The fragment's activity field may be unset; a chosen color is then dropped.
        if (photoEditorCallback != null) {
            ((EditPhotoActivity) photoEditorCallback).applyTextColor(i);
        }
    }
}

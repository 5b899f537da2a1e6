/*
 * Forwards the all-caps toggle to the editor activity as a text-format code: 5 when the button
 * becomes checked and 6 when it is unchecked. Nothing is sent while the fragment has no editor.
 */
package app.text.style;

import android.widget.CompoundButton;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

public final class AllCapsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextFormatFragment fragment;

    public AllCapsToggleListener(TextFormatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.fragment.editor != null)
            ((EditPhotoActivity)this.fragment.editor).applyTextFormat((isChecked) ? 5 : 6);
    }
}

/*
 * Sends the bold toggle to the editor activity as a text-format code that also reflects the italic
 * button's current state.
 */
package app.text.style;

import android.widget.CompoundButton;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

public final class BoldToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextFormatFragment fragment;

    public BoldToggleListener(TextFormatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.fragment.editor != null) {
            // Codes are 1 when both are checked, 2 for bold only, 3 for italic only and 4 for
            // neither, the same table ItalicToggleListener uses.
            boolean isItalic = this.fragment.italicButton.isChecked();
            ((EditPhotoActivity)this.fragment.editor).applyTextFormat( (isChecked) ? (isItalic) ? 1 : 2 : (isItalic) ? 3 : 4);
        }
    }
}

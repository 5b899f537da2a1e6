/*
 * Sends the italic toggle to the editor activity as a combined text-format code that also reflects
 * the bold button, using the same table as BoldToggleListener.
 */
package app.text.style;

import android.widget.CompoundButton;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

public final class ItalicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextFormatFragment fragment;

    public ItalicToggleListener(TextFormatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without an editor, the toggle changes only the button's own state.
        if (this.fragment.editor != null) {
            boolean isBold = this.fragment.boldButton.isChecked();
            // Checked with bold gives 1, checked alone gives 3, unchecked with bold gives 2 and
            // unchecked alone gives 4.
            if (isChecked) {
                if (isBold) {
                    ((EditPhotoActivity) this.fragment.editor).applyTextFormat(1);
                } else if (!this.fragment.boldButton.isChecked()) {
                    ((EditPhotoActivity) this.fragment.editor).applyTextFormat(3);
                }
            } else if (isBold) {
                ((EditPhotoActivity) this.fragment.editor).applyTextFormat(2);
            } else if (!this.fragment.boldButton.isChecked()) {
                ((EditPhotoActivity) this.fragment.editor).applyTextFormat(4);
            }
        }
    }
}

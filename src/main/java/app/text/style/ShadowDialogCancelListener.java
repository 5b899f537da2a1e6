package app.text.style;

import android.content.DialogInterface;

/**
 * Cancel button handler for the shadow picker; the button already closes the dialog.
 */
public final class ShadowDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the button closes the dialog.
    }

    public ShadowDialogCancelListener(){
    }
}

package app.text.style;

import android.content.DialogInterface;

/**
 * Cancel button handler for the highlight picker; the button closes the dialog on its own.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the button closes the dialog.
    }
}

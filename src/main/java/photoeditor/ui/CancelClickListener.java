/*
 * Dialog click handler with an empty body; OptionClickListener gives it to the color picker's
 * Cancel button.
 */
package photoeditor.ui;

import android.content.DialogInterface;

public final class CancelClickListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int which) {
    }

    public CancelClickListener() {
    }
}

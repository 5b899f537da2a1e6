/*
 * Opens a confirmation dialog with a transparent window background; its yes button hands the row's
 * position, index and the dialog to ConfirmDeleteListener, and its no button only dismisses it.
 */
package app.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;
    public final int index;

    public DeleteClickListener(AlbumAdapter adapter, int position, int index) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Dialog deleteDialog = new Dialog(adapter.activity);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.dialog_delete);
        // Cancelable, so the back button closes it without deleting anything.
        deleteDialog.setCancelable(true);
        deleteDialog.findViewById(R.id.cv_yes).setOnClickListener(new ConfirmDeleteListener(adapter, position, index, deleteDialog));
        deleteDialog.findViewById(R.id.cv_no).setOnClickListener(new DismissClickListener(deleteDialog));
        deleteDialog.show();
    }
}

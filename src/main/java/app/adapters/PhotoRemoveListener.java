/*
 * Removes the tapped photo from the activity's photoItems at the holder's current position and
 * rebinds the activity's photo adapter.
 */
package app.adapters;

import android.view.View;

import listeners.PhotoSelectionHandler;

public final class PhotoRemoveListener implements View.OnClickListener {

    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        PhotoSelectionHandler handler = (PhotoSelectionHandler) adapter.listener;
        handler.activity.photoItems.remove(position);
        // A full rebind rather than a single-item notification, so the rows after the removed one
        // redraw at their shifted positions.
        handler.activity.photoAdapter.notifyDataSetChanged();
    }

    public PhotoRemoveListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

}

/*
 * Applies a tapped transfer when the position is valid. It stores the item's value as the
 * activity's movieType and rebuilds the movie from its current photos, or shows a try-again toast
 * when the fragment has no callback. In both cases it moves the highlight to the tapped row.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import fragments.TransferFragment;
import fragments.TransferSelectionHandler;
import models.TransferItem;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter.ThumbnailViewHolder holder;

    @Override
    public final void onClick(View view) {
        ThumbnailAdapter.ThumbnailViewHolder holder = this.holder;
        // A -1 position, while a layout is pending, is ignored like one past the end.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < holder.adapter.thumbnails.size()) {
            ThumbnailAdapter adapter = holder.adapter;
            ThumbnailAdapter.ThumbnailListener listener = adapter.listener;
            TransferItem selected = adapter.thumbnails.get(holder.getAdapterPosition());
            // The adapter's listener was passed in as a TransferSelectionHandler, whose fragment
            // holds the callback.
            TransferFragment fragment = ((TransferSelectionHandler) listener).fragment;
            TransferFragment.Callback callback = fragment.callback;
            if (callback != null) {
                VideoCreateActivity activity = (VideoCreateActivity) callback;
                // The value is stored on the activity before the rebuild so that prepareMovie and
                // later transfer clicks both use it.
                int value = activity.movieType = selected.value;
                activity.prepareMovie(activity.movie.photos, value);
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
            // Set after the rebuild and before notifyDataSetChanged, which rebinds every row so
            // the old highlight clears and the new one shows.
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            holder.adapter.notifyDataSetChanged();
        }
    }

    public ThumbnailClickListener(ThumbnailAdapter.ThumbnailViewHolder holder) {
        this.holder = holder;
    }
}

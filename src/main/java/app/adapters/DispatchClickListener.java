package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;

import fragments.TransferFragment;
import fragments.TransferSelectionHandler;

// Shared click listener: kind TRANSFER handles a transfer item, any other kind
// resizes and shows the album dropdown.
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Any kind other than TRANSFER takes the dropdown branch, so target has to match the kind or
     * the cast throws.
     */
    static final int TRANSFER = 0;

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case TRANSFER: {
                final TransferAdapter.TransferViewHolder holder = (TransferAdapter.TransferViewHolder) target;
                TransferAdapter.TransferListener listener = holder.adapter.listener;
                // A -1 from a pending layout is ignored, as in the filter click.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TransferFragment fragment = ((TransferSelectionHandler) listener).fragment;
                TransferFragment.Callback callback = fragment.callback;
                if (callback != null) {
                    VideoCreateActivity activity = (VideoCreateActivity) callback;
                    activity.movieType = holder.adapter.items.get(position).value;
                    // Rebuilds with the current photos and the selected type, so the new transfer
                    // takes effect right away.
                    activity.prepareMovie(activity.movie.photos, activity.movieType);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
                holder.adapter.selectedPosition = holder.getAdapterPosition();
                holder.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                AlbumsSpinner dropdown = (AlbumsSpinner) target;
                int itemHeight = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                int height;
                // The popup is capped at 6 rows tall; for example, 10 albums with an item height
                // of 80 px give 480 px, and the extra rows scroll.
                if (dropdown.adapter.getCount() > 6) {
                    height = itemHeight * 6;
                } else {
                    height = itemHeight * dropdown.adapter.getCount();
                }
                ListPopupWindow popup = dropdown.listPopupWindow;
                // Negative values are allowed only for MATCH_PARENT and WRAP_CONTENT; a count of 0
                // gives height 0, which is accepted.
                if (height < 0 && ViewGroup.LayoutParams.WRAP_CONTENT != height && ViewGroup.LayoutParams.MATCH_PARENT != height) {
                    throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                }
                popup.setHeight(height);
                popup.show();
                return;
            }
        }
    }

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

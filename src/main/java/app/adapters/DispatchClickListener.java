package app.adapters;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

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
                // Unlike the filter click, the position is not range-checked; a -1 from a pending
                // layout reaches selectTransfer as it is.
                int position = holder.e();
                TransferFragment fragment = ((TransferSelectionHandler) listener).fragment;
                TransferFragment.Callback callback = fragment.callback;
                if (callback != null) {
                    VideoCreateActivity activity = (VideoCreateActivity) callback;
                    activity.selectTransfer(position);
                    // Assigning the field to itself has no effect.
                    activity.transferState = activity.transferState;
                    // Rebuilds with the current source and the selected value, so the new transfer
                    // takes effect right away.
                    activity.applySettings(activity.videoSettings.source, activity.selectedValue);
                } else {
                    Toast.makeText(fragment.w(), fragment.L(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
                holder.adapter.selectedPosition = holder.e();
                holder.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                k9.b_2 dropdown = (k9.b_2) target;
                int itemHeight = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                int height;
                // The popup is capped at 6 rows tall; for example, 10 albums with an item height
                // of 80 px give 480 px, and the extra rows scroll.
                if (dropdown.z.getCount() > 6) {
                    height = itemHeight * 6;
                } else {
                    height = itemHeight * dropdown.z.getCount();
                }
                ListPopupWindow popup = dropdown.A;
                // Negative values are allowed only for -1 (MATCH_PARENT) and -2 (WRAP_CONTENT); a
                // count of 0 gives height 0, which is accepted.
                if (height < 0 && -2 != height && -1 != height) {
                    throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                }
                popup.t = height;
                popup.a();
                return;
            }
        }
    }

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import fragments.ThumbnailFragment;
import listeners.ThumbnailSelectionHandler;
import models.ThumbnailItem;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter.ThumbnailViewHolder holder;

    @Override
    public final void onClick(View view) {
        ThumbnailAdapter.ThumbnailViewHolder holder = this.holder;
        // Only the upper bound is checked; a -1 position passes the check and then get throws.
        if (holder.e() < holder.adapter.thumbnails.size()) {
            ThumbnailAdapter adapter = holder.adapter;
            ThumbnailAdapter.ThumbnailListener listener = adapter.listener;
            ThumbnailItem selected = adapter.thumbnails.get(holder.e());
            ThumbnailFragment fragment = (ThumbnailFragment) ((ThumbnailSelectionHandler) listener).fragment;
            ThumbnailFragment.Callback callback = fragment.callback;
            if (callback != null) {
                VideoCreateActivity activity = (VideoCreateActivity) callback;
                // The value is stored on the activity before the rebuild so that applySettings and
                // later transfer clicks both use it.
                int value = activity.selectedValue = selected.value;
                activity.applySettings(activity.videoSettings.source, value);
            } else {
                // Without a callback, the user sees a retry message, but the highlight still
                // moves.
                Toast.makeText(fragment.w(), fragment.L(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
            holder.adapter.selectedPosition = holder.e();
            holder.adapter.notifyDataSetChanged();
        }
    }

    public ThumbnailClickListener(ThumbnailAdapter.ThumbnailViewHolder holder) {
        this.holder = holder;
    }
}

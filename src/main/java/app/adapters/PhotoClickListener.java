/*
 * Previews a tapped photo: it records the holder's current position, and the matching entry of the
 * activity's photoItems, as the activity's selection, then loads that photo's path into the large
 * preview image with Glide.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import listeners.PhotoSelectionHandler;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // The adapter's listener is the PhotoSelectionHandler from the adapter's constructor,
        // which holds the activity.
        PhotoSelectionHandler handler = (PhotoSelectionHandler) adapter.listener;
        ImagesActivity activity = handler.activity;
        activity.selectedPosition = position;
        activity.selectedItem = activity.photoItems.get(position);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        Glide.with(activity).load(activity.selectedItem.path).apply(options).into(activity.previewImage);
    }

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

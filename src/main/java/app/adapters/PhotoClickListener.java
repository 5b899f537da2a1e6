package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import callbacks.PhotoListener;
import listeners.PhotoSelectionHandler;

/**
 * Marks the tapped photo as the activity's selection and loads it into the large preview.
 */
public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;

    @Override
    public final void onClick(View view) {
        final PhotoAdapter adapter = this.adapter;
        PhotoAdapter.PhotoViewHolder holder = this.holder;
        PhotoListener listener = adapter.listener;
        // The position is not range-checked; if it is stale or -1, get throws.
        int position = holder.f();
        PhotoSelectionHandler handler = (PhotoSelectionHandler) listener;
        ImagesActivity activity = handler.activity;
        // The index and the photo are set together so they stay consistent with each other.
        activity.selectedIndex = position;
        activity.selectedPhoto = activity.photoItems.get(position);
        z2.a_2<z2.f_2> options = new z2.f_2();
        ((z2.f_2) options.b().k()).f();
        ImagesActivity imagesActivity = handler.activity;
        RequestManager requestManager = Glide.c(imagesActivity).d(imagesActivity);
        String path = handler.activity.selectedPhoto.path;
        // The preview is loaded from the raw path string, whereas the list builds a file Uri.
        new RequestBuilder<>(requestManager.q, requestManager, Drawable.class, requestManager.r).E(path).y(options).H().D(handler.activity.previewImage);
    }

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

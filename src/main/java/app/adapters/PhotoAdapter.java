/*
 * Backs the reorderable photo strip: each row shows a photo loaded from its file path, a tap
 * previews it and a remove button deletes it. Click handling lives in PhotoClickListener and
 * PhotoRemoveListener, created per view holder, which reach the screen through the listener stored
 * here. Dragging is driven by the DraggableItemAdapter interface, whose onMoveItem reorders the
 * backing list in place.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralevex.world.birthdaymoviemaker.R;

import java.io.File;
import java.util.ArrayList;

import callbacks.PhotoListener;
import dragdrop.DraggableItemAdapter;
import dragdrop.DraggableItemViewHolder;
import listeners.PhotoSelectionHandler;
import models.PhotoItem;

/**
 * Photo list that supports drag reordering through the DraggableItemAdapter callbacks; the ones
 * with empty bodies intentionally do nothing.
 */
public final class PhotoAdapter extends RecyclerView.Adapter implements DraggableItemAdapter<PhotoAdapter.PhotoViewHolder> {

    public ArrayList<PhotoItem> photos;
    public PhotoListener listener;
    public Context context;

    public static final class PhotoViewHolder extends DraggableItemViewHolder {
        public ImageView image;

        public PhotoViewHolder(View view) {
            super(view);

            this.image = view.findViewById(R.id.imgViewPhoto);
        }
    }

    @Override
    public final void onItemDragStarted(PhotoViewHolder holder) {
    }

    @Override
    public final void onItemDragFinished(PhotoViewHolder holder) {
    }

    @Override
    public final void onDragSessionStarted() {
    }

    @Override
    public final void onDragSessionEnded() {
    }

    public PhotoAdapter(ArrayList photos, Context context, PhotoSelectionHandler handler) {
        this.photos = photos;
        this.context = context;
        this.listener = handler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The path is wrapped as a file Uri so Glide loads it from local storage.
        Glide.with(this.context).load(Uri.fromFile(new File(this.photos.get(i).path))).apply(new RequestOptions()).into(((PhotoViewHolder) viewHolder).image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        PhotoViewHolder vh = new PhotoViewHolder(itemView);
        // The listeners get the holder, not a position, and ask it for the current adapter
        // position at click time, so they stay correct after drags.
        itemView.setOnClickListener(new PhotoClickListener(this, vh));
        itemView.findViewById(R.id.ivRemove).setOnClickListener(new PhotoRemoveListener(this, vh));
        return vh;
    }

    @Override
    public final void onMoveItem(int fromPosition, int toPosition) {
        // Remove then insert shifts the items in between: for [A,B,C,D], moving 0 to 2 gives
        // [B,C,D] and then [B,C,A,D].
        photos.add(toPosition, photos.remove(fromPosition));
    }

    @Override
    public final int getItemCount() {
        return this.photos.size();
    }

    @Override
    public final long getItemId(int i) {
        // Each row's id is its photo's id, not its position, so a row keeps the same id after a
        // move.
        return this.photos.get(i).id;
    }
}

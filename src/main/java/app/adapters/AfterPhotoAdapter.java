/*
 * Shows the activity's paths as image thumbnails loaded with Glide. The adapter keeps no list of
 * its own, so count and content always read activity.paths, and whoever changes that list must
 * notify the adapter. Each row's tap goes to an AfterPhotoClickListener built with that row's
 * holder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.AfterPhotoPickActivity;
import com.bumptech.glide.Glide;

/**
 * The picked photos of AfterPhotoPickActivity as thumbnails; the list is the activity's own paths.
 */
public final class AfterPhotoAdapter extends RecyclerView.Adapter<AfterPhotoAdapter.AfterPhotoViewHolder> {

    /**
     * Gives access to the paths list and serves as Glide's lifecycle owner. The click listener
     * reads it too.
     */
    public final AfterPhotoPickActivity activity;

    public static final class AfterPhotoViewHolder extends RecyclerView.ViewHolder {

        public AfterPhotoViewHolder(View view) {
            super(view);
        }
    }

    public AfterPhotoAdapter(AfterPhotoPickActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public final AfterPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_photo, parent, false);
        AfterPhotoViewHolder holder = new AfterPhotoViewHolder(item);
        // The listener is set once per holder, not per bind. It reads the holder's adapter
        // position at click time, so it still points at the right photo after the holder is
        // recycled.
        item.setOnClickListener(new AfterPhotoClickListener(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull AfterPhotoViewHolder holder, int position) {
        // The item layout's root must be the ImageView itself, since itemView is cast to one.
        Glide.with(activity).load(activity.paths.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public final int getItemCount() {
        return activity.paths.size();
    }
}

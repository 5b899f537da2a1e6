package app.adapters;

import android.content.Intent;
import android.view.View;

import com.bralevex.world.birthdaymoviemaker.activities.AfterPhotoPickActivity;
import com.storymaker.photoeditor.activity.EditPhotoActivity;

/**
 * Opens the tapped photo in the editor.
 */
public final class AfterPhotoClickListener implements View.OnClickListener {

    public final AfterPhotoAdapter adapter;
    public final AfterPhotoAdapter.AfterPhotoViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is read at click time. While an adapter update is pending it is -1, and
        // paths.get then throws.
        AfterPhotoPickActivity activity = adapter.activity;
        // The request code is the photo's position, so the result knows which one to replace.
        activity.startActivityForResult(new Intent(activity, EditPhotoActivity.class)
                .putExtra("PHOTO_PATH", activity.paths.get(holder.getAdapterPosition())), holder.getAdapterPosition());
    }

    public AfterPhotoClickListener(AfterPhotoAdapter adapter, AfterPhotoAdapter.AfterPhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

package listeners;

import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import callbacks.PhotoListener;

/**
 * Ties the photo list's click listeners to the screen whose selection and list they change.
 */
public final class PhotoSelectionHandler implements PhotoListener {

    public final ImagesActivity activity;

    /**
     * Holds only the activity; the selection and the list stay in ImagesActivity.
     */
    public PhotoSelectionHandler(ImagesActivity activity) {
        this.activity = activity;
    }
}

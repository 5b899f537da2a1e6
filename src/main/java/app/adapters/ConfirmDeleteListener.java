/*
 * Confirms a delete from the album dialog: removes the video's file from storage, asks the media
 * scanner to rescan its path, then drops the entry from the adapter's list and refreshes the rows.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import models.VideoItem;

/**
 * Deletes the file, then the list entry, then refreshes and dismisses the dialog; a delete that
 * throws only dismisses it.
 */
public final class ConfirmDeleteListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;
    public final int index;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Uri videoUri = adapter.videos.get(position).uri;
        try {
            // If the Uri has no path, new File(null) throws NullPointerException, which lands in
            // the catch below.
            File videoFile = new File(videoUri.getPath());
            videoFile.delete();
            // Deletion falls back twice, each step tried only while the file still exists: first
            // through the canonical path, then through the app's private file store by bare name.
            if (videoFile.exists()) {
                try {
                    videoFile.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (videoFile.exists()) {
                    adapter.activity.deleteFile(videoFile.getName());
                }
            }
            // Asks the media scanner to update its entry for this path after the delete attempts.
            adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videoFile)));
        } catch (Exception e) {
            // The file could not be deleted, so its entry stays and nothing is reported as deleted.
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        ArrayList<VideoItem> videos = adapter.videos;
        // Removal uses position, the bind-time i; notifyDataSetChanged then rebinds every row so
        // the remaining listeners capture their shifted positions.
        videos.remove(videos.get(position));
        adapter.notifyItemRangeRemoved(index, 1);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Deleted", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public ConfirmDeleteListener(AlbumAdapter adapter, int position, int index, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.dialog = dialog;
    }

}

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
        AlbumAdapter adapter = this.adapter;
        int position = this.position;
        int index = this.index;
        Dialog deleteDialog = this.dialog;
        Uri file = adapter.videos.get(position).uri;
        try {
            // The delete is tried as a plain path, then as the canonical path, then as an
            // app-private file by name, stopping once the file is gone.
            File fdelete = new File(file.getPath());
            fdelete.delete();
            if (fdelete.exists()) {
                try {
                    fdelete.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fdelete.exists()) {
                    adapter.activity.deleteFile(fdelete.getName());
                }
            }
            adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(fdelete)));
        } catch (Exception e) {
            // The file could not be deleted, so its entry stays and nothing is reported as deleted.
            e.printStackTrace();
            deleteDialog.dismiss();
            return;
        }
        ArrayList<VideoItem> arrayList = adapter.videos;
        // This removes by value; with duplicate items, the first equal entry goes.
        arrayList.remove(arrayList.get(position));
        // Index and position come from the bind, so they can be stale if the list has changed
        // since then.
        adapter.notifyItemRangeRemoved(index, 1);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Deleted", Toast.LENGTH_SHORT).show();
        deleteDialog.dismiss();
    }

    public ConfirmDeleteListener(AlbumAdapter adapter, int position, int index, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.dialog = dialog;
    }

}

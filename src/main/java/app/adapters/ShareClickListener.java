/*
 * Shares a saved video through the system chooser: the file is exposed through a FileProvider
 * content Uri, and the intent carries it as the stream together with the item's title and a store
 * link built from the package name.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        File videoFile = new File(String.valueOf(adapter.videos.get(position).uri));
        // The authority is the package name plus .provider, which has to match the authority of a
        // FileProvider declared for the app for getUriForFile to succeed.
        Uri uri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", videoFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.videos.get(position).title);
        shareIntent.putExtra(Intent.EXTRA_TITLE, adapter.videos.get(position).title);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    public ShareClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

/*
 * Once the media scanner reports the saved video, sends its content Uri to one named app.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * After the video is scanned, sends its content Uri to one app (by package name).
 */
public final class PackageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final String packageName;

    public PackageScanListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // setPackage limits the send to that package. If none of its activities handles it,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        shareIntent.setPackage(packageName);
        activity.startActivity(shareIntent);
    }
}

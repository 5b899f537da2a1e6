package listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * After the video is scanned, offers its content Uri to any app through the system chooser.
 */
public final class ChooserScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;

    public ChooserScanListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The scanner supplies a content Uri for the saved file, so the receiving app gets that
        // Uri instead of the raw path.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick any app that accepts a video share.
        activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }
}

/*
 * Exercises the saved-videos album against Robolectric's media store. Each test inserts rows into
 * the external video table, with or without a real file behind them, then opens the album from the
 * start screen's button. Before each test Host sets up its media index and points external storage
 * at the album folder's grandparent, and Host.Retriever is installed as a shadow. The tests check
 * which rows are listed and in what order, the pixels of a thumbnail, and the play, share and
 * delete actions of the first row.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bralevex.world.birthdaymoviemaker.Host;
import com.bralevex.world.birthdaymoviemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The album of saved videos, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Retriever.class)
public class MyAlbumActivityTest {

    /**
     * Read from the activity's own static field, so the test writes videos exactly where the
     * screen looks.
     */
    private final File folder = MyAlbumActivity.videoFolder;
    private MyAlbumActivity album;

    @Before
    public void setUp() {
        Host.startMediaIndex();
        // External storage is placed two levels above the album folder.
        Host.setExternalStorage(folder.getParentFile().getParentFile());
    }

    /** A saved video as the media scanner indexed it; with keep false its file is gone since. */
    private static File add(File folder, String name, long taken, boolean keep) throws Exception {
        File file = new File(folder, name);
        folder.mkdirs();
        // Each file holds its own name as content; with keep false it is deleted again, leaving an
        // index row whose file no longer exists.
        Files.write(file.toPath(), name.getBytes());
        if (!keep) {
            file.delete();
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // DATE_TAKEN is what the album orders by; the larger value is listed first.
        row.put(MediaStore.Video.Media.DATE_TAKEN, taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private void openFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_my_album).performClick();
        album = Robolectric.buildActivity(MyAlbumActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Runs work the album posted while loading, so the list is filled before assertions.
        idleMainLooper();
    }

    private void click(int id) {
        // Acts on the first row; throws if the list has no row at position 0.
        album.videoRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
    }

    @Test
    public void listsAlbumVideosNewestFirst() throws Exception {
        add(folder, "older.mp4", 1000, true);
        add(folder, "newer.mp4", 2000, true);
        // The newest row is skipped because its file is gone.
        add(folder, "gone.mp4", 3000, false);
        // A sibling folder under the same parent; its video is newest of all yet not listed, so
        // only the album folder counts.
        add(new File(folder.getParentFile(), "Other"), "elsewhere.mp4", 4000, true);
        openFromStart();
        assertEquals(2, album.videoRecycler.getChildCount());
        // Titles are file names without the .mp4 extension, newest DATE_TAKEN first.
        assertEquals("newer", album.videos.get(0).title);
        assertEquals("older", album.videos.get(1).title);
        assertEquals(View.INVISIBLE, album.emptyView.getVisibility());
    }

    @Test
    public void thumbnailIsTheVideosFrame() throws Exception {
        // 592 x 560 scales exactly into the 148 x 140 cell, so the cell shows the frame's own pixels. Glide
        // outlives a test: a name no other test's file has keeps its cache out.
        ShareActivityTest.saveVideo(add(folder, "red.mp4", 1000, true), 592, 560);
        openFromStart();
        ImageView thumb = album.videoRecycler.getChildAt(0).findViewById(R.id.list_item_video_thumb);
        // Polls for up to 10 s, sleeping so Glide's threads can decode and idling the looper so
        // its callback sets the drawable.
        for (long end = System.currentTimeMillis() + 10000; thumb.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idleMainLooper();
        }
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(148, shown.getWidth());
        assertEquals(140, shown.getHeight());
        // The centre of the 148 × 140 cell is 74, 70.
        assertTrue(ShareActivityTest.showsVideoFrame(shown, 74, 70));
    }

    @Test
    public void showsEmptyViewWhenNoFileIsLeft() throws Exception {
        add(folder, "gone.mp4", 1000, false);
        openFromStart();
        // Rows whose file is gone are not shown, so an index holding only such rows leaves the
        // list empty and the empty view visible.
        assertEquals(0, album.videoRecycler.getChildCount());
        assertEquals(View.VISIBLE, album.emptyView.getVisibility());
    }

    @Test
    public void playOpensPlayer() throws Exception {
        File video = add(folder, "a.mp4", 1000, true);
        openFromStart();
        click(R.id.list_item);
        Intent player = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets a parcelable under "VIDEO" whose string form is the bare absolute path,
        // not a file: URI.
        assertEquals(video.getAbsolutePath(), player.getParcelableExtra("VIDEO").toString());
    }

    @Test
    public void shareSendsContentUriThroughChooser() throws Exception {
        add(folder, "a.mp4", 1000, true);
        openFromStart();
        click(R.id.cv_share);
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's file provider authority, not a file
        // URI.
        assertEquals("com.bralevex.world.birthdaymoviemaker.provider", stream.getAuthority());
    }

    @Test
    public void deleteAsksThenYesDeletesAndNoOnlyCloses() throws Exception {
        File video = add(folder, "a.mp4", 1000, true);
        openFromStart();
        click(R.id.cv_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves the file and the one list entry in place.
        dialog.findViewById(R.id.cv_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(video.exists());
        assertEquals(1, album.videoRecycler.getAdapter().getItemCount());

        click(R.id.cv_delete);
        dialog = ShadowDialog.getLatestDialog();
        // Yes deletes the file, empties the list and shows "Deleted".
        dialog.findViewById(R.id.cv_yes).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(video.exists());
        assertEquals(0, album.videoRecycler.getChildCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // One of the app's broadcasts must carry the deleted file's URI as its data.
        assertTrue(shadowOf(album.getApplication()).getBroadcastIntents().stream()
                .anyMatch(scan -> Uri.fromFile(video).equals(scan.getData())));
    }
}

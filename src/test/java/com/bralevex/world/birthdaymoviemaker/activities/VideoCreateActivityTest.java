/*
 * Tests the movie editor screen, opened with a "PHOTO" list the way the photos screen opens it.
 * The tests cover its looping playback and auto-hiding controls, its five tabs (filter,
 * transition, music, duration, ratio), saving an MP4, and leaving through the discard dialog.
 * open() registers nine track paths with Host's media index, writes three identical JPEGs, builds
 * the activity and runs the looper for 100 ms. Playback time moves only with tick(), which
 * advances Robolectric's main looper clock. save() also sleeps, so the saver's background work can
 * finish. Saved files are read back with jcodec's MP4 demuxer.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.Host;
import com.bralevex.world.birthdaymoviemaker.R;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.adapters.TabPagerAdapter;
import fragments.RatioFragment;
import fragments.VideoDurationFragment;
import playback.MovieConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class VideoCreateActivityTest {
    private VideoCreateActivity a;
    /**
     * Filled by open() with the three photo paths, in the order sent.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    /** Opens the screen as the photos screen does, with three photos (one colour, so a frame shows the filter). */
    private void open() throws IOException {
        Host.startMediaIndex();
        // Track paths 0.m4r to 8.m4r in the app's music folder are registered before the files
        // exist; the track test checks they are written when tapped.
        for (int i = 0; i < 9; i++) Host.addMediaInfo(new File(music(), i + ".m4r").getPath(), 1000);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFB06040);
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            photos.add(f.getPath());
        }
        // The same extra key the photos screen sends.
        a = Robolectric.buildActivity(VideoCreateActivity.class, new Intent().putStringArrayListExtra("PHOTO", photos)).setup().get();
        tick(100);
    }

    private static File music() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Birthday Movie Music");
    }

    private static void tick(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Taps tab i and returns its fragment. */
    private Fragment tab(int i) {
        a.tabLayout.getTabAt(i).select();
        tick(100);
        // The tick lets the pager create the tab's view; tests use getItem(i) as the fragment
        // shown for that tab.
        return ((TabPagerAdapter) a.viewPager.getAdapter()).getItem(i);
    }

    private void assertMarked(View[] items, int chosen, int sel) {
        // Marking is judged by solid colour only: an item counts as marked when its background
        // colour equals that of the given selected drawable. A chosen of -1 means none may be
        // marked.
        int selColor = ((GradientDrawable) a.getDrawable(sel)).getColor().getDefaultColor();
        for (int i = 0; i < items.length; i++) {
            assertEquals(i == chosen, ((GradientDrawable) items[i].getBackground()).getColor().getDefaultColor() == selColor);
        }
    }

    private void assertListMarked(RecyclerView list, int chosen) {
        // Sized to the adapter count but filled only for attached rows, at their adapter position;
        // rows not attached stay null and are skipped.
        View[] rows = new View[list.getAdapter().getItemCount()];
        for (int c = 0; c < list.getChildCount(); c++) {
            rows[list.getChildAdapterPosition(list.getChildAt(c))] = list.getChildAt(c).findViewById(R.id.lay_lin);
        }
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                // Passing a one-item array with 0 or -1 asserts that this row is marked exactly
                // when it is the chosen one.
                assertMarked(new View[]{rows[i]}, i == chosen ? 0 : -1, R.drawable.filtersel);
            }
        }
    }

    private void assertPlays(String path) {
        MediaPlayer player = a.moviePlayer.musicPlayer.mediaPlayer;
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    @Test
    public void playsTheMovieInALoopWithPauseAndControls() throws Exception {
        open();
        // The first built-in track plays as soon as the screen opens.
        assertPlays(new File(music(), "0.m4r").getPath());
        // Three photos give 6 s, the same total the duration test gets from its second box (3 ×
        // 2000 ms); the seek bar counts whole seconds.
        assertEquals(6, a.seekBar.getMax());
        assertEquals("00:06", a.totalTimeView.getText().toString());
        tick(1000);
        assertEquals("00:01", a.currentTimeView.getText().toString());
        assertEquals(1, a.seekBar.getProgress());
        tick(3000);
        // 4 s after opening, with no touch, the controls are gone.
        assertEquals(View.GONE, a.controlContainer.getVisibility());
        a.glTextureView.performClick();
        assertEquals(View.VISIBLE, a.controlContainer.getVisibility());
        assertEquals(1f, a.controlContainer.getAlpha(), 0f);
        a.playPauseView.performClick();
        // Pausing freezes the player's time and stops the music until play is tapped again.
        int at = a.moviePlayer.time;
        tick(1000);
        assertEquals(at, a.moviePlayer.time);
        assertFalse(a.moviePlayer.musicPlayer.mediaPlayer.isPlaying());
        a.playPauseView.performClick();
        assertTrue(a.moviePlayer.musicPlayer.mediaPlayer.isPlaying());
        // Still visible 2 s after resuming and gone a second later; playing time is 1 + 3 + 2 + 1
        // = 7 s, past the 6 s movie.
        tick(2000);
        assertEquals(View.VISIBLE, a.controlContainer.getVisibility());
        tick(1000);
        assertEquals(View.GONE, a.controlContainer.getVisibility());
        assertEquals("00:01", a.currentTimeView.getText().toString()); // 7 s played: looped
    }

    @Test
    public void eachFilterIsShownInThePreviewAndMarked() throws Exception {
        open();
        RecyclerView list = (RecyclerView) tab(0).getView();
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            // Scrolling first makes sure a holder exists at position i before it is tapped.
            list.scrollToPosition(i);
            tick(50);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            tick(100);
            // Only the first entry leaves the renderer without a filter.
            assertEquals(i == 0, a.renderer.filter == null);
            // Since every photo is one colour, each of the ten filters must give a different pixel
            // in the rendered frame.
            assertTrue(shown.add(a.renderer.frame.getPixel(5, 5)));
            assertListMarked(list, i);
        }
    }

    @Test
    public void eachTransitionRebuildsTheMovieAndIsMarked() throws Exception {
        open();
        RecyclerView list = (RecyclerView) tab(1).getView();
        for (int i = 0; i < 4; i++) {
            MovieConfig old = a.movie;
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            tick(100);
            assertNotSame(old, a.movie);
            // Transition i is stored as movie type i + 1; the player is handed the new movie, and
            // its state must then be 3.
            assertEquals(i + 1, a.movie.type);
            assertSame(a.movie, a.moviePlayer.movie);
            assertEquals(3, a.moviePlayer.state);
            assertListMarked(list, i);
        }
        // the second tap comes before the list is laid out again, so its position is unknown: ignored
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        first.performClick();
        second.performClick();
        tick(100);
        assertEquals(1, a.movie.type);
        assertListMarked(list, 0);
    }

    @Test
    public void eachBuiltInTrackIsCopiedAndPlays() throws Exception {
        open();
        ViewGroup list = tab(2).getView().findViewById(R.id.music_list);
        byte[] raw = a.getResources().openRawResource(R.raw.music_01).readAllBytes();
        View[] items = new View[10];
        // Rows 0 to 8 are built-in tracks; row 9 picks a file from the device, as the next test
        // shows.
        for (int i = 0; i < 10; i++) items[i] = list.getChildAt(i);
        for (int i = 0; i < 9; i++) {
            items[i].performClick();
            tick(100);
            File track = new File(music(), i + ".m4r");
            assertEquals(track.getPath(), a.musicPath);
            // Each tapped track is written to i.m4r in the music folder, and every copy holds the
            // bytes of R.raw.music_01.
            assertArrayEquals(raw, Files.readAllBytes(track.toPath()));
            assertPlays(track.getPath());
            assertMarked(items, i, R.drawable.filtersel);
        }
    }

    @Test
    public void aPickedDocumentContentOrFileUriPlaysThatFileAndAnUnresolvedOneKeepsTheTrack() throws Exception {
        open();
        ((ViewGroup) tab(2).getView().findViewById(R.id.music_list)).getChildAt(9).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(234, pick.requestCode);
        assertEquals("audio/*", pick.intent.getType());
        String root = Environment.getExternalStorageDirectory().getPath();
        Host.addDocumentsProvider("com.android.externalstorage.documents");
        ContentValues row = new ContentValues();
        row.put("_data", root + "/Music/content.m4a");
        // A primary-storage document URI, a media-store content URI whose _data column holds the
        // path, and a plain file URI each resolve to the paths listed next.
        Uri[] picks = {DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Music/doc.m4a"),
                a.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row),
                Uri.fromFile(new File(root, "Music/file.m4a"))};
        String[] paths = {root + "/Music/doc.m4a", root + "/Music/content.m4a", root + "/Music/file.m4a"};
        for (int i = 0; i < 3; i++) {
            // Each path is registered with Host's media index before its pick is delivered.
            Host.addMediaInfo(paths[i], 1000);
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picks[i]));
            tick(100);
            assertEquals(paths[i], a.musicPath);
            assertPlays(paths[i]);
        }
        // a document on a memory card has no path here
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "1234-5678:Music/card.m4a")));
        tick(100);
        // The unresolved card document leaves the last file as the track, still playing.
        assertEquals(paths[2], a.musicPath);
        assertPlays(paths[2]);
    }

    @Test
    public void eachDurationRebuildsTheMovieAndIsMarked() throws Exception {
        open();
        VideoDurationFragment f = (VideoDurationFragment) tab(3);
        View[] boxes = {f.firstDurationView, f.secondDurationView, f.thirdDurationView, f.fourthDurationView, f.fifthDurationView};
        for (int i = 0; i < 5; i++) {
            boxes[i].performClick();
            tick(100);
            // Box i sets (i + 1) s per photo, and the movie lasts three times that: box 4 gives
            // 4000 ms, 12 000 ms and "00:12".
            assertEquals((i + 1) * 1000, a.photoDuration);
            assertEquals(3 * (i + 1) * 1000, a.moviePlayer.getDuration());
            assertEquals(String.format("00:%02d", 3 * (i + 1)), a.totalTimeView.getText().toString());
            assertMarked(boxes, i, R.drawable.duration_sel);
        }
    }

    @Test
    public void eachRatioShapesThePreviewAndAnUnknownOneChangesNothing() throws Exception {
        open();
        RatioFragment f = (RatioFragment) tab(4);
        View[] boxes = {f.layoutOne, f.layoutTwo, f.layoutThree, f.layoutFour, f.layoutFive};
        float[] ratios = {1f, 3 / 4f, 4 / 3f, 16 / 9f, 9 / 16f};
        for (int i = 0; i < 5; i++) {
            MovieConfig old = a.movie;
            boxes[i].performClick();
            tick(100);
            // The preview's width-to-height ratio must match within 0.02, and the renderer's frame
            // must be exactly the preview's size.
            assertEquals(ratios[i], a.glTextureView.getWidth() / (float) a.glTextureView.getHeight(), 0.02f);
            assertEquals(a.glTextureView.getWidth(), a.renderer.frame.getWidth());
            assertEquals(a.glTextureView.getHeight(), a.renderer.frame.getHeight());
            assertNotSame(old, a.movie);
            assertMarked(boxes, i, R.drawable.duration_sel);
        }
        MovieConfig last = a.movie;
        // setAspectRatio(12) keeps the last movie object and the 9:16 shape.
        a.setAspectRatio(12);
        tick(100);
        assertSame(last, a.movie);
        assertEquals(9 / 16f, a.glTextureView.getWidth() / (float) a.glTextureView.getHeight(), 0.02f);
    }

    /** Taps Done and waits for the saver to open the next screen. */
    private Intent save() throws InterruptedException {
        // Clears earlier starts, so only what the saver opens is seen.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(a).clickMenuItem(R.id.m_done);
        // Checked right after the tap: saving has begun at 0%.
        assertEquals("0%", a.savingTextView.getText().toString());
        // Up to 1200 rounds of a 50 ms sleep plus 50 ms of looper time; peek leaves the intent
        // queued for the return below, which is null if nothing started.
        for (int i = 0; i < 1200 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            tick(50);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp-ldpi")
    public void doneSavesAnMp4WithTheMusicAndOpensShare() throws Exception {
        open();
        ((VideoDurationFragment) tab(3)).firstDurationView.performClick();
        ((ViewGroup) tab(2).getView().findViewById(R.id.music_list)).getChildAt(4).performClick();
        tick(100);
        Intent share = save();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("100%", a.savingTextView.getText().toString());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.<Uri>getParcelableExtra("VIDEO").getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Birthday Movie Maker"), file.getParentFile());
        // Birthday_video_, four digits, five groups of an underscore and two digits, then .mp4.
        assertTrue(file.getName().matches("Birthday_video_\\d{4}(_\\d\\d){5}\\.mp4"));
        MP4Demuxer mp4 = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        DemuxerTrackMeta video = mp4.getVideoTracks().get(0).getMeta();
        assertEquals(a.glTextureView.getWidth(), video.getVideoCodecMeta().getSize().getWidth());
        assertEquals(a.glTextureView.getHeight(), video.getVideoCodecMeta().getSize().getHeight());
        // Three photos at 1 s each give 3.0 s; 90 frames over 3 s is 30 per second.
        assertEquals(90, video.getTotalFrames());
        assertEquals(3.0, video.getTotalDuration(), 0.01);
        // One audio track, from the chosen track.
        assertEquals(1, mp4.getAudioTracks().size());
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp-ldpi")
    public void savesToTheCacheWithoutMusicWhenTheFolderOrTrackFails() throws Exception {
        open();
        // a broken link holds the folder's name, so the folder can't be made
        Path folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toPath().resolve("Birthday Movie Maker");
        // Relative link to its own name, so the path exists as a link and the folder cannot be
        // created there.
        Files.createSymbolicLink(folder, folder.getFileName());
        ((VideoDurationFragment) tab(3)).firstDurationView.performClick();
        ((ViewGroup) tab(2).getView().findViewById(R.id.music_list)).getChildAt(9).performClick();
        // A photo is picked as the music: it is registered with the media index so the pick is
        // accepted, but recording its audio fails.
        Host.addMediaInfo(photos.get(0), 1000);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photos.get(0)))));
        tick(100);
        File file = new File(save().<Uri>getParcelableExtra("VIDEO").getPath());
        // The video is saved in the app's cache folder, still with all 90 frames, but without an
        // audio track.
        assertEquals(a.getCacheDir(), file.getParentFile());
        MP4Demuxer mp4 = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        assertEquals(90, mp4.getVideoTracks().get(0).getMeta().getTotalFrames());
        assertTrue(mp4.getAudioTracks().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("record audio failed:"));
    }

    @Test
    public void backAsksToDiscardAndKeepStays() throws Exception {
        open();
        // Back shows a dialog; Keep closes it and leaves the screen running.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cv_keep).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // The action bar's home button shows the same choice; Discard closes the dialog and
        // finishes the screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cv_discard).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }
}

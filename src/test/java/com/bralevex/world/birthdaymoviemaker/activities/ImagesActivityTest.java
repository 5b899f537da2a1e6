/*
 * Drives the photos screen end to end under Robolectric, checking the order of the chosen photos
 * as the list, the preview and the next screens see it. Each test writes real coloured PNGs into
 * the public Pictures folder and opens the screen with the intent the start screen sends. It then
 * answers the screen's picker request by running the picker activity itself and returning its
 * result as a parcelled copy. settle() pumps the main looper until Glide has filled the preview
 * and every attached row. Photos are recognised by the hue read back from rendered bitmaps, so
 * photo i is hue i × 30 and paths.get(i) is its file.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photos screen as a new user meets it: from the start screen's create action to the video screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Wide enough for the whole photo list, tall enough for the picker's rows of an eleven-photo folder.
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class ImagesActivityTest {
    /**
     * Both the p*.png photos and the extra picker candidates of the first test go here, inside
     * Robolectric's sandboxed external storage.
     */
    private final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    /**
     * Filled only by open(), in creation order, so index i is the path of pi.png; tests compare
     * the lists sent to other screens against it.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Set by open(); every other helper reads it, so open() must run first in each test.
     */
    private ImagesActivity a;

    /** A real photo file of colour i. */
    private String photo(File folder, String name, int i) throws IOException {
        // Creates folders such as DCIM/Camera that do not exist yet.
        folder.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Hue i × 30 degrees at full saturation and value: photo 0 is hue 0, photo 2 hue 60, photo
        // 11 hue 330, giving twelve hues that shown() maps back to i.
        b.eraseColor(Color.HSVToColor(new float[]{i * 30, 1, 1}));
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only names ending in .jpg get JPEG bytes; every other name, including .jpeg, .gif,
            // .bmp, .webp, .txt and .mp4, holds PNG data under that name.
            b.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** With photos p0..p(n-1) of colours 0..n-1 on the device, taps create on the start screen. */
    private void open(int n) throws IOException {
        for (int i = 0; i < n; i++) paths.add(photo(dir, "p" + i + ".png", i));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_create).performClick();
        // Builds the photos screen from exactly the intent the start screen started, so any extras
        // it set reach the screen; getNextStartedActivity also removes it from the queue.
        a = Robolectric.buildActivity(ImagesActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** In the picker the screen has opened, ticks the files named, taps Done and hands back its answer. */
    private MatisseActivity pick(String... names) {
        // The screen must have just asked for the picker, either on opening or after addCard was
        // tapped; the request intent is kept so the answer can be matched to it.
        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Drops any other queued starts, so done() later returns only what the Done action starts.
        shadowOf(a).clearNextStartedActivities();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        MatisseActivity m = Robolectric.buildActivity(MatisseActivity.class, request.intent).setup().get();
        for (String name : names) {
            // Rows are matched by the text of their check view, which shows the file name; a name
            // with no row is skipped. Names are tapped in argument order, and that order is what
            // the list shows, as the first test's 2, 0, 1 checks.
            for (int c = 0; c < m.grid.getChildCount(); c++) {
                View row = m.grid.getChildAt(c);
                if (name.equals(((TextView) row.findViewById(R.id.matisse_check)).getText().toString())) {
                    row.performClick();
                }
            }
        }
        m.doneButton.performClick();
        // Returns the picker's result code and a parcelled copy of its result intent against the
        // original request intent, so the screen receives them as a response to the request it
        // made.
        shadowOf(a).receiveResult(request.intent, shadowOf(m).getResultCode(), sent(shadowOf(m).getResultIntent()));
        settle();
        return m;
    }

    /** The intent as the other screen gets it on a phone: parcelled, so no list is shared. */
    private static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read from past the
        // written data.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Lets Glide's threads load the list and the preview, and the list lay out. */
    private void settle() {
        // A 20 s cap; when it runs out the loop ends without failing, and the assertions that
        // follow report the problem.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (a.previewImage.getDrawable() == null || loading())) {
            // Each pass advances the main looper one 16 ms frame so posted Glide callbacks and
            // layout run, then sleeps so Glide's background threads can decode.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the list is still to be laid out, or a row on screen shows nothing yet. */
    private boolean loading() {
        // A pending layout counts as loading; the |= keeps the result true once any attached row
        // lacks a bitmap. Rows not attached are not checked.
        boolean loading = a.recyclerView.isLayoutRequested();
        for (int c = 0; c < a.recyclerView.getChildCount(); c++) {
            loading |= shown(a.recyclerView.getChildAt(c).findViewById(R.id.imgViewPhoto)) == -1;
        }
        return loading;
    }

    /** The colour index a view shows (-1 while it shows nothing). */
    private static int shown(ImageView view) {
        // A placeholder, a non-bitmap drawable or no drawable all read as -1.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return -1;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        float[] hsv = new float[3];
        // The centre pixel's hue divided by 30 and rounded, modulo 12: photo 2 gives 60 / 30 = 2,
        // and a hue of 359 rounds to 12, which wraps back to 0.
        Color.colorToHSV(b.getPixel(b.getWidth() / 2, b.getHeight() / 2), hsv);
        return Math.round(hsv[0] / 30) % 12;
    }

    private View row(int position) {
        // Throws NullPointerException if that position is not bound, so callers use it only on
        // laid-out positions.
        return a.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The colours the list shows, in list order. */
    private List<Integer> listed() {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < a.recyclerView.getAdapter().getItemCount(); i++) {
            // Positions scrolled out of view have no holder and report -1, so a list wider than
            // the screen fails equality; the wide qualifier on the class avoids that.
            colours.add(a.recyclerView.findViewHolderForAdapterPosition(i) == null ? -1 : shown(row(i).findViewById(R.id.imgViewPhoto)));
        }
        return colours;
    }

    /** Taps Done in the action bar and returns the screen it opened, or null. */
    private Intent done() {
        // Settles before looking, so a toast or started screen is in place; returns null when Done
        // starts nothing.
        shadowOf(a).clickMenuItem(R.id.m_done);
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    private void touch(int action, float x, float y) {
        // Down time 0, current event time, no meta state; the looper advances one frame after each
        // event so work the drag posts runs between moves.
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    @Test
    public void opensPickerOfAllowedPhotosAndListsPicksWithFirstInPreview() throws IOException {
        open(5);
        // Created after open() but before the picker is built in pick(), so it is one of the
        // candidates the picker lists; it is colour 5.
        photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "cam.jpg", 5);
        // All six get colour 6 and PNG content; only their names differ.
        for (String name : new String[]{"a.jpeg", "b.gif", "c.bmp", "d.webp", "notes.txt", "clip.mp4"}) photo(dir, name, 6);
        MatisseActivity m = pick("p2.png", "p0.png", "p1.png");
        TreeSet<String> names = new TreeSet<>();
        for (int c = 0; c < m.grid.getChildCount(); c++) {
            names.add(((TextView) m.grid.getChildAt(c).findViewById(R.id.matisse_check)).getText().toString());
        }
        // Sorting by name makes the check independent of grid order: images from both Pictures and
        // DCIM/Camera are listed, while notes.txt and clip.mp4 are not.
        assertEquals("[a.jpeg, b.gif, c.bmp, cam.jpg, d.webp, p0.png, p1.png, p2.png, p3.png, p4.png]", names.toString());
        // The list follows tap order (2, 0, 1), not name order, and the preview shows the first
        // entry.
        assertEquals(Arrays.asList(2, 0, 1), listed());
        assertEquals(2, shown(a.previewImage));

        a.addCard.performClick();
        // A second pick is appended in its own tap order, and the preview stays on the first
        // photo.
        pick("p4.png", "p3.png");
        assertEquals(Arrays.asList(2, 0, 1, 4, 3), listed());
        assertEquals(2, shown(a.previewImage));
    }

    @Test
    public void tapPreviewsPhotoAndRemoveTakesItOut() throws IOException {
        open(4);
        pick("p0.png", "p1.png", "p2.png", "p3.png");
        // Tapping a row previews that photo; removing row 1 (photo 1) leaves 0, 2, 3.
        row(2).performClick();
        settle();
        assertEquals(2, shown(a.previewImage));
        row(1).findViewById(R.id.ivRemove).performClick();
        settle();
        assertEquals(Arrays.asList(0, 2, 3), listed());
    }

    @Test
    @Config(qualifiers = "w300dp-h640dp-mdpi")
    public void afterSecondPickEachCellShowsAndPreviewsItsOwnPhoto() throws IOException {
        open(8);
        pick("p0.png", "p1.png", "p2.png", "p3.png");
        a.addCard.performClick();
        pick("p4.png", "p5.png", "p6.png", "p7.png");
        for (int step = 0; step < 8; step++) {
            // At 300 dp the eight photos do not all fit; four scrolls of 108 px right and four
            // back recycle and rebind cells, and each attached cell must show, and on a tap
            // preview, the colour of its own adapter position.
            a.recyclerView.scrollBy(step < 4 ? 108 : -108, 0);
            settle();
            for (int c = 0; c < a.recyclerView.getChildCount(); c++) {
                View cell = a.recyclerView.getChildAt(c);
                int position = a.recyclerView.getChildAdapterPosition(cell);
                assertEquals(position, shown(cell.findViewById(R.id.imgViewPhoto)));
                cell.performClick();
                settle();
                assertEquals(position, shown(a.previewImage));
            }
        }
    }

    @Test
    public void dragMovesPhotoAndVideoScreenGetsNewOrder() throws IOException {
        open(4);
        pick("p0.png", "p1.png");
        a.addCard.performClick();
        pick("p2.png", "p3.png");
        View first = row(0);
        // The first row's centre in RecyclerView coordinates, since getX and getY are relative to
        // the parent.
        float x = first.getX() + first.getWidth() / 2f, y = first.getY() + first.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Thirty moves of 12 px carry the finger 360 px right of where it went down, moving photo
        // 0 from the front to the end: 1, 2, 3, 0.
        for (int s = 1; s <= 30; s++) touch(MotionEvent.ACTION_MOVE, x + 12 * s, y);
        touch(MotionEvent.ACTION_UP, x + 360, y);
        settle();
        assertEquals(Arrays.asList(1, 2, 3, 0), listed());
        Intent video = done();
        assertEquals(VideoCreateActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets the paths under "PHOTO" in the new list order.
        assertEquals(Arrays.asList(paths.get(1), paths.get(2), paths.get(3), paths.get(0)), video.getStringArrayListExtra("PHOTO"));
    }

    @Test
    public void editedPhotosComeBackInListOrder() throws IOException {
        open(3);
        pick("p2.png", "p0.png", "p1.png");
        a.editCard.performClick();
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        // The edit screen is asked for a result with request code 113 and gets the paths under
        // "Photos" in list order 2, 0, 1.
        assertEquals(113, edit.requestCode);
        assertEquals(Arrays.asList(paths.get(2), paths.get(0), paths.get(1)), edit.intent.getStringArrayListExtra("Photos"));

        // The edit screen runs from a parcelled copy of that intent; tapping its first photo asks
        // an editor for a result, answered with a new colour-7 file under "EDITED_PATH".
        AfterPhotoPickActivity after = Robolectric.buildActivity(AfterPhotoPickActivity.class, sent(edit.intent)).setup().get();
        after.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult editor = shadowOf(after).getNextStartedActivityForResult();
        String edited = photo(dir, "edited.png", 7);
        shadowOf(after).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("EDITED_PATH", edited));
        shadowOf(after).clickMenuItem(R.id.m_done);
        shadowOf(a).receiveResult(edit.intent, shadowOf(after).getResultCode(), sent(shadowOf(after).getResultIntent()));
        settle();
        // After the edit screen's Done, the edited file replaces the first entry in place (7, 0,
        // 1), and the preview follows it.
        assertEquals(Arrays.asList(7, 0, 1), listed());
        assertEquals(7, shown(a.previewImage));
    }

    @Test
    public void doneOpensVideoScreenOnlyWithThreeToTenPhotos() throws IOException {
        open(11);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 11; i++) all.add("p" + i + ".png");
        MatisseActivity m = pick(all.toArray(new String[0]));
        // With eleven ticked, the picker shows its maximum-count message for 10, and only the
        // first ten taps, p0 to p9, come back.
        assertEquals(m.getString(R.string.matisse_max_count, 10), ShadowToast.getTextOfLatestToast());
        assertEquals(paths.subList(0, 10), done().getStringArrayListExtra("PHOTO"));

        a.addCard.performClick();
        // Adding p10 makes eleven, so Done starts nothing and shows the over-count message.
        pick("p10.png");
        assertNull(done());
        assertEquals(a.getString(R.string.error_over_count), ShadowToast.getTextOfLatestToast());

        // Removes row 0 nine times, settling after each so the next row 0 is bound, leaving photos
        // 9 and 10.
        for (int i = 0; i < 9; i++) {
            row(0).findViewById(R.id.ivRemove).performClick();
            settle();
        }
        assertEquals(Arrays.asList(9, 10), listed());
        // Two photos are also refused, with the more-than-three message.
        assertNull(done());
        assertEquals(a.getString(R.string.more_than_3_photos), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests EditPhotoActivity end to end under Robolectric by driving real views with clicks, touches,
 * menu items and dialogs. Helpers write blue JPEG fixtures, open the editor on a path, switch
 * tabs, synthesise double taps and drags, and pick colours in the picker dialog. Other helpers
 * inspect results: they count coloured pixels in saved bitmaps and read or apply colour matrices.
 * Most helpers idle the main looper after acting, so posted layout and decoding work has run
 * before assertions look at views.
 */
package com.storymaker.photoeditor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.AfterPhotoPickActivity;
import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import colorpicker.ColorPickerView;
import photoeditor.tune.ColorFilterGenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Native graphics make bitmaps actually render, which the pixel counts on saved pictures depend
 * on. The fixed 360x640dp xhdpi screen is 720 px wide, which keeps layout sizes predictable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditPhotoActivityTest {

    /** A blue w x h JPEG file. */
    public static String photo(int w, int h) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Blue 200 is the value the edge test checks, with tolerance for JPEG loss. With red at
        // 40, these pixels never pass either of count's colour tests.
        bitmap.eraseColor(Color.rgb(40, 90, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    public static EditPhotoActivity open(String path) {
        // setup() runs the create, start and resume steps, and idling then lets work posted during
        // startup finish before the activity is returned.
        EditPhotoActivity a = Robolectric.buildActivity(EditPhotoActivity.class,
                new Intent().putExtra("PHOTO_PATH", path)).setup().get();
        idleMainLooper();
        return a;
    }

    public static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        idleMainLooper();
    }

    static void touch(View v, int action, long time, float x, float y) {
        // Each event uses its own time as both down time and event time, with meta state 0.
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    static Dialog doubleTap(EditPhotoActivity a) {
        long t = SystemClock.uptimeMillis();
        // Produces down, up, down, up at t, t+60, t+120 and t+180 ms on the same point, so the
        // second down comes within the platform's double-tap timeout.
        for (int i = 0; i < 4; i++) {
            touch(a.textContainer, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, t + i * 60, 5, 5);
        }
        // The double tap must have opened a dialog that is still showing; otherwise the assertion
        // fails.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static void type(EditPhotoActivity a, String text) {
        Dialog d = doubleTap(a);
        ((EditText) d.findViewById(R.id.edtQuotes)).setText(text);
        // Pressing done closes the dialog and applies the text typed into the field.
        d.findViewById(R.id.cv_done).performClick();
    }

    /** In the open colour picker dialog, touches the dot at index and presses OK; returns its colour. */
    public static int pickColor(int dot) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idles before reading the wheel, so pending work from showing the dialog has run.
        idleMainLooper();
        ColorPickerView wheel = find(d.getWindow().getDecorView(), ColorPickerView.class);
        // A single DOWN at the dot's centre selects it; no UP event is sent.
        touch(wheel, MotionEvent.ACTION_DOWN, 0, wheel.dots.get(dot).x, wheel.dots.get(dot).y);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        return wheel.dots.get(dot).color;
    }

    static <T> T find(View v, Class<T> type) {
        // Depth-first search: children are searched before the view itself, so the first match in
        // child order wins. A view that is not a ViewGroup skips the loop, and the result is null
        // if nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    public static int color(Drawable d) {
        // The background must be a GradientDrawable or the cast throws; its default colour is
        // read, ignoring state.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    static int count(Bitmap b, boolean pink) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y), r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
                // Pink means red above 150, green below 90 and blue between 60 and 160; 0xC2185B
                // (194, 24, 91) passes. Otherwise the test counts near-white pixels, where every
                // channel is above 200.
                n += (pink ? r > 150 && g < 90 && bl > 60 && bl < 160 : r > 200 && g > 200 && bl > 200) ? 1 : 0;
            }
        }
        return n;
    }

    static float[] matrix(ColorFilter filter) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(m);
        // Returns the 4x5 matrix as 20 floats in row-major order: red row, green row, blue row,
        // alpha row.
        return m.getArray();
    }

    static float[] apply(ColorFilter filter, float r, float g, float b) {
        float[] m = matrix(filter), out = new float[3];
        // Row i gives channel i as the r, g and b coefficients plus the offset in column 4. The
        // alpha column 3 is left out, as if alpha were 0. The identity matrix returns (r, g, b)
        // unchanged.
        for (int i = 0; i < 3; i++) out[i] = m[i * 5] * r + m[i * 5 + 1] * g + m[i * 5 + 2] * b + m[i * 5 + 4];
        return out;
    }

    @Test
    public void editCardEditsAPhotoAndPutsItInItsPlace() throws Exception {
        String first = photo(600, 400), second = photo(600, 400);
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        images.findViewById(R.id.cv_add).performClick();
        // Answers the picker launched by cv_add with two photo paths, as if the user had chosen
        // them.
        shadowOf(images).receiveResult(shadowOf(images).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(first, second))));
        images.findViewById(R.id.cv_edit).performClick();
        AfterPhotoPickActivity list = Robolectric.buildActivity(AfterPhotoPickActivity.class,
                shadowOf(images).getNextStartedActivity()).setup().get();
        idleMainLooper();
        ((RecyclerView) list.findViewById(R.id.rv_after_photos)).getChildAt(1).performClick();
        Intent toEditor = shadowOf(list).getNextStartedActivity();
        EditPhotoActivity editor = open(toEditor.getStringExtra("PHOTO_PATH"));
        type(editor, "Hello");
        shadowOf(editor).clickMenuItem(R.id.m_done);

        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        String edited = result.getStringExtra("EDITED_PATH");
        Bitmap saved = BitmapFactory.decodeFile(edited);
        // Both fixtures are 600x400, so the saved picture must keep the 1.5 ratio.
        assertEquals(1.5, saved.getWidth() / (double) saved.getHeight(), 0.02);
        // The typed text must show up as more than 20 near-white pixels on the blue photo.
        assertTrue(count(saved, false) > 20);
        // A cancelled result with no data comes first and must leave the list unchanged, as the
        // final assertion shows.
        shadowOf(list).receiveResult(toEditor, Activity.RESULT_CANCELED, null);
        shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, result);
        shadowOf(list).clickMenuItem(R.id.m_done);
        // The list returns result code 115 with the first path unchanged and the second path
        // replaced by the edited one.
        assertEquals(115, shadowOf(list).getResultCode());
        assertEquals(Arrays.asList(first, edited), shadowOf(list).getResultIntent().getStringArrayListExtra("AFTER"));
    }

    @Test
    public void photoAreaKeepsOneSizeWhicheverPanelIsOpen() throws Exception {
        EditPhotoActivity a = open(photo(600, 400));
        ViewGroup panel = a.findViewById(R.id.panelContainer);
        int height = a.photoEditorView.getHeight();
        for (int tab : a.tabs) {
            tab(a, tab);
            assertEquals(height, a.photoEditorView.getHeight());
            View content = panel.getChildAt(0);
            // A height spec of 0 is UNSPECIFIED, so the panel content reports its natural height,
            // which must still fit the panel.
            content.measure(View.MeasureSpec.makeMeasureSpec(panel.getWidth(), View.MeasureSpec.EXACTLY), 0);
            assertTrue(content.getMeasuredHeight() <= panel.getHeight());
        }
    }

    @Test
    public void savedPictureHasOnlyWholePixelsOfThePhotoAtItsEdges() throws Exception {
        // Shown 464.5 px high in the 634 px photo area: its edges fall inside pixel rows.
        EditPhotoActivity a = open(photo(620, 400));
        shadowOf(a).clickMenuItem(R.id.m_done);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("EDITED_PATH"));
        int w = saved.getWidth(), h = saved.getHeight();
        // Samples the middle of each edge; blue near 200 means the edge pixel is all photo, not
        // blended with the background.
        for (int[] edge : new int[][]{{w / 2, 0}, {w / 2, h - 1}, {0, h / 2}, {w - 1, h / 2}}) {
            assertEquals(200, Color.blue(saved.getPixel(edge[0], edge[1])), 12);
        }
    }

    @Test
    public void savedPictureHasNeitherPlaceholderNorItemControls() throws Exception {
        EditPhotoActivity a = open(photo(600, 400));
        tab(a, R.id.tab_emoji);
        RecyclerView strip = a.findViewById(R.id.recyclerSticker);
        // A holder exists only once its item is laid out, so position 12 is scrolled into view and
        // the looper idled first.
        strip.scrollToPosition(12);
        idleMainLooper();
        strip.findViewHolderForAdapterPosition(12).itemView.performClick();
        idleMainLooper();
        shadowOf(a).clickMenuItem(R.id.m_done);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("EDITED_PATH"));
        // Neither colour class may appear in the file; the blue photo itself matches neither.
        assertEquals(0, count(saved, false));
        assertEquals(0, count(saved, true));
    }

    @Test
    public void photoIsShownUprightAndAtMost2048Wide() throws Exception {
        // 4100 / 4 = 1025 and 20 / 4 = 5: the expected bitmap is the photo quartered and shown
        // turned upright, since halving would still leave 2050, over 2048.
        String path = photo(4100, 20);
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap shown = ((BitmapDrawable) open(path).photoEditorView.getSource().getDrawable()).getBitmap();
        assertEquals(5, shown.getWidth());
        assertEquals(1025, shown.getHeight());
    }

    @Test
    public void doubleTapEditsTheText() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        Dialog d = doubleTap(a);
        EditText field = d.findViewById(R.id.edtQuotes);
        // The field starts empty, not filled with the placeholder text.
        assertEquals("", field.getText().toString());
        field.setText("abc");
        d.findViewById(R.id.cv_clear).performClick();
        assertEquals("", field.getText().toString());
        d.findViewById(R.id.cv_done).performClick();
        assertFalse(d.isShowing());
        // Confirming empty text keeps the placeholder string shown and the hint visible.
        assertEquals(a.getString(R.string.doubletap), a.textView.getText().toString());
        assertEquals(View.VISIBLE, a.hintLayout.getVisibility());

        type(a, "Happy day");
        assertEquals("Happy day", a.textView.getText().toString());
        assertEquals(View.GONE, a.hintLayout.getVisibility());
        // Reopening the dialog fills the field with the current text.
        assertEquals("Happy day", ((EditText) doubleTap(a).findViewById(R.id.edtQuotes)).getText().toString());
    }

    @Test
    public void emojiGoOnThePhotoUpToSix() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        tab(a, R.id.tab_emoji);
        View firstEmoji = ((RecyclerView) a.findViewById(R.id.recyclerSticker)).getChildAt(0);
        int before = a.photoEditorView.getChildCount();
        firstEmoji.performClick();
        View item = a.photoEditorView.getChildAt(before), close = item.findViewById(R.id.imgPhotoEditorClose);
        // The new item sits at index before and shows the first emoji as its text.
        assertEquals("\uD83D\uDE00", ((TextView) item.findViewById(R.id.tvPhotoEditorText)).getText().toString());
        // The close control is still visible 2400 ms after the item is added and hidden by 2500
        // ms.
        shadowMainLooper().idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, close.getVisibility());
        shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, close.getVisibility());
        touch(item, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // A drag from (0, 0) to (60, 40) must move the item by the same amounts.
        touch(item, MotionEvent.ACTION_MOVE, 10, 60, 40);
        touch(item, MotionEvent.ACTION_UP, 20, 60, 40);
        assertEquals(60, item.getTranslationX(), 0.5);
        assertEquals(40, item.getTranslationY(), 0.5);
        // A tap without movement brings the close control back.
        touch(item, MotionEvent.ACTION_DOWN, 30, 0, 0);
        touch(item, MotionEvent.ACTION_UP, 40, 0, 0);
        assertEquals(View.VISIBLE, close.getVisibility());

        // With the first item, that makes seven attempts; the count stops at six and the seventh
        // shows the max_item toast.
        for (int i = 1; i < 7; i++) firstEmoji.performClick();
        assertEquals(6, a.itemCount);
        assertEquals(before + 6, a.photoEditorView.getChildCount());
        assertEquals(a.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());
        // Closing removes the item and frees a slot, so the next click adds one and the child
        // count is back to before + 6.
        close.performClick();
        assertNull(item.getParent());
        firstEmoji.performClick();
        assertEquals(before + 6, a.photoEditorView.getChildCount());
    }

    @Test
    public void tuneTabsEachSetTheirValueOfOneFilter() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        tab(a, R.id.tab_tune);
        int[] tabs = {R.id.rel_brightness, R.id.rel_saturation, R.id.rel_constrast, R.id.rel_hue};
        int[] progress = {80, 20, 65, 40};
        for (int i = 0; i < 4; i++) {
            tab(a, tabs[i]);
            for (int t : tabs) {
                // The selected tab is pink (0xFFC2185B) and every other tab grey (0xFF616161).
                assertEquals(t == tabs[i] ? 0xFFC2185B : 0xFF616161, color(a.findViewById(t).getBackground()));
            }
            ((SeekBar) a.findViewById(R.id.seekbar_tune)).setProgress(progress[i]);
        }
        // Progress p maps to p - 50: 80, 20, 65 and 40 give 30, -30, 15 and -10. Each tab keeps
        // its own value, and all four combine into one filter on the photo.
        assertArrayEquals(matrix(ColorFilterGenerator.adjust(30, -30, 15, -10)),
                matrix(a.photoEditorView.getSource().getColorFilter()), 1e-4f);
    }

    @Test
    public void colourFilterRules() {
        // All zero arguments give the identity matrix.
        assertArrayEquals(new ColorMatrix().getArray(), matrix(ColorFilterGenerator.adjust(0, 0, 0, 0)), 1e-5f);
        // Saturation -50 removes colour completely, so all three channels come out equal.
        float[] grey = apply(ColorFilterGenerator.adjust(0, -50, 0, 0), 200, 40, 90);
        assertEquals(grey[0], grey[1], 0.01);
        assertEquals(grey[1], grey[2], 0.01);
        // Brightness 50 lifts each channel of 100 to 227.5.
        assertArrayEquals(new float[]{227.5f, 227.5f, 227.5f}, apply(ColorFilterGenerator.adjust(50, 0, 0, 0), 100, 100, 100), 0.01f);
        // Contrast 50 moves 100, which is below the midpoint, down to 72.
        assertArrayEquals(new float[]{72, 72, 72}, apply(ColorFilterGenerator.adjust(0, 0, 50, 0), 100, 100, 100), 0.01f);
        // A hue shift leaves greys unchanged.
        assertArrayEquals(new float[]{100, 100, 100}, apply(ColorFilterGenerator.adjust(0, 0, 0, 37), 100, 100, 100), 0.01f);
        // A hue shift of 50 turns the red-heavy (200, 40, 90) so that green ends up above red.
        float[] turned = apply(ColorFilterGenerator.adjust(0, 0, 0, 50), 200, 40, 90);
        assertTrue(turned[1] > turned[0]);
    }
}

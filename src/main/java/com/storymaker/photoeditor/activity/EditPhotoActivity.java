package com.storymaker.photoeditor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.storymaker.photoeditor.view.EditorViewManager;
import com.storymaker.photoeditor.view.PhotoEditorView;
import com.storymaker.photoeditor.view.StrokeTextView;
import com.storymaker.photoeditor.view.TextContainerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.text.style.FontFragment;
import app.text.style.HighlightFragment;
import app.text.style.ShadowFragment;
import app.text.style.TextFormatFragment;
import callbacks.FontSelectionListener;
import callbacks.HighlightHost;
import callbacks.PhotoEditorCallback;
import callbacks.ShadowHost;
import callbacks.TextFormatHost;
import delegate.TextStyleDelegate;
import listeners.HintBlinkListener;
import listeners.TextDoubleTapListener;
import photoeditor.tune.ImageTuneFragment;
import photoeditor.ui.HintAnimator;
import photoeditor.ui.StickerFragment;
import photoeditor.ui.TextColorFragment;
import photoeditor.ui.TextEditorDialog;
import photos.PhotoItem;

/**
 * The photo editor: the photo of the "PHOTO_PATH" extra with one text and up to six emoji over it,
 * styled and tuned through the panels of the bottom tabs. Done saves what is shown as a new JPEG
 * and returns its path as "EDITED_PATH".
 */
public class EditPhotoActivity extends AppCompatActivity implements TextFormatHost, HighlightHost,
        ShadowHost, FontSelectionListener, PhotoEditorCallback, StickerFragment.StickerListener,
        TextEditorDialog.TextEditListener, ImageTuneFragment.TuneCallback {

    public PhotoEditorView photoEditorView;
    public TextContainerLayout textContainer;
    public StrokeTextView textView;
    public EditorViewManager editorViewManager;

    public int highlightColor;
    /**
     * Two hex digits put before the RGB in parseColor: "28" is alpha 0x28, or 40 of 255. Anything
     * else makes parseColor throw.
     */
    public String highlightAlpha = "28";
    public int shadowColor = Color.BLACK;
    public int shadowRadius, shadowOffset;
    /**
     * 0 to 255, shifted into the top byte by applyTextColor.
     */
    public int textAlpha = 255;
    public int brightness, saturation, contrast, hue;
    /**
     * While textCount is 0 the text shown is the placeholder, and save leaves it out.
     */
    public int itemCount, textCount;

    // The double-tap hint pulses until the first text is entered: hintState 1 while it runs,
    // hintCounter counts its pulses and hintStep (0/1) blinks the arrow.
    public int hintState, hintStep, hintCounter;
    public View hintAnimationView, hintLayout, hintArrow;

    public Fragment[] panels;
    /**
     * Same order as panels: one index picks both a tab and its panel.
     */
    public int[] tabs = {R.id.tab_format, R.id.tab_color, R.id.tab_highlight, R.id.tab_shadow,
            R.id.tab_font, R.id.tab_emoji, R.id.tab_tune};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        photoEditorView = findViewById(R.id.photoEditorView);
        textContainer = findViewById(R.id.textContainer);
        textView = findViewById(R.id.textView);
        hintLayout = findViewById(R.id.hintLayout);
        hintArrow = findViewById(R.id.hintArrow);
        hintAnimationView = findViewById(R.id.hintAnimationView);
        editorViewManager = new EditorViewManager(this, photoEditorView);
        // Needs photoEditorView, so it runs after the views are found.
        loadPhoto(getIntent().getStringExtra("PHOTO_PATH"));

        GestureDetector detector = new GestureDetector(this, new TextDoubleTapListener(this));
        textContainer.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        hintState = 1;
        HintAnimator.start(hintAnimationView, new HintBlinkListener(this));

        TextFormatFragment format = new TextFormatFragment();
        format.editor = this;
        TextColorFragment color = new TextColorFragment();
        color.activity = this;
        HighlightFragment highlight = new HighlightFragment();
        highlight.editor = this;
        ShadowFragment shadow = new ShadowFragment();
        shadow.editor = this;
        FontFragment font = new FontFragment();
        font.fontSelectionListener = this;
        StickerFragment sticker = new StickerFragment();
        sticker.listener = this;
        ImageTuneFragment tune = new ImageTuneFragment();
        tune.editor = this;
        // Must match the order of tabs.
        panels = new Fragment[]{format, color, highlight, shadow, font, sticker, tune};
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i, because the lambda can only capture an effectively final value.
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> showPanel(index));
        }
        showPanel(0);
    }

    /** Shows the panel of the tab at index and marks that tab as the selected one. */
    public void showPanel(int index) {
        // The same fragment instances are shown again each time. The commit takes effect later,
        // not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.panelContainer, panels[index]).commit();
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at index gets the selected background; all others are reset.
            findViewById(tabs[i]).setBackgroundResource(i == index ? R.drawable.duration_sel : R.drawable.duration_unsel);
        }
    }

    /** Decodes the photo at most 2048 px on its long side, turned upright as its EXIF says. */
    public void loadPhoto(String path) {
        // May be null. Rotation is then skipped and the image view is cleared.
        Bitmap photo = PhotoItem.decodeSampled(path, 2048);
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations map to 0 and are shown as stored.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException ignored) {
            // No readable EXIF: the photo is shown as stored.
        }
        if (photo != null && degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            // Filtered for a smooth result. At 90 or 270 degrees the width and height swap.
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), rotation, true);
        }
        photoEditorView.getSource().setImageBitmap(photo);
    }

    /** 1 bold and italic, 2 bold, 3 italic, 4 normal, 5 all caps on, 6 all caps off. */
    public void applyTextFormat(int format) {
        // All caps does not touch the typeface, so the current style stays.
        if (format == 5 || format == 6) {
            textView.setAllCaps(format == 5);
            return;
        }
        // Any other value, 4 included, gives the normal style.
        int style = format == 1 ? Typeface.BOLD_ITALIC : format == 2 ? Typeface.BOLD
                : format == 3 ? Typeface.ITALIC : Typeface.NORMAL;
        // From the plain face of the current font, so turning a style off really removes it.
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), style);
    }

    /** 1 left, 2 centre, 3 right. */
    public void applyTextAlign(int align) {
        // Any value other than 1 or 2 aligns to the end.
        textView.setGravity(align == 1 ? Gravity.START : align == 2 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
    }

    /** Sets the highlight colour, keeping the highlight's transparency. */
    public void applyHighlightColor(int color) {
        highlightColor = color;
        TextStyleDelegate delegate = textContainer.getDelegate();
        // The mask drops the colour's own alpha. For example, red 0xFFFF0000 becomes "#28FF0000".
        delegate.highlightColor = Color.parseColor("#" + highlightAlpha + String.format("%06X", 0xFFFFFF & color));
        delegate.update();
    }

    /** Sets the text colour, keeping the text's transparency. */
    public void applyTextColor(int color) {
        // For example, textAlpha 128 with red gives 0x80FF0000.
        textView.setTextColor((textAlpha << 24) | (color & 0xFFFFFF));
    }

    /** Draws the photo with its text and items into a JPEG in the app's files and returns its path. */
    public void save() {
        // Selection controls are hidden so they stay out of the snapshot.
        editorViewManager.hideControls();
        // The placeholder text is an instruction, not part of the picture.
        if (textCount == 0) {
            textContainer.setVisibility(View.INVISIBLE);
        }
        // At least 1 px on each side, since createBitmap throws for a zero width or height.
        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, photoEditorView.getWidth()),
                Math.max(1, photoEditorView.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws everything in the editor view, text and items included.
        photoEditorView.draw(new Canvas(snapshot));
        // Shown again right away, so a failed save leaves the screen as it was.
        textContainer.setVisibility(View.VISIBLE);

        // Only the part of the view the photo covers is kept.
        RectF area = new RectF(0, 0, snapshot.getWidth(), snapshot.getHeight());
        ImageView source = photoEditorView.getSource();
        if (source.getDrawable() != null) {
            // The drawable's bounds, mapped by the image matrix, give where the photo sits in the
            // view.
            RectF shown = new RectF(source.getDrawable().getBounds());
            source.getImageMatrix().mapRect(shown);
            // intersect shrinks shown to the overlap. No overlap, or one under a pixel, keeps the
            // whole snapshot.
            if (shown.intersect(area) && shown.width() >= 1 && shown.height() >= 1) {
                area = shown;
            }
        }
        // Whole pixels only: fractional edges are rounded inwards, leaving the margin out.
        int left = (int) Math.ceil(area.left), top = (int) Math.ceil(area.top);
        // Right and bottom are cut down. For example, 10.4 to 500.7 gives left 11 and a width of
        // 489.
        Bitmap picture = Bitmap.createBitmap(snapshot, left, top, (int) area.right - left, (int) area.bottom - top);
        // The time in the name makes every save a new file, so the source photo is not
        // overwritten.
        File file = new File(getFilesDir(), "edited_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // On failure no result is set and the editor stays open.
            Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The path points into the app's private files directory.
        setResult(RESULT_OK, new Intent().putExtra("EDITED_PATH", file.getAbsolutePath()));
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.m_done) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

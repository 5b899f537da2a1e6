/*
 * Drives the photo editor's text-style panels under Robolectric on a 360×640 dp xhdpi screen. Each
 * test checks what a control does to the edited text view and its container: typeface bits, caps,
 * alignment, size and padding. Further tests cover text and highlight colours with their alpha,
 * corner radius, shadow, and the font list. Each test opens the editor on a 60×40 photo through
 * helpers imported from EditPhotoActivityTest.
 */
package app.text.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.storymaker.photoeditor.activity.EditPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import adapters.ColorAdapter;
import delegate.TextStyleDelegate;

import static com.storymaker.photoeditor.activity.EditPhotoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextStylePanelsTest {

    /**
     * Sets progress in code with no touch on the bar, so the panels must react to setProgress
     * alone.
     */
    static void bar(EditPhotoActivity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    @Test
    public void formatStylesCapsAlignSizeAndPadding() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        // Bold and italic each toggle their own bit. Bold then italic gives BOLD_ITALIC, bold
        // again leaves ITALIC, and italic again returns NORMAL.
        int[] clicks = {R.id.btn_bold, R.id.btn_italic, R.id.btn_bold, R.id.btn_italic};
        int[] styles = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL};
        for (int i = 0; i < 4; i++) {
            a.findViewById(clicks[i]).performClick();
            assertEquals(styles[i], a.textView.getTypeface().getStyle());
        }
        a.findViewById(R.id.btn_all_caps).performClick();
        assertTrue(a.textView.isAllCaps());
        a.findViewById(R.id.btn_all_caps).performClick();
        assertFalse(a.textView.isAllCaps());

        int[] aligns = {R.id.btn_align_left, R.id.btn_align_center, R.id.btn_align_right};
        // Only the relative horizontal bits are compared, since the view's gravity also carries
        // vertical bits.
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        for (int i = 0; i < 3; i++) {
            a.findViewById(aligns[i]).performClick();
            assertEquals(gravities[i], a.textView.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
            // After each press, only the pressed alignment's icon has the "on" colour and the
            // other two the "off" colour.
            for (int j = 0; j < 3; j++) {
                int icon = color(((ImageView) a.findViewById(aligns[j])).getDrawable());
                assertEquals(a.getColor(i == j ? R.color.text_align_on : R.color.text_align_off), icon);
            }
        }
        // Progress 40 must give a 40 sp size, converted to pixels with this configuration's
        // display metrics.
        bar(a, R.id.seebar_text_size, 40);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, a.getResources().getDisplayMetrics()),
                a.textView.getTextSize(), 0.01);
        // Progress 30 becomes 30 px of padding, checked on the left and bottom sides.
        bar(a, R.id.sbPadding, 30);
        assertEquals(30, a.textContainer.getPaddingLeft());
        assertEquals(30, a.textContainer.getPaddingBottom());
    }

    @Test
    public void colourFromSwatchOrWheelAndAlphaBar() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        // The third swatch sets the text colour. The transparency bar then sets alpha 100 and
        // keeps the swatch's red, and a wheel pick keeps alpha 100 under the new RGB.
        tab(a, R.id.tab_color);
        ((RecyclerView) a.findViewById(R.id.recycler_color_text)).getChildAt(2).performClick();
        assertEquals(ColorAdapter.COLORS[2], a.textView.getCurrentTextColor());
        bar(a, R.id.sbTranparencyText, 100);
        assertEquals(Color.argb(100, 255, 0, 0), a.textView.getCurrentTextColor());
        a.findViewById(R.id.btn_picker_color_text).performClick();
        int picked = pickColor(40);
        assertEquals(100 << 24 | picked & 0xFFFFFF, a.textView.getCurrentTextColor());
    }

    @Test
    public void highlightColourAlphaAndRadius() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        tab(a, R.id.tab_highlight);
        // The fifth swatch gives the container a 0x28FFFF00 background. Bar progress becomes the
        // highlight alpha as is: 10 gives 0x0A and 200 gives 0xC8, and a wheel pick keeps 0xC8.
        TextStyleDelegate d = a.textContainer.getDelegate();
        ((RecyclerView) a.findViewById(R.id.recycler_color_highlight)).getChildAt(4).performClick();
        assertEquals(0x28FFFF00, color(a.textContainer.getBackground()));
        bar(a, R.id.sbTranparencyHighlight, 10);
        assertEquals(0x0AFFFF00, d.highlightColor);
        bar(a, R.id.sbTranparencyHighlight, 200);
        assertEquals(0xC8FFFF00, d.highlightColor);
        a.findViewById(R.id.btn_picker_color_highlight).performClick();
        int picked = pickColor(40);
        assertEquals(0xC8000000 | picked & 0xFFFFFF, color(a.textContainer.getBackground()));
        // Radius progress 10 becomes a 20 px corner radius on the background, twice the progress
        // on this screen.
        bar(a, R.id.sbRadius, 10);
        assertEquals(20, ((GradientDrawable) a.textContainer.getBackground()).getCornerRadius(), 0.01);
    }

    @Test
    public void shadowColourBlurAndOffset() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        tab(a, R.id.tab_shadow);
        a.findViewById(R.id.btn_picker_color_shadow).performClick();
        int picked = pickColor(40);
        // Blur progress 35 becomes shadow radius 3, and offset progress 57 becomes 5 on both dx
        // and dy from the one bar. The wheel pick becomes the shadow colour unchanged.
        bar(a, R.id.sb_dRadius_shadow, 35);
        bar(a, R.id.sb_Dy_shadow, 57);
        TextView t = a.textView;
        assertEquals(picked, t.getShadowColor());
        assertEquals(3, t.getShadowRadius(), 0);
        assertEquals(5, t.getShadowDx(), 0);
        assertEquals(5, t.getShadowDy(), 0);
    }

    @Test
    public void centredFontBecomesTheTypefaceWhenScrollingStops() throws Exception {
        EditPhotoActivity a = open(photo(60, 40));
        // Bold is set first so the test can see the style carried onto the font taken from the
        // list.
        a.findViewById(R.id.btn_bold).performClick();
        tab(a, R.id.tab_font);
        Typeface before = a.textView.getTypeface();
        RecyclerView fonts = a.findViewById(R.id.recycler_font);
        float x = fonts.getWidth() / 2f, y = fonts.getHeight() / 2f;
        // Ten moves drag the list 300 px left. The typeface must stay the same object after each
        // move, so no font is applied mid-scroll.
        fonts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            fonts.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
            assertSame(before, a.textView.getTypeface());
        }
        fonts.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x - 300, y, 0));
        // After 2 s of idling the scroll has settled. Only then does the font under the centre
        // replace the typeface, still bold.
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertNotSame(before, a.textView.getTypeface());
        assertEquals(Typeface.BOLD, a.textView.getTypeface().getStyle());
    }
}

package com.storymaker.photoeditor.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose glyphs can be thickened by an outline stroke of the text colour.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width in pixels; 0 draws the plain glyphs. */
    public void setStrokeWidth(float width) {
        // The stroke uses the text colour and straddles each outline, thickening the glyphs; a
        // width of 0 or less keeps the plain fill.
        getPaint().setStyle(width > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        getPaint().setStrokeWidth(width);
        invalidate();
    }
}

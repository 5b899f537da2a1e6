/*
 * setRatio stores the ratio and the datum, then requests a new layout. onMeasure turns the
 * incoming specs into two EXACTLY specs of the derived size before FrameLayout measures its
 * children. Until both ratio parts are positive, it measures as a plain FrameLayout.
 */
package com.bralevex.world.birthdaymoviemaker.view.radioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps a width:height ratio once one is set. The datum says which side leads:
 * 2 the width, otherwise the height; the other side follows, and both shrink to fit the space given.
 */
public class RatioFrameLayout extends FrameLayout {
    public int datum;
    public float ratioWidth;
    public float ratioHeight;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int datum, float width, float height) {
        this.datum = datum;
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative part skips the ratio, which also keeps the divisions below from
        // dividing by zero.
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED side puts no cap on the size derived for it, so the derived value is
            // used as is.
            boolean widthBound = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
            boolean heightBound = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
            if (datum == 2) {
                // Width leads. At 16:9, a width of 1080 gives h = round(607.5) = 608. If only 500
                // of height is allowed, the width drops to round(500·16/9) = 889 and the height
                // stays 500.
                int h = Math.round(width * ratioHeight / ratioWidth);
                if (heightBound && h > height) {
                    width = Math.round(height * ratioWidth / ratioHeight);
                } else {
                    height = h;
                }
            } else {
                // Height leads. At 3:4, a height of 1000 wants w = 750. If only 600 of width is
                // allowed, the height becomes round(600·4/3) = 800 and the width stays 600.
                int w = Math.round(height * ratioWidth / ratioHeight);
                if (widthBound && w > width) {
                    height = Math.round(width * ratioHeight / ratioWidth);
                } else {
                    width = w;
                }
            }
            // Both sides go down as EXACTLY, so FrameLayout takes these sizes as its own and
            // measures its children within them.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

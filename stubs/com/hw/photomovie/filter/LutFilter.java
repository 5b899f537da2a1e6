// Stand-in for one of PhotoMovie's GL filters (not served): a colour
// matrix the Canvas renderer applies.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

/** Colour look 1..5: warm, faded, vivid, rose, green. */
public final class LutFilter extends MovieFilter {
    /** Per style: red, green, blue scale, added brightness, saturation. */
    private static final float[][] STYLES = {
            {1.15f, 1.0f, 0.85f, 10f, 1.1f},
            {1.0f, 0.95f, 0.85f, 25f, 0.6f},
            {1.2f, 1.2f, 1.2f, -25f, 1.4f},
            {1.15f, 0.9f, 1.05f, 10f, 1.0f},
            {0.9f, 1.1f, 0.95f, 0f, 0.9f}};

    public LutFilter(int style) {
        super(new ColorMatrix());
        float[] s = STYLES[Math.max(1, Math.min(5, style)) - 1];
        colorMatrix.setSaturation(s[4]);
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                s[0], 0, 0, 0, s[3],
                0, s[1], 0, 0, s[3],
                0, 0, s[2], 0, s[3],
                0, 0, 0, 1, 0}));
    }
}

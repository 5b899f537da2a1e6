// Stand-in for one of PhotoMovie's GL filters (not served): a colour
// matrix the Canvas renderer applies.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

/** Negative. */
public final class InvertFilter extends MovieFilter {
    public InvertFilter() {
        super(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }
}

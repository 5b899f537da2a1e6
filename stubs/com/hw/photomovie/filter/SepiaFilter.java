// Stand-in for one of PhotoMovie's GL filters (not served): a colour
// matrix the Canvas renderer applies.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

/** Brown-toned old photo. */
public final class SepiaFilter extends MovieFilter {
    public SepiaFilter() {
        super(new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}

// Stand-in for one of PhotoMovie's GL filters (not served): a colour
// matrix the Canvas renderer applies.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

/** Black and white. */
public final class GrayFilter extends MovieFilter {
    public GrayFilter() {
        super(new ColorMatrix());
        colorMatrix.setSaturation(0f);
    }
}

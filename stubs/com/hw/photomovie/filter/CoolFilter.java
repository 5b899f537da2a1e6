// Stand-in for one of PhotoMovie's GL filters (not served): a colour
// matrix the Canvas renderer applies.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

/** Blue, cold tones. */
public final class CoolFilter extends MovieFilter {
    public CoolFilter() {
        super(new ColorMatrix());
        colorMatrix.setScale(0.85f, 1f, 1.2f, 1f);
    }
}

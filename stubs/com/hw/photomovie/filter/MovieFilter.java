// Stand-in for PhotoMovie's GL filter base (not served): a colour matrix
// the Canvas renderer applies to every drawn photo.
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

public class MovieFilter {
    public final ColorMatrix colorMatrix;

    public MovieFilter(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }
}

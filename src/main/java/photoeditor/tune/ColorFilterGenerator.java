package photoeditor.tune;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the photo's colour filter from the four tune values, each -50..50 with 0 meaning no change.
 */
public final class ColorFilterGenerator {

    // Luminance weights, so the hue rotation keeps each pixel's brightness.
    private static final float LUM_R = 0.213f, LUM_G = 0.715f, LUM_B = 0.072f;

    /**
     * The steps apply in order: saturation, then contrast, then brightness, then hue. Each
     * postConcat applies after the ones before it.
     */
    public static ColorFilter adjust(int brightness, int saturation, int contrast, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0..2 times the original (grey at -50, doubled at 50).
        matrix.setSaturation(1 + saturation / 50f);

        // Contrast scales around mid-grey by 0..2.
        float scale = 1 + contrast / 50f, shift = 128 * (1 - scale);
        // For example, contrast 25 gives scale 1.5 and shift -64, so 128 stays 128 and 200 becomes
        // 236.
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));

        // Brightness adds up to half the channel range.
        float offset = brightness * 2.55f;
        // Brightness 50 adds 127.5 to each channel, and -50 subtracts the same.
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));

        // Hue turns the colour wheel by up to 180 degrees either way.
        double angle = Math.toRadians(hue * 3.6);
        // Hue 50 turns 180 degrees and -25 turns -90 degrees.
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        matrix.postConcat(new ColorMatrix(new float[]{
                LUM_R + cos * (1 - LUM_R) - sin * LUM_R, LUM_G - cos * LUM_G - sin * LUM_G, LUM_B - cos * LUM_B + sin * (1 - LUM_B), 0, 0,
                LUM_R - cos * LUM_R + sin * 0.143f, LUM_G + cos * (1 - LUM_G) + sin * 0.140f, LUM_B - cos * LUM_B - sin * 0.283f, 0, 0,
                LUM_R - cos * LUM_R - sin * (1 - LUM_R), LUM_G - cos * LUM_G + sin * LUM_G, LUM_B + cos * (1 - LUM_B) + sin * LUM_B, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}

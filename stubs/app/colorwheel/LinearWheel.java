// Stand-in for the colour-picker library's plain circle wheel renderer (not served).
package app.colorwheel;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings at equal steps, all dots the same size; ring i holds about 2*pi*i dots.
 */
public class LinearWheel implements ColorRenderer {

    @Override
    public List<Dot> layout(float cx, float cy, float radius, int density) {
        List<Dot> dots = new ArrayList<>();
        float step = radius / Math.max(1, density);
        for (int ring = 0; ring < density; ring++) {
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            float saturation = density > 1 ? ring / (float) (density - 1) : 1f;
            float dotRadius = dotRadius(ring, step, density);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                int color = Color.HSVToColor(new float[]{360f * i / count, saturation, 1f});
                dots.add(new Dot(cx + (float) (ring * step * Math.cos(angle)),
                        cy - (float) (ring * step * Math.sin(angle)), dotRadius, color));
            }
        }
        return dots;
    }

    protected float dotRadius(int ring, float step, int density) {
        return step * 0.45f;
    }
}

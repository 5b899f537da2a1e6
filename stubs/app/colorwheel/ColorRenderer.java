// Stand-in for the colour-picker library's colour wheel renderer interface (not served).
package app.colorwheel;

import java.util.List;

/**
 * Lays out a colour wheel as rings of dots: hue goes round each ring, saturation grows outwards.
 */
public interface ColorRenderer {

    /** Returns the dots of density rings filling the circle of the given radius around (cx, cy). */
    List<Dot> layout(float cx, float cy, float radius, int density);

    final class Dot {
        public final float x, y, radius;
        public final int color;

        public Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }
}

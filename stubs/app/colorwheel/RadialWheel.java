// Stand-in for the colour-picker library's flower wheel renderer (not served).
package app.colorwheel;

/**
 * The rings of LinearWheel, with dots growing from the centre outwards.
 */
public final class RadialWheel extends LinearWheel {

    @Override
    protected float dotRadius(int ring, float step, int density) {
        return step * (0.25f + 0.4f * (ring + 1) / density);
    }
}

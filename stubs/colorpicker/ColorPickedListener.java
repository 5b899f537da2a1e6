// Stand-in for the colour-picker library's picked-colour listener (not served).
package colorpicker;

public interface ColorPickedListener {
    void onColorPicked(int color);
}

/*
 * Lays each glow along a side of a horizontal list by turning the canvas a quarter turn, 270
 * degrees for the left edge and 90 for the right, then shifting it back into view.
 */
package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Edge glows on the left (first) and right (second) of a horizontal list.
 */
public final class HorizontalEdgeEffectDecorator extends EdgeEffectDecorator {

    public HorizontalEdgeEffectDecorator(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    void placeEdge(Canvas canvas, EdgeEffect edge, int which, int width, int height) {
        if (which == 0) {
            canvas.rotate(270);
            canvas.translate(-height, 0);
        } else {
            canvas.rotate(90);
            canvas.translate(0, -width);
        }
        // Width and height are swapped because the glow is drawn in the turned frame, where the
        // list's height runs across it.
        edge.setSize(height, width);
    }
}

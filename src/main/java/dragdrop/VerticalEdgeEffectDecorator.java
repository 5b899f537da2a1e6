package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Edge glows at the top (first) and bottom (second) of a vertical list.
 */
public final class VerticalEdgeEffectDecorator extends EdgeEffectDecorator {

    public VerticalEdgeEffectDecorator(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    void placeEdge(Canvas canvas, EdgeEffect edge, int which, int width, int height) {
        // The top edge needs no turn. The bottom edge is turned 180 degrees and shifted back into
        // view.
        if (which == 1) {
            canvas.rotate(180);
            canvas.translate(-width, -height);
        }
        edge.setSize(width, height);
    }
}

package dragdrop;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Glows at the list's ends when a dragged row is pushed against an end the list cannot scroll
 * past; the subclasses place the two edges for their scroll direction.
 */
public abstract class EdgeEffectDecorator extends RecyclerView.ItemDecoration {

    /**
     * Edges are drawn, pulled or released only while started is true, so firstEdge and secondEdge
     * must be set before it turns true.
     */
    public final RecyclerView recyclerView;
    public boolean started;
    public EdgeEffect firstEdge, secondEdge;

    public EdgeEffectDecorator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Makes the glow of edge 0 (start) or 1 (end). */
    public EdgeEffect createEdge(int edge) {
        return new EdgeEffect(recyclerView.getContext());
    }

    /** Turns the canvas so that edge 0 or 1 of a width x height list lies along its side, and sizes it. */
    abstract void placeEdge(Canvas canvas, EdgeEffect edge, int which, int width, int height);

    /** Draws edge 0 or 1 along its side; true while it still animates. */
    final boolean drawEdge(Canvas canvas, EdgeEffect edge, int which) {
        // A finished glow is skipped, so idle edges cost no canvas save.
        if (edge.isFinished()) {
            return false;
        }
        // placeEdge rotates and shifts the canvas, and restoring to this count keeps that from
        // reaching later drawing.
        int restore = canvas.save();
        placeEdge(canvas, edge, which, recyclerView.getWidth(), recyclerView.getHeight());
        boolean animating = edge.draw(canvas);
        canvas.restoreToCount(restore);
        return animating;
    }

    /** A drag pushes outOfBounds pixels past an end of a list totalSize long that cannot scroll on. */
    public final void pull(int outOfBounds, int totalSize) {
        if (!started || outOfBounds == 0) {
            return;
        }
        // A negative overshoot is past the start and a positive one is past the end.
        EdgeEffect edge = outOfBounds < 0 ? firstEdge : secondEdge;
        // Pull is the overshoot as a fraction of the list length, divided by 8. For example, 200
        // px past a 1600 px list pulls 0.015625. Math.max stops a zero-sized list from dividing by
        // zero.
        edge.onPull(Math.abs(outOfBounds) / (float) Math.max(totalSize, 1) / 8F);
        recyclerView.invalidate();
    }

    /** The drag ended: both glows fade out. */
    public final void release() {
        if (started) {
            firstEdge.onRelease();
            secondEdge.onRelease();
            recyclerView.invalidate();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!started) {
            return;
        }
        boolean animating = drawEdge(canvas, firstEdge, 0);
        // The compound assignment always evaluates its right side, so the second edge is drawn
        // even while the first animates.
        animating |= drawEdge(canvas, secondEdge, 1);
        if (animating) {
            // Another frame is requested only while a glow still animates.
            parent.postInvalidateOnAnimation();
        }
    }
}

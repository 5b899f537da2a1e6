/*
 * Reports the scroll orientation of a RecyclerView by checking which kind of layout manager it
 * holds.
 */
package utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class RecyclerViewHelper {

    /**
     * The layout manager's orientation: 0 horizontal, 1 vertical, -1 when it has none.
     */
    public static int getOrientation(RecyclerView recyclerView) {
        // A missing layout manager fails both instanceof checks and yields -1. GridLayoutManager
        // extends LinearLayoutManager, so the first branch covers grids too.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return -1;
    }
}

package t7;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The contract of an adapter whose rows can be dragged by dragdrop.DragDropManager.
 */
public interface e_2<VH extends RecyclerView.ViewHolder> {

    /** A drag of this row starts. */
    void b(VH holder);

    /** The dragged row is dropped and settled. */
    void f(VH holder);

    /** A drag session starts, before b. */
    void h();

    /** A drag session ends, after f. */
    void l();

    /** Moves the item at fromPosition to toPosition in the adapter's data. */
    void i(int fromPosition, int toPosition);
}

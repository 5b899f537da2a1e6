package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The contract of an adapter whose rows can be dragged by dragdrop.DragDropManager.
 */
public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {

    /** A drag of this row starts. */
    void onItemDragStarted(VH holder);

    /** The dragged row is dropped and settled. */
    void onItemDragFinished(VH holder);

    /** A drag session starts, before onItemDragStarted. */
    void onDragSessionStarted();

    /** A drag session ends, after onItemDragFinished. */
    void onDragSessionEnded();

    /** Moves the item at fromPosition to toPosition in the adapter's data. */
    void onMoveItem(int fromPosition, int toPosition);
}

package dragdrop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder whose row dragdrop.DragDropManager may drag; rows of other holders stay put.
 */
public abstract class DraggableItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds no state; only the holder's type marks a row as draggable.
     */
    public DraggableItemViewHolder(View itemView) {
        super(itemView);
    }
}

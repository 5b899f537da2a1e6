package u7;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder whose row dragdrop.DragDropManager may drag; rows of other holders stay put.
 */
public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }
}

/*
 * Every callback shown is passed straight to the wrapped adapter, so the list sees its rows, view
 * types and ids unchanged. Change notices flow the other way: an observer on the wrapped adapter
 * re-issues each notice on the wrapper, which is the adapter the list observes. Attaching and
 * detaching also attach and detach the manager's touch helper, before the wrapped adapter is told.
 */
package dragdrop;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stands between the list and the wrapped adapter: rows, ids and change notices are the wrapped
 * adapter's, and attaching to a list ties the drag manager's touch helper to it.
 */
public final class DragWrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final DragDropManager manager;
    public final RecyclerView.Adapter<VH> adapter;

    public DragWrapperAdapter(DragDropManager manager, RecyclerView.Adapter<VH> adapter) {
        this.manager = manager;
        this.adapter = adapter;
        // Set here in the constructor, before any observer is on the wrapper, since
        // setHasStableIds throws once observers exist.
        setHasStableIds(adapter.hasStableIds());
        // The wrapped adapter's own notify calls reach the list only through this observer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A moved range is re-sent one item at a time with matching offsets; e.g. from 2
                // to 5 with count 2 sends 2→5 and then 3→6.
                for (int n = 0; n < count; n++) {
                    notifyItemMoved(from + n, to + n);
                }
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders come from the wrapped adapter, so DragDropManager's DraggableItemViewHolder
        // checks apply to them directly.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The touch helper is attached before the manager's own touch listener is added, so it
        // sees every touch first, down included.
        manager.touchHelper.attachToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Passing null detaches the helper from its list, removing its touch listener and item
        // decoration there.
        manager.touchHelper.attachToRecyclerView(null);
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}

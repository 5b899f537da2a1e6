package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import fragments.FilterFragment;
import handlers.FilterSelectionHandler;
import models.FilterItem;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    @Override
    public final void onClick(View view) {
        final FilterAdapter.FilterViewHolder holder = this.holder;
        // The adapter position can be out of range, for example -1 while a layout is pending or
        // after the list shrinks; such clicks are ignored.
        if (holder.adapter.items.size() > holder.e() && holder.e() >= 0) {
            FilterAdapter adapter = holder.adapter;
            FilterAdapter.FilterListener listener = adapter.listener;
            // With no listener, the highlight still moves even though no filter is applied.
            if (listener != null) {
                FilterItem selected = adapter.items.get(holder.e());
                FilterFragment fragment = (FilterFragment) ((FilterSelectionHandler) listener).fragment;
                FilterFragment.Callback callback = fragment.callback;
                if (callback != null) {
                    // The callback must be a VideoCreateActivity, otherwise this cast throws.
                    d8.a_2 renderer = ((VideoCreateActivity) callback).playerRenderer;
                    // Pick the renderer filter that matches the selected item's type
                    y7.a_2 filter;
                    // The table maps the item's type to a case number; an unmapped type falls to
                    // default and clears the filter by setting null.
                    switch (FilterItem.a_2.a[q.i_2.b(selected.type)]) {
                        case 1:
                            filter = new y7.c_2();
                            break;
                        case 2:
                            filter = new y7.g_2();
                            break;
                        case 3:
                            filter = new y7.b_2();
                            break;
                        case 4:
                            filter = new y7.e_2();
                            break;
                        // Cases 5 to 9 share one filter class and differ only in the int argument,
                        // 1 to 5.
                        case 5:
                            filter = new y7.f_2(1);
                            break;
                        case 6:
                            filter = new y7.f_2(2);
                            break;
                        case 7:
                            filter = new y7.f_2(3);
                            break;
                        case 8:
                            filter = new y7.f_2(4);
                            break;
                        case 9:
                            filter = new y7.f_2(5);
                            break;
                        default:
                            filter = null;
                            break;
                    }
                    // The renderer reads z under lock B, so the swap has to take the same lock to
                    // avoid a half-seen change.
                    synchronized (renderer.B) {
                        renderer.z = filter;
                    }
                } else {
                    // With no callback attached, the user sees a retry message, but the selection
                    // below still moves.
                    Toast.makeText(fragment.w(), fragment.L(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }
            holder.adapter.selectedPosition = holder.e();
            holder.adapter.notifyDataSetChanged();
        }
    }

    public FilterItemClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }
}

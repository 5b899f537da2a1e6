/*
 * Applies the tapped filter to the movie renderer and moves the highlight. On click it checks that
 * the holder's position lies within the list, maps the item's type to a MovieFilter and swaps it
 * into the VideoCreateActivity's renderer; when the fragment has no callback it shows a try-again
 * toast instead. Whenever the position is valid, the adapter's selectedPosition is updated and all
 * rows are rebound.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import fragments.FilterFragment;
import handlers.FilterSelectionHandler;
import models.FilterItem;

import com.hw.photomovie.filter.CoolFilter;
import com.hw.photomovie.filter.GrayFilter;
import com.hw.photomovie.filter.InvertFilter;
import com.hw.photomovie.filter.LutFilter;
import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.filter.SepiaFilter;
import com.hw.photomovie.render.MovieRenderer;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter.FilterViewHolder holder;

    @Override
    public final void onClick(View view) {
        final FilterAdapter.FilterViewHolder holder = this.holder;
        // getAdapterPosition returns -1 while a layout is pending, so the lower bound guards that
        // case as well as a position past the end; either way the click does nothing.
        if (holder.adapter.items.size() > holder.getAdapterPosition() && holder.getAdapterPosition() >= 0) {
            FilterAdapter adapter = holder.adapter;
            FilterAdapter.FilterListener listener = adapter.listener;
            // With no listener the renderer is untouched, but the highlight still moves below.
            if (listener != null) {
                FilterItem selected = adapter.items.get(holder.getAdapterPosition());
                FilterFragment fragment = ((FilterSelectionHandler) listener).fragment;
                FilterFragment.Callback callback = fragment.callback;
                if (callback != null) {
                    // The callback is the activity itself, so the cast reaches its renderer
                    // directly.
                    MovieRenderer renderer = ((VideoCreateActivity) callback).renderer;
                    // Pick the renderer filter that matches the selected item's type
                    MovieFilter filter;
                    // Type 0 ("None") and any unmapped type fall to default and clear the filter
                    // by setting null.
                    switch (selected.type) {
                        case 1:
                            filter = new GrayFilter();
                            break;
                        case 2:
                            filter = new SepiaFilter();
                            break;
                        case 3:
                            filter = new InvertFilter();
                            break;
                        case 4:
                            filter = new CoolFilter();
                            break;
                        case 5:
                            // Types 5 to 9 map to LutFilter arguments 1 to 5, the type minus four;
                            // for example, type 7 builds LutFilter(3).
                            filter = new LutFilter(1);
                            break;
                        case 6:
                            filter = new LutFilter(2);
                            break;
                        case 7:
                            filter = new LutFilter(3);
                            break;
                        case 8:
                            filter = new LutFilter(4);
                            break;
                        case 9:
                            filter = new LutFilter(5);
                            break;
                        default:
                            filter = null;
                            break;
                    }
                    // The renderer reads filter under filterLock, so the swap has to take the same lock to
                    // avoid a half-seen change.
                    synchronized (renderer.filterLock) {
                        renderer.filter = filter;
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }
            // Reads the position again rather than reusing the checked one; notifyDataSetChanged
            // then rebinds every row so both the old and the new highlight redraw.
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            holder.adapter.notifyDataSetChanged();
        }
    }

    public FilterItemClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }
}

package handlers;

import app.adapters.FilterAdapter;
import fragments.FilterFragment;

/**
 * The filter list's listener; the click listener reaches the fragment through it.
 */
public final class FilterSelectionHandler implements FilterAdapter.FilterListener {
    public final FilterFragment fragment;

    /**
     * Keeps the fragment so the filter adapter's listener calls can reach it.
     */
    public FilterSelectionHandler(FilterFragment fragment) {
        this.fragment = fragment;
    }
}

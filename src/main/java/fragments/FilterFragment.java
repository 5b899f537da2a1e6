/*
 * Shows the filter choices as a horizontal list. The inflated view is used as a RecyclerView,
 * filled with one item per name, and given an adapter whose listener holds this fragment.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import app.adapters.FilterAdapter;
import handlers.FilterSelectionHandler;
import models.FilterItem;

/**
 * The Filter tab: a row of the ten filters; type 0 clears the filter, 1..9 pick one.
 */
public final class FilterFragment extends Fragment {
    public static final String[] NAMES = {"None", "Gray", "Sepia", "Invert", "Cool",
            "Style 1", "Style 2", "Style 3", "Style 4", "Style 5"};

    public Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_movie_list must be a RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_movie_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ArrayList<FilterItem> items = new ArrayList<>();
        // The loop index becomes the item's type, so the order of NAMES fixes each filter's
        // number: index 0 "None" is type 0 and index 9 "Style 5" is type 9.
        for (int type = 0; type < NAMES.length; type++) {
            items.add(new FilterItem(R.drawable.thumb_filter, NAMES[type], type));
        }
        recyclerView.setAdapter(new FilterAdapter(items, getActivity(), new FilterSelectionHandler(this)));
        return recyclerView;
    }

    public interface Callback {
    }
}

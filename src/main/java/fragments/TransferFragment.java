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

import app.adapters.TransferAdapter;
import models.TransferItem;

/**
 * The Transfer tab: a row of the transitions; each item's value is the movie type it builds.
 */
public final class TransferFragment extends Fragment {
    // Index + 1 is the movie type (see playback.MovieConfig): 1 fade, 2 slide left, 3 slide up, 4 zoom.
    public static final String[] NAMES = {"Fade", "Slide left", "Slide up", "Zoom"};

    /**
     * The host sets this; the tab reads nothing from it.
     */
    public Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_movie_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ArrayList<TransferItem> items = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            // The value i + 1 gives the first name type 1, so reordering NAMES changes which movie
            // type each name builds.
            items.add(new TransferItem(R.drawable.thumb_transfer, NAMES[i], i + 1));
        }
        // The handler holds this fragment so the adapter's listeners can reach it.
        recyclerView.setAdapter(new TransferAdapter(items, getActivity(), new TransferSelectionHandler(this)));
        return recyclerView;
    }

    public interface Callback {
    }
}

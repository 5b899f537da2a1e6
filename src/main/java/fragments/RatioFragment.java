/*
 * Builds the ratio tab from five boxes. The first four boxes get listeners from photoeditor.tune,
 * each built with a number and this fragment. Only the fifth box is handled here: a tap asks the
 * activity for ratio 916 and marks that box alone. The callback must be the VideoCreateActivity,
 * because onClick casts it.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import photoeditor.tune.ContrastTabClickListener;
import photoeditor.tune.HueTabClickListener;
import photoeditor.tune.SaturationTabClickListener;
import photoeditor.tune.TabClickListener;

/**
 * The Ratio tab: five boxes for 1:1, 3:4, 4:3, 16:9 and 9:16; the chosen box is marked.
 */
public final class RatioFragment extends Fragment implements View.OnClickListener {
    public Callback callback;
    public RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);
        // Each id must exist in fragment_ratio, or the setOnClickListener calls below throw on
        // null.
        layoutOne = view.findViewById(R.id.ratio_11);
        layoutTwo = view.findViewById(R.id.ratio_34);
        layoutThree = view.findViewById(R.id.ratio_43);
        layoutFour = view.findViewById(R.id.ratio_169);
        layoutFive = view.findViewById(R.id.ratio_916);
        layoutOne.setOnClickListener(new TabClickListener(2, this));
        layoutTwo.setOnClickListener(new SaturationTabClickListener(1, this));
        layoutThree.setOnClickListener(new HueTabClickListener(1, this));
        layoutFour.setOnClickListener(new ContrastTabClickListener(1, this));
        layoutFive.setOnClickListener(this);
        return view;
    }

    /**
     * The fifth box, 9:16.
     */
    @Override
    public void onClick(View view) {
        ((VideoCreateActivity) callback).setAspectRatio(916);
        // Every box is set explicitly, so any box marked earlier is cleared whatever the earlier
        // choice was.
        layoutOne.setBackgroundResource(R.drawable.duration_unsel);
        layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
        layoutThree.setBackgroundResource(R.drawable.duration_unsel);
        layoutFour.setBackgroundResource(R.drawable.duration_unsel);
        layoutFive.setBackgroundResource(R.drawable.duration_sel);
    }

    public interface Callback {
    }
}

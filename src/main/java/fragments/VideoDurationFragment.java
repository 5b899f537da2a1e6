/*
 * Builds the duration tab from five boxes and turns a tap into a per-photo duration. Four boxes
 * use this fragment as their listener, and the third gets an OptionClickListener built with this
 * fragment. In onClick, the tapped box's position sets the duration and decides which box is
 * marked. The callback must be the VideoCreateActivity, because onClick casts it.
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

import photoeditor.ui.OptionClickListener;

/**
 * The Duration tab: five boxes for 1 to 5 seconds per photo; the chosen box is marked.
 */
public final class VideoDurationFragment extends Fragment implements View.OnClickListener {
    public Callback callback;
    public RelativeLayout firstDurationView, secondDurationView, thirdDurationView, fourthDurationView, fifthDurationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duration, container, false);
        firstDurationView = view.findViewById(R.id.duration_1);
        secondDurationView = view.findViewById(R.id.duration_2);
        thirdDurationView = view.findViewById(R.id.duration_3);
        fourthDurationView = view.findViewById(R.id.duration_4);
        fifthDurationView = view.findViewById(R.id.duration_5);
        firstDurationView.setOnClickListener(this);
        secondDurationView.setOnClickListener(this);
        thirdDurationView.setOnClickListener(new OptionClickListener(1, this));
        fourthDurationView.setOnClickListener(this);
        fifthDurationView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The array order is the order of the durations: position i gives i + 1 seconds.
        RelativeLayout[] boxes = {firstDurationView, secondDurationView, thirdDurationView, fourthDurationView, fifthDurationView};
        for (int i = 0; i < boxes.length; i++) {
            // Boxes are matched by identity, so a tap on the fourth box (i = 3) sets 4000 ms. A
            // view that is none of the boxes sets nothing and leaves all five unmarked.
            if (boxes[i] == view) {
                ((VideoCreateActivity) callback).setPhotoDuration((i + 1) * 1000);
            }
            boxes[i].setBackgroundResource(boxes[i] == view ? R.drawable.duration_sel : R.drawable.duration_unsel);
        }
    }

    public interface Callback {
    }
}

/*
 * Shows one slider that sets the photo's saturation. Each progress change is turned into a signed
 * value, shown in the label and stored on the editing activity reached through the parent
 * ImageTuneFragment. It is then combined with the stored brightness, contrast and hue into a new
 * colour filter on the image source.
 */
package photoeditor.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.storymaker.photoeditor.activity.EditPhotoActivity;
import com.bralevex.world.birthdaymoviemaker.R;

public class SaturationTuneFragment extends Fragment {

    public TextView progressText;
    /**
     * Filled by ImageTuneFragment right after it creates this fragment and before it can be shown.
     */
    public SaturationCallback callback;
    public SeekBar seekBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);

        seekBar = rootView.findViewById(R.id.seekbar_tune);
        progressText = rootView.findViewById(R.id.tvTuneProgress);

        // Attached again on each onCreateView, because the parent re-adds this instance whenever
        // the saturation tab is clicked.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With 50 as the neutral point, progress 70 yields 20 and progress 30 yields -20.
                int value = progress - 50;
                progressText.setText(String.valueOf(value));
                // No null check here: callback must already be an ImageTuneFragment whose
                // editor is an EditPhotoActivity.
                EditPhotoActivity activity = (EditPhotoActivity) ((ImageTuneFragment) callback).editor;
                activity.saturation = value;
                // Reading all four fields keeps the other sliders' values in the filter that
                // replaces the previous one.
                activity.photoEditorView.getSource().setColorFilter(ColorFilterGenerator.adjust(activity.brightness, activity.saturation, activity.contrast, activity.hue));
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return rootView;
    }

    public interface SaturationCallback {
    }
}

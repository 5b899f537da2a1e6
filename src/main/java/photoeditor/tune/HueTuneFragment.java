/*
 * Shows one slider that sets the photo's hue. Each progress change is turned into a signed value,
 * shown in the label, stored on the editing activity reached through the parent ImageTuneFragment,
 * and folded into a new colour filter with the other three stored adjustments.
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

public class HueTuneFragment extends Fragment {
    public TextView progressText;
    /**
     * Must be an ImageTuneFragment before the slider first moves; there is no null check, so a
     * null callback throws inside onProgressChanged.
     */
    public HueCallback callback;
    public SeekBar seekBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);

        seekBar = rootView.findViewById(R.id.seekbar_tune);
        progressText = rootView.findViewById(R.id.tvTuneProgress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 means no change; progress 90 gives 40 and progress 5 gives -45.
                int value = progress - 50;
                progressText.setText(String.valueOf(value));
                // The parent's editor must be an EditPhotoActivity here.
                EditPhotoActivity activity = (EditPhotoActivity) ((ImageTuneFragment) callback).editor;
                activity.hue = value;
                // All four fields are read back, so the new filter keeps brightness, saturation
                // and contrast as the other tabs left them.
                activity.photoEditorView.getSource().setColorFilter(ColorFilterGenerator.adjust(activity.brightness, activity.saturation, activity.contrast, activity.hue));
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return rootView;
    }

    public interface HueCallback {
    }
}

/*
 * Shows one slider whose position, shifted to a signed value, becomes the photo's brightness. On
 * each progress change the value goes to the label and to the editing activity, which is reached
 * through the parent ImageTuneFragment. The image source then gets a fresh colour filter built
 * from all four stored adjustments.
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

public class BrightnessTuneFragment extends Fragment {

    public TextView progressText;
    public SeekBar seekBar;

    /**
     * Set by ImageTuneFragment right after construction, before the view is created; while it is
     * null the label still updates but the image is left alone.
     */
    public BrightnessCallback callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);

        seekBar = rootView.findViewById(R.id.seekbar_tune);
        progressText = rootView.findViewById(R.id.tvTuneProgress);

        // The listener is rebuilt on every onCreateView, so each time the parent swaps this
        // fragment back in, a fresh view and listener replace the old ones.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is shown and applied centred around zero
                int value = progress - 50;
                // Progress 80 shows and stores 30, and progress 20 gives -30; fromUser is ignored,
                // so a programmatic setProgress also changes the image.
                progressText.setText(String.valueOf(value));
                if (callback != null) {
                    // The activity is reached through the parent's editor field, so
                    // that field must hold an EditPhotoActivity or this cast throws.
                    EditPhotoActivity activity = (EditPhotoActivity) ((ImageTuneFragment) callback).editor;
                    activity.brightness = value;
                    // Passing all four stored fields means moving this slider keeps the
                    // saturation, contrast and hue already set by the other tabs.
                    activity.photoEditorView.getSource().setColorFilter(ColorFilterGenerator.adjust(activity.brightness, activity.saturation, activity.contrast, activity.hue));
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return rootView;
    }

    /**
     * Empty marker type; it only lets the parent be typed as this fragment's callback.
     */
    public interface BrightnessCallback {
    }
}

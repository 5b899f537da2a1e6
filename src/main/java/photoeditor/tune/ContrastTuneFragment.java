/*
 * Shows one slider that sets the photo's contrast. Each progress change is shifted to a signed
 * value, shown in the label, and stored on the editing activity reached through the parent
 * ImageTuneFragment. The image source then gets a new colour filter combining this with the stored
 * brightness, saturation and hue.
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

public class ContrastTuneFragment extends Fragment {

    public TextView progressText;
    public SeekBar seekBar;

    /**
     * Assigned by ImageTuneFragment before the fragment is shown; if it is null, only the label
     * changes.
     */
    public ContrastCallback callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tune_seekbar, container, false);

        seekBar = rootView.findViewById(R.id.seekbar_tune);
        progressText = rootView.findViewById(R.id.tvTuneProgress);

        // Registered anew on each onCreateView, since the parent replaces and re-adds this same
        // instance whenever its tab is picked.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The midpoint 50 maps to 0; for example progress 65 becomes 15 and progress 10
                // becomes -40.
                int value = progress - 50;
                progressText.setText(String.valueOf(value));
                if (callback != null) {
                    // Depends on the parent's editor being an EditPhotoActivity; null
                    // or another type fails here.
                    EditPhotoActivity activity = (EditPhotoActivity) ((ImageTuneFragment) callback).editor;
                    activity.contrast = value;
                    // Rebuilding the filter from all four fields replaces the previous filter
                    // while keeping the values the other sliders set.
                    activity.photoEditorView.getSource().setColorFilter(ColorFilterGenerator.adjust(activity.brightness, activity.saturation, activity.contrast, activity.hue));
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return rootView;
    }

    /**
     * Empty marker interface implemented by the parent so it can be stored in callback.
     */
    public interface ContrastCallback {
    }
}

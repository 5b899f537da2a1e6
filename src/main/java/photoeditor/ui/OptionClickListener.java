package photoeditor.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.consent.Flags;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import colorpicker.ColorPickerBuilder;
import fragments.VideoDurationFragment;

import java.util.Objects;

/**
 * Dispatches by mode: 0 opens the color picker for a TextColorFragment, any other value picks the
 * third slide duration on a VideoDurationFragment. The fragment must match the mode or the cast
 * fails.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int mode;

    public OptionClickListener(final int mode, final Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                final TextColorFragment f = (TextColorFragment) fragment;

                // Declared but never read; the picker below is not seeded with it.
                int defaultColor = TextColorFragment.DEFAULT_VALUE;
                final ColorPickerBuilder b = new ColorPickerBuilder(Objects.requireNonNull(f.getActivity()));
                b.dialogBuilder.setTitle("Select color");
                b.pickerView.setRenderer(Flags.createWheel(1));
                b.pickerView.setDensity(12);
                b.setOnColorPickedListener(new ColorSelectListener(f));
                b.dialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
                b.build().show();
                break;
            default:
                // Every non-zero mode lands here, so a new mode needs its own case above this
                // branch.
                final VideoDurationFragment d = (VideoDurationFragment) fragment;
                ((VideoCreateActivity) d.callback).setPhotoDuration
                        (3000);
                d.firstDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                d.secondDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                d.thirdDurationView.setBackgroundResource
                        (R.drawable.duration_sel);
                d.fourthDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                d.fifthDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                break;
        }
    }
}

/*
 * Click handler shared by two screens and chosen by mode. Mode 0 opens a color wheel picker for a
 * TextColorFragment. Every other mode treats the fragment as a VideoDurationFragment and selects a
 * 3000 ms photo duration. The fragment must match the mode, since each branch casts it and a
 * mismatch throws ClassCastException.
 */
package photoeditor.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.consent.Flags;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

import colorpicker.ColorPickerBuilder;
import fragments.VideoDurationFragment;

import java.util.Objects;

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
                final TextColorFragment textColorFragment = (TextColorFragment) fragment;

                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the click arrives.
                final ColorPickerBuilder builder = new ColorPickerBuilder(Objects.requireNonNull(textColorFragment.getActivity()));
                builder.dialogBuilder.setTitle("Select color");
                builder.pickerView.setRenderer(Flags.createWheel(1));
                builder.pickerView.setDensity(12);
                // A picked color goes through ColorSelectListener to the editor activity; Cancel
                // gets a handler that does nothing.
                builder.setOnColorPickedListener(new ColorSelectListener(textColorFragment));
                builder.dialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
                builder.build().show();
                break;
            default:
                final VideoDurationFragment durationFragment = (VideoDurationFragment) fragment;
                ((VideoCreateActivity) durationFragment.callback).setPhotoDuration
                        (3000);
                // Of the five duration views, only the third gets the selected background, marking
                // the 3000 ms choice and clearing the rest.
                durationFragment.firstDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                durationFragment.secondDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                durationFragment.thirdDurationView.setBackgroundResource
                        (R.drawable.duration_sel);
                durationFragment.fourthDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                durationFragment.fifthDurationView.setBackgroundResource
                        (R.drawable.duration_unsel);
                break;
        }
    }
}

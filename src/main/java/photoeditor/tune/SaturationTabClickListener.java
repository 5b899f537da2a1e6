/*
 * Handles a click in one of two ways, chosen by the mode given at construction. In mode 0 it shows
 * the saturation slider in an ImageTuneFragment's child container and makes saturation the only
 * highlighted tab. In every other mode it sends a ratio code to the VideoCreateActivity behind a
 * RatioFragment and updates the five ratio box backgrounds. A target of the wrong type for the
 * chosen branch throws ClassCastException when clicked.
 */
package photoeditor.tune;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * Index 0 selects the saturation tab for an ImageTuneFragment; any other index treats target as a
 * RatioFragment.
 */
public final class SaturationTabClickListener implements View.OnClickListener {
    /**
     * Given once to the constructor; the tune screen uses 0.
     */
    public final int mode;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                // Reuses the saturationTune instance, so the parent's onCreateView must have
                // filled that field before this listener fires.
                imageTuneFragment.showTuneFragment(imageTuneFragment.saturationTune);
                // Setting all four backgrounds each time means the previous selection never needs
                // to be tracked.
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_sel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // Picks the second aspect ratio (3:4); the backgrounds mark the second box as the only
            // selected one.
            default: {
                // Its callback has to be a VideoCreateActivity for the setAspectRatio call to
                // work.
                fragments.RatioFragment ratioFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) ratioFragment.callback).setAspectRatio(34);
                ratioFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutTwo.setBackgroundResource(R.drawable.duration_sel);
                ratioFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    public SaturationTabClickListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

}

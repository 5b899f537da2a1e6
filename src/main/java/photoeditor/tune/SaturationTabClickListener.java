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
    public final int tabIndex;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Highlights only the saturation tab so exactly one tab looks selected.
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                imageTuneFragment.showTuneFragment(imageTuneFragment.saturationTune);
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_sel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // Picks the second aspect ratio (3:4); the backgrounds mark the second box as the only
            // selected one.
            default: {
                fragments.RatioFragment durationFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) durationFragment.callback).setAspectRatio(34);
                durationFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutTwo.setBackgroundResource(R.drawable.duration_sel);
                durationFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    /**
     * The index decides which cast onClick performs, so it must match the fragment type passed
     * here.
     */
    public SaturationTabClickListener(int i, Fragment fragment) {
        this.tabIndex = i;
        this.target = fragment;
    }

}

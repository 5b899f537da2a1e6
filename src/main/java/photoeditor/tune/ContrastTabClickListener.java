package photoeditor.tune;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * Index 0 selects the contrast tab for an ImageTuneFragment; any other index treats target as a
 * RatioFragment.
 */
public final class ContrastTabClickListener implements View.OnClickListener {
    public final int tabIndex;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Swaps in the contrast slider and highlights only the contrast tab.
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                imageTuneFragment.showTuneFragment(imageTuneFragment.contrastTune);
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_sel);
                break;
            }
            // Picks the fourth aspect ratio (16:9) and marks the fourth box as the only selected one.
            default: {
                fragments.RatioFragment durationFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) durationFragment.callback).setAspectRatio(169);
                durationFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFour.setBackgroundResource(R.drawable.duration_sel);
                durationFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    /**
     * The index must agree with the fragment type, or onClick fails on the cast.
     */
    public ContrastTabClickListener(int i, Fragment fragment) {
        this.tabIndex = i;
        this.target = fragment;
    }

}

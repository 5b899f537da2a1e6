package photoeditor.tune;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.VideoCreateActivity;

/**
 * Index 0 selects the hue tab for an ImageTuneFragment; any other index treats target as a
 * RatioFragment.
 */
public final class HueTabClickListener implements View.OnClickListener {
    public final int tabIndex;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            // Swaps in the hue slider and highlights only the hue tab.
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                imageTuneFragment.showTuneFragment(imageTuneFragment.hueTune);
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_sel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // Picks the third aspect ratio (4:3) and marks the third box as the only selected one.
            default: {
                fragments.RatioFragment durationFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) durationFragment.callback).setAspectRatio(43);
                durationFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutThree.setBackgroundResource(R.drawable.duration_sel);
                durationFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                durationFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    /**
     * The index must agree with the fragment type, or onClick fails on the cast.
     */
    public HueTabClickListener(int i, Fragment fragment) {
        this.tabIndex = i;
        this.target = fragment;
    }

}

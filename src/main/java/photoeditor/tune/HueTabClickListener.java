/*
 * Handles a click in one of two ways, chosen by the mode given at construction. Mode 0 puts the
 * hue slider into an ImageTuneFragment's child container and marks the hue tab as the only
 * selected one. Any other mode hands a ratio code to the VideoCreateActivity behind a
 * RatioFragment and repaints the five ratio boxes. The target passed in must be the type the
 * chosen branch casts to.
 */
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
    /**
     * Set once; ImageTuneFragment registers this listener with 0.
     */
    public final int mode;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                // The parent's hueTune field must already be filled by its onCreateView, because
                // this reuses that instance instead of creating one.
                imageTuneFragment.showTuneFragment(imageTuneFragment.hueTune);
                // Every tab's background is written, not just the old and new ones, so the
                // highlight is correct whatever state came before.
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_sel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
            // Picks the third aspect ratio (4:3) and marks the third box as the only selected one.
            default: {
                // The fragment's callback must be a VideoCreateActivity, or the cast on the next
                // line throws.
                fragments.RatioFragment ratioFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) ratioFragment.callback).setAspectRatio(43);
                ratioFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutThree.setBackgroundResource(R.drawable.duration_sel);
                ratioFragment.layoutFour.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    public HueTabClickListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

}

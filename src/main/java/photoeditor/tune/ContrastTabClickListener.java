/*
 * Handles a click in one of two ways, chosen by the mode given at construction. With mode 0 it
 * swaps an ImageTuneFragment's child container to the contrast slider and repaints the four tab
 * backgrounds so contrast alone is selected. With any other mode it passes a ratio code to the
 * VideoCreateActivity behind a RatioFragment and repaints the five ratio boxes. The target's real
 * type must match the branch, or the cast throws when clicked.
 */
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
    /**
     * Fixed at construction; ImageTuneFragment always passes 0.
     */
    public final int mode;

    public final Fragment target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageTuneFragment imageTuneFragment = (ImageTuneFragment) this.target;
                // Reuses the contrastTune instance the parent created, so the parent's
                // onCreateView must have run before any click.
                imageTuneFragment.showTuneFragment(imageTuneFragment.contrastTune);
                // All four tab backgrounds are reset on every click, so exactly one shows the
                // selected drawable afterwards, whichever tab was highlighted before.
                imageTuneFragment.brightnessLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.saturationLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.hueLayout.setBackgroundResource(R.drawable.duration_unsel);
                imageTuneFragment.contrastLayout.setBackgroundResource(R.drawable.duration_sel);
                break;
            }
            // Picks the fourth aspect ratio (16:9) and marks the fourth box as the only selected one.
            default: {
                // The RatioFragment's callback has to be a VideoCreateActivity for the next cast
                // to succeed.
                fragments.RatioFragment ratioFragment = ((fragments.RatioFragment) this.target);
                ((VideoCreateActivity) ratioFragment.callback).setAspectRatio(169);
                ratioFragment.layoutOne.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutTwo.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutThree.setBackgroundResource(R.drawable.duration_unsel);
                ratioFragment.layoutFour.setBackgroundResource(R.drawable.duration_sel);
                ratioFragment.layoutFive.setBackgroundResource(R.drawable.duration_unsel);
                break;
            }
        }
    }

    public ContrastTabClickListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

}

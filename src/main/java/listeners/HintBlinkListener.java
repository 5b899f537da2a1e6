/*
 * Toggles the photo editor's hint arrow each time an animation repeats, but only while the
 * activity's hintState is 1.
 */
package listeners;

import android.view.View;
import android.view.animation.Animation;

import com.storymaker.photoeditor.activity.EditPhotoActivity;

/**
 * Blinks the photo editor's hint arrow on each pulse of the double-tap hint while the hint runs.
 */
public final class HintBlinkListener implements Animation.AnimationListener {

    public final EditPhotoActivity activity;

    @Override
    public final void onAnimationRepeat(Animation animation) {
        if (activity.hintState == 1) {
            activity.hintCounter++;
            // The counter's parity picks the step: counter 1 gives step 1 and hides the arrow, and
            // counter 2 gives step 0 and shows it, so the arrow alternates on each repeat.
            activity.hintStep = activity.hintCounter % 2;
            activity.hintArrow.setVisibility(activity.hintStep == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    public HintBlinkListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
}

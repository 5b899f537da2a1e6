/*
 * Starts and stops an endless pulse on a view.
 */
package photoeditor.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Pulses the double-tap hint until the first text is entered.
 */
public final class HintAnimator {

    public static void start(View view, Animation.AnimationListener listener) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.25f, 1f, 1.25f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        // Reverse repeats make each 600 ms pass alternate between growing to 1.25 times about the
        // centre and shrinking back. Each repeat reaches the listener's onAnimationRepeat.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setAnimationListener(listener);
        view.startAnimation(pulse);
    }

    public static void stop(View view) {
        // Clearing the view's animation ends the pulse.
        view.clearAnimation();
    }
}

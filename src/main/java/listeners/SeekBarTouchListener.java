package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so the seek bar only shows the playback position.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event before the seek bar can move its thumb.
        return true;
    }
}

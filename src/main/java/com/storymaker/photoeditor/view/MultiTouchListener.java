/*
 * Each instance keeps one gesture's state: ACTION_DOWN captures the finger, the item's
 * translation, scale, rotation and its screen centre, and later MOVE events work from those values
 * rather than from the previous event. With resize false the touched view is the item, which is
 * dragged; with resize true it is the zoom control, whose parent item is scaled and turned. A
 * gesture counts as a tap only if it never passes the touch slop.
 */
package com.storymaker.photoeditor.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handling of one editor item. On the item itself a drag moves it and a tap reaches
 * touchCallback; on the item's zoom control (resize) a drag scales and turns the item around its
 * centre.
 */
public final class MultiTouchListener implements View.OnTouchListener {

    public ItemTouchListener touchCallback;
    public final boolean resize;

    private float downX, downY, startX, startY, centreX, centreY;
    private float startScale, startRotation, startDistance, startAngle;
    private boolean moved;

    public MultiTouchListener(boolean resize) {
        this.resize = resize;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View item = resize ? (View) view.getParent() : view;
        // Raw screen coordinates stay fixed while the item moves and turns under the finger;
        // view-local ones would shift with it.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                startX = item.getTranslationX();
                startY = item.getTranslationY();
                moved = false;
                int[] parentLocation = new int[2];
                ((View) item.getParent()).getLocationOnScreen(parentLocation);
                // Example: parent at screen x 0, item left 100, translation 50, width 200 gives a
                // centre x of 250.
                centreX = parentLocation[0] + item.getLeft() + startX + item.getWidth() / 2f;
                centreY = parentLocation[1] + item.getTop() + startY + item.getHeight() / 2f;
                startScale = item.getScaleX();
                startRotation = item.getRotation();
                // At least 1 px, so a touch on the centre cannot divide by zero in the scale ratio
                // below.
                startDistance = Math.max(1f, (float) Math.hypot(x - centreX, y - centreY));
                startAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Once set, moved stays true for the rest of the gesture, so a finger that returns
                // to the start is still not a tap.
                moved |= Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
                if (resize) {
                    // Example: start scale 1, finger distance from the centre 100 at down and 150
                    // now gives 1.5; the result never drops below 0.3.
                    float scale = Math.max(0.3f, startScale * (float) Math.hypot(x - centreX, y - centreY) / startDistance);
                    item.setScaleX(scale);
                    item.setScaleY(scale);
                    // The change in the finger's angle around the centre is added to the rotation
                    // captured at down.
                    item.setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX)) - startAngle);
                } else if (moved) {
                    // The offset is measured from the down point, not from where the slop was
                    // crossed.
                    item.setTranslationX(startX + x - downX);
                    item.setTranslationY(startY + y - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A touch on the zoom control never counts as a tap.
                if (!moved && !resize && touchCallback != null) {
                    touchCallback.onTap();
                }
                return true;
            default:
                // Other actions are still consumed, so this listener keeps receiving the rest of
                // the gesture.
                return true;
        }
    }
}

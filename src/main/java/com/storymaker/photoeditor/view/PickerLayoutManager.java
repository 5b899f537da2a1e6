/*
 * Each layout pass and each horizontal scroll step rescales every child on screen from its
 * decorated centre, so scale follows position continuously. When scrolling goes idle, the child
 * whose centre is nearest the middle of the manager's width is passed to the listener; with no
 * listener no search is made.
 */
package com.storymaker.photoeditor.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal picker: children shrink (and fade, with changeAlpha) by their distance from the
 * centre; when scrolling stops the child nearest the centre goes to onScrollStopListener.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    public interface OnScrollStopListener {
        void selectedView(View view);
    }

    public boolean changeAlpha = true;
    public float scaleDownBy = 0.66f;
    public float scaleDownDistance = 0.9f;
    public OnScrollStopListener onScrollStopListener;

    public PickerLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Super must lay out first so the children exist at their final places before they are
        // scaled.
        super.onLayoutChildren(recycler, state);
        scaleDownView();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Super may scroll less than dx at an end of the list; that actual amount is returned.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleDownView();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || onScrollStopListener == null) {
            return;
        }
        View selected = null;
        // The strict comparison below keeps the earlier child on a tie; with no children nothing
        // is reported.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getWidth() / 2 - childCentre(child));
            if (distance < best) {
                best = distance;
                selected = child;
            }
        }
        if (selected != null) {
            onScrollStopListener.selectedView(selected);
        }
    }

    /**
     * Decorated bounds include item decorations; the integer division rounds down.
     */
    private int childCentre(View child) {
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
    }

    // Scale falls linearly from 1 at the centre to 1 - scaleDownBy at scaleDownDistance of half the width.
    private void scaleDownView() {
        float mid = getWidth() / 2f;
        // At least 1 px, so a zero width before measuring cannot divide by zero. Example: width
        // 1000 gives mid 500 and unit 450; a child centred at 275 is 225 away, so scale = 1 - 0.66
        // × 0.5 = 0.67.
        float unit = Math.max(1f, scaleDownDistance * mid);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Beyond unit the distance is capped, so far children stay at 1 - scaleDownBy, 0.34 by
            // default.
            float distance = Math.min(unit, Math.abs(mid - childCentre(child)));
            float scale = 1f - scaleDownBy * distance / unit;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (changeAlpha) {
                // Alpha equals scale, so with the defaults the farthest children are drawn at 0.34
                // opacity.
                child.setAlpha(scale);
            }
        }
    }
}

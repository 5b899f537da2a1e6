/*
 * Makes a tapped item's close, align and zoom controls and its border visible, then posts the
 * item's HideControlsRunnable on the editor canvas so the same runnable hides them again.
 */
package com.storymaker.photoeditor.view;

import android.view.View;
import android.widget.FrameLayout;

import com.bralevex.world.birthdaymoviemaker.R;

/**
 * Called by an item's MultiTouchListener on a tap: shows the item's controls again for 2.5 s.
 */
public final class ItemTouchListener {

    public final EditorViewManager manager;
    public final View close, align, zoom;
    public final FrameLayout border;
    public final HideControlsRunnable hide;

    public ItemTouchListener(EditorViewManager manager, View close, View align, View zoom,
                             FrameLayout border, HideControlsRunnable hide) {
        this.manager = manager;
        this.close = close;
        this.align = align;
        this.zoom = zoom;
        this.border = border;
        this.hide = hide;
    }

    public final void onTap() {
        close.setVisibility(View.VISIBLE);
        align.setVisibility(View.VISIBLE);
        zoom.setVisibility(View.VISIBLE);
        border.setBackgroundResource(R.drawable.rounded_border_tv);
        // Dropping the pending hide first restarts the delay, so a second tap keeps the controls
        // up 2500 ms after the last tap, not the first.
        manager.parentView.removeCallbacks(hide);
        manager.parentView.postDelayed(hide, 2500);
    }
}

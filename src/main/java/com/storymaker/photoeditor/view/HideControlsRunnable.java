package com.storymaker.photoeditor.view;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Hides an item's close, align and zoom controls and its border.
 */
public final class HideControlsRunnable implements Runnable {

    public final View close, align, zoom;
    public final FrameLayout border;

    public HideControlsRunnable(View close, View align, View zoom, FrameLayout border) {
        this.close = close;
        this.align = align;
        this.zoom = zoom;
        this.border = border;
    }

    /**
     * Run directly by hideControls, and posted to run after 2.5 s by ItemTouchListener.
     */
    @Override
    public final void run() {
        // Invisible rather than gone, so the item keeps its size and does not jump.
        close.setVisibility(View.INVISIBLE);
        align.setVisibility(View.INVISIBLE);
        zoom.setVisibility(View.INVISIBLE);
        // Clearing the background removes the border; onTap sets rounded_border_tv back.
        border.setBackground(null);
    }
}

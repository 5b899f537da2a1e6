package com.storymaker.photoeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The brush layer over the photo. Only in brush drawing mode does it take touches; otherwise they
 * pass through to the items below it.
 */
public final class BrushDrawingView extends View {

    private boolean drawingMode;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True claims the whole gesture from its down; false refuses the down, so that gesture
        // goes on to the views under this layer.
        return drawingMode;
    }
}

package com.storymaker.photoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import delegate.TextStyleDelegate;

/**
 * Holds the editor's text; its delegate paints the highlight behind it.
 */
public class TextContainerLayout extends FrameLayout {

    private final TextStyleDelegate delegate;

    public TextContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is painted until the delegate's update is called.
        delegate = new TextStyleDelegate(this, context);
    }

    public TextStyleDelegate getDelegate() {
        return delegate;
    }
}

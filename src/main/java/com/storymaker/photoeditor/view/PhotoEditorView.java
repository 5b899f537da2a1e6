package com.storymaker.photoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The editor's canvas: the photo at the bottom, the brush strokes over it, then the children the
 * layout and the editor add (the text and the items).
 */
public class PhotoEditorView extends FrameLayout {

    private final ImageView source;
    private final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children added here lie under those the layout inflates later: the photo at the bottom,
        // the brush strokes over it.
        source = new ImageView(context);
        // FIT_CENTER shows the whole photo at its own aspect ratio, centred.
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        brushDrawingView = new BrushDrawingView(context);
        addView(source, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }
}

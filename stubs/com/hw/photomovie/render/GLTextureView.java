// Stand-in for PhotoMovie's GLTextureView (an OpenGL surface; the library is not served): a plain
// View showing the frame its MovieRenderer last drew.
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class GLTextureView extends View {
    public MovieRenderer renderer;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size (e.g. another aspect ratio) needs the current frame drawn again at that size
        if (renderer != null) {
            renderer.drawFrame(renderer.time);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = renderer == null ? null : renderer.frame;
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }
}

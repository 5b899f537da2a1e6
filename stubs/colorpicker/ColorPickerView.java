// Stand-in for the colour-picker library's wheel view (not served): draws the renderer's dots and
// picks the colour of the dot under the finger.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.colorwheel.ColorRenderer;

public final class ColorPickerView extends View {
    public ColorRenderer renderer;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public List<ColorRenderer.Dot> dots = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
        relayout();
    }

    public void setDensity(int density) {
        this.density = density;
        relayout();
    }

    void relayout() {
        int size = Math.min(getWidth(), getHeight());
        dots = renderer == null || size <= 0 ? new ArrayList<>()
                : renderer.layout(getWidth() / 2f, getHeight() / 2f, size / 2f, density);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(0, widthSpec);
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? w : getDefaultSize(0, heightSpec);
        setMeasuredDimension(Math.min(w, h), Math.min(w, h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (ColorRenderer.Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            if (dot.color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorRenderer.Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (ColorRenderer.Dot dot : dots) {
            float d = (dot.x - event.getX()) * (dot.x - event.getX()) + (dot.y - event.getY()) * (dot.y - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            selectedColor = nearest.color;
            invalidate();
        }
        return true;
    }
}

/*
 * Reads a view's styled attributes into public fields and keeps the view cast to the caller's
 * type.
 */
package share.display;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import resources.Styleable;

public final class ViewAttributes<TARGET extends View> {
    public boolean enabled;
    public float amplitude, speed, radius;
    public int mode, startIndex, endIndex;
    public final TARGET target;

    public ViewAttributes(View view, AttributeSet attrs) {
        target = (TARGET) view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, Styleable.attributes, 0, 0);
        // Index 0 is shifted through nextDisplayType, so attribute 1 becomes mode 2 and an absent
        // value becomes 1.
        mode = DisplayTypes.nextDisplayType(array.getInt(0, 0));
        // Float fallbacks are the fields' initial 0.
        amplitude = array.getFloat(4, amplitude);
        speed = array.getFloat(1, speed);
        enabled = array.getBoolean(3, false);
        radius = array.getFloat(2, radius);
        array.recycle();
    }
}

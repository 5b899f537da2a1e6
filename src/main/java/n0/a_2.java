package n0;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Clickable span that sends a click action for its span id to the accessibility node it belongs
 * to.
 */
public final class a_2 extends ClickableSpan {

    public final int q;
    public final AccessibilityNodeInfoCompat r;
    public final int s;

    public a_2(int spanId, AccessibilityNodeInfoCompat nodeInfo, int actionId) {
        q = spanId;
        r = nodeInfo;
        s = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The receiving side reads the span id from this key to know which span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", q);
        r.performAction(s, arguments);
    }
}

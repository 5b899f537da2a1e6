/*
 * Stands in for a clickable span of an accessibility node. A click asks the stored node to perform
 * the stored action, and puts the span's id into the arguments bundle so the handler can tell
 * which span was clicked.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int originalClickableSpanId;
    public final AccessibilityNodeInfoCompat nodeInfo;
    public final int clickableSpanActionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat nodeInfo, int actionId) {
        originalClickableSpanId = spanId;
        this.nodeInfo = nodeInfo;
        clickableSpanActionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", originalClickableSpanId);
        nodeInfo.performAction(clickableSpanActionId, arguments);
    }
}

/*
 * Checks that clicking an accessibility clickable span makes its wrapped node perform the action
 * the span was built with, passing the span's id in the action's arguments.
 */
package accessibility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickableSpanTest {

    @Test
    public void clickPerformsActionWithSpanId() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // The span gets id 7, the wrapped node and action 16. onClick is given a null view, so the
        // click must not depend on the view.
        new AccessibilityClickableSpan(7, AccessibilityNodeInfoCompat.wrap(info), 16).onClick(null);
        // Robolectric's node shadow records each performed action with its Bundle; the first entry
        // is the one the click produced.
        Pair<Integer, Bundle> action = shadowOf(info).getPerformedActionsWithArgs().get(0);
        assertEquals(16, (int) action.first);
        assertEquals(7, action.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}

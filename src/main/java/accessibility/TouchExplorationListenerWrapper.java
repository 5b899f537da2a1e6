/*
 * Bridges the platform's touch-exploration state callback to the object held in delegate. On each
 * change it reaches the state object stored in that delegate. When that object's text view exists
 * but has input type 0, it passes the end icon view to h0_2.d_2.s, with mode 2 when exploration is
 * on and 1 when it is off.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

import h6.m_2;
import h6.s_2;

import java.util.WeakHashMap;

import m0.h0_2;
import m0.s1_2;

public final class TouchExplorationListenerWrapper
        implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 delegate;

    public TouchExplorationListenerWrapper(d_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hash code follow the delegate alone, so two wrappers around one delegate
     * compare equal and can stand in for each other as listeners.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TouchExplorationListenerWrapper)) {
            return false;
        }

        TouchExplorationListenerWrapper other = (TouchExplorationListenerWrapper) obj;

        return delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        s_2 textInputState = ((m_2) this.delegate).a;
        TextView textView = textInputState.e;

        if (textView != null) {
            boolean hasInput = textView.getInputType() != 0;

            if (!hasInput) {
                CheckableImageButton endIconView = textInputState.d;
                int mode = enabled ? 2 : 1;
                WeakHashMap<View, s1_2> viewStates = h0_2.a;
                h0_2.d_2.s(endIconView, mode);
            }
        }
    }

}

/*
 * Flag supplier that returns the review flag from ReviewProvider; its view callbacks do nothing
 * and adjust returns its input unchanged.
 */
package app.consent;

import android.view.View;

import java.util.List;

import app.component.ViewCallback;

import app.view.ViewCallbacks;
import app.assetpacks.ViewVisitor;

import app.measurement.ReviewProvider;

public class ViewHelper implements FlagSupplier, ViewCallbacks, ViewVisitor {
    public static final ViewHelper INSTANCE = new ViewHelper();

    public static final ViewHelper INSTANCE_2 = new ViewHelper();

    public static final ViewCallback CALLBACK = new ViewCallback();

    public ViewHelper() {
    }

    @Override
    public void attach(View object) {
    }

    @Override
    public void detach() {
    }

    @Override
    public int adjust(int i) {
        return i;
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return ReviewProvider.INSTANCE.get()
                .getReviewFlag();
    }
}

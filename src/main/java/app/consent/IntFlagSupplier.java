/*
 * Supplies an int flag from FlagProvider and, as a result listener, releases each successful
 * result, which must be a ReleasableResource.
 */
package app.consent;

import java.util.List;

import app.component.ReleasableResource;
import app.component.ResultListener;

import app.measurement.FlagProvider;

public final class IntFlagSupplier implements FlagSupplier, ResultListener {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    public static final IntFlagSupplier INSTANCE_CLOSEABLE = new IntFlagSupplier();

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        // The value is cast to int before boxing, so callers receive an Integer.
        return (int) FlagProvider.INSTANCE.get().getIntFlag();
    }

    @Override
    public void onSuccess(Object object) {
        ((ReleasableResource) object).release();
    }
}

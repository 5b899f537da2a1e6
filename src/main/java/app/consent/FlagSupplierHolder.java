/*
 * Supplies a flag from the ConfigSource held by ConfigProvider.INSTANCE and, as a result listener,
 * disposes each successful result, which must be a Disposable.
 */
package app.consent;

import java.util.List;

import app.component.Disposable;
import app.component.ResultListener;

import app.measurement.ConfigProvider;
import app.measurement.ConfigSource;

public final class FlagSupplierHolder implements FlagSupplier, ResultListener {
    public static final FlagSupplierHolder INSTANCE = new FlagSupplierHolder();
    public static final FlagSupplierHolder INSTANCE_2 = new FlagSupplierHolder();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        return ((ConfigSource) ConfigProvider.INSTANCE
                .holder.get())
                .get();
    }

    @Override
    public final void onSuccess(Object object) {
        ((Disposable) object).dispose();
    }
}

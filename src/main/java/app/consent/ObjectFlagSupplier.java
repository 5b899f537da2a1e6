/*
 * Supplies a flag value by returning the object flag from the provider that
 * FlagProvider.INSTANCE.get() returns.
 */
package app.consent;

import java.util.List;

import app.measurement.FlagProvider;

public final class ObjectFlagSupplier implements FlagSupplier {
    public static final ObjectFlagSupplier INSTANCE = new ObjectFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        return FlagProvider.INSTANCE.get().getObjectFlag();
    }
}

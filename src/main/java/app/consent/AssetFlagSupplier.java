/*
 * Supplies a flag value by reading the AssetPackSource currently held by
 * AssetPackProvider.INSTANCE and returning the result of its get().
 */
package app.consent;

import java.util.List;

import app.measurement.AssetPackProvider;
import app.measurement.AssetPackSource;

public final class AssetFlagSupplier implements FlagSupplier {
    public static final AssetFlagSupplier INSTANCE = new AssetFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        return ((AssetPackSource) AssetPackProvider.INSTANCE
                .holder.get())
                .get();
    }
}

/*
 * Supplies a flag value by reading the ProfileSource currently held by ProfileProvider.INSTANCE
 * and returning its profile.
 */
package app.consent;

import java.util.List;

import app.measurement.ProfileProvider;
import app.measurement.ProfileSource;

public final class ConfigFlagSupplier implements FlagSupplier {
    public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagRegistry.flags;
        return ((ProfileSource) ProfileProvider.INSTANCE
                .holder.get())
                .getProfile();
    }
}

/*
 * Caches flag values, with a registry-wide refresh. getOrRefresh returns a non-null argument as
 * is, or the default when AppConfig.CONTEXT is unset. On the main thread it returns the last
 * cached value or the default without calling any supplier. On a worker thread it first re-reads
 * every FlagCache in FlagRegistry.flags into its cachedValue, then returns a fresh value from this
 * cache's own supplier. The static LOCK guards cachedValue across all caches.
 */
package app.consent;

import java.util.List;

import app.component.ThreadUtils;

public final class FlagCache {
    public static final Object LOCK = new Object();
    public final Object defaultValue;
    public final String name;
    public final Object overrideValue;
    public final FlagSupplier supplier;
    public final Object lock = new Object();
    /**
     * Written only by the registry refresh, and read only on the main thread; null means no
     * refresh has stored a value yet.
     */
    public volatile Object cachedValue = null;

    public FlagCache(String name, Object defaultValue, Object overrideValue, FlagSupplier supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.overrideValue = overrideValue;
        this.supplier = supplier;
    }

    public final Object getOrRefresh(Object value) {
        List list;
        FlagCache flagCache;
        synchronized (lock) {
        }
        // A caller-provided value takes precedence over everything else.
        if (value != null) {
            return value;
        } else if (AppConfig.CONTEXT == null) {
            return defaultValue;
        } else {
            // Main-thread callers never reach a supplier, so a flag that has never been refreshed
            // yields defaultValue there.
            synchronized (LOCK) {
                if (ThreadUtils.isMainThread()) {
                    return cachedValue == null ? defaultValue : cachedValue;
                }
            }

            try {
                list = FlagRegistry.flags;
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    flagCache = (FlagCache) list.get(i);
                    Object refreshed = null;
                    if (ThreadUtils.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }

                    // A supplier throwing IllegalStateException leaves that cache's value null, so
                    // later main-thread reads fall back to its default.
                    try {
                        if (flagCache.supplier != null) {
                            refreshed = flagCache.supplier.get();
                        }
                    } catch (IllegalStateException ignored) {
                    }

                    synchronized (LOCK) {
                        flagCache.cachedValue = refreshed;
                    }
                }
            } catch (SecurityException ignored) {
            }

            if (supplier == null) {
                return defaultValue;
            }

            // The returned value comes from a new supplier call, not from cachedValue, and either
            // exception type maps to defaultValue.
            try {
                return supplier.get();
            } catch (SecurityException ignored) {
                return defaultValue;
            } catch (IllegalStateException ignored) {
                return defaultValue;
            }
        }
    }
}

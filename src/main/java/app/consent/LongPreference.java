/*
 * Caches one long preference. It reads from the store's SharedPreferences on the first get and
 * serves later gets from memory. set writes through with apply and updates the cached value.
 */
package app.consent;

import android.content.SharedPreferences;

import app.common.Validate;

public final class LongPreference {
    public final PreferenceStore store;
    public final String key;
    public final long defaultValue;
    /**
     * Set on the first get and never cleared, so a change made to the preferences by other code
     * after that is not seen.
     */
    public boolean loaded;
    public long cachedValue;

    public LongPreference(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        Validate.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (loaded) {
            return cachedValue;
        }
        loaded = true;
        // defaultValue is returned when the key is absent.
        cachedValue = store.getPreferences().getLong(key, defaultValue);
        return cachedValue;
    }

    public final void set(long value) {
        SharedPreferences preferences = store.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // no result or error is reported.
        editor.apply();
        cachedValue = value;
    }
}

/*
 * Caches one string preference, read lazily on the first get with null as the absent value. set
 * writes through with apply and updates the cached value.
 */
package app.consent;

import android.content.SharedPreferences;

import app.common.Validate;

public final class StringPreference {
    public final PreferenceStore store;
    public final String key;
    /**
     * Kept apart from cachedValue so an absent key, cached as null, is not read again.
     */
    public boolean loaded;
    public String cachedValue;

    public StringPreference(PreferenceStore store, String key) {
        this.store = store;
        Validate.checkNotEmpty(key);
        this.key = key;
    }

    public final String get() {
        if (loaded) {
            return cachedValue;
        }
        loaded = true;
        cachedValue = store.getPreferences().getString(key, null);

        return cachedValue;
    }

    public final void set(String value) {
        SharedPreferences preferences = store.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        cachedValue = value;
    }
}

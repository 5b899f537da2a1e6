/*
 * Immutable event record that checks its arguments at construction: appId and name must be
 * non-empty and value non-null, while origin is stored without any check.
 */
package app.consent;

import com.google.android.gms.common.internal.Preconditions;

public final class EventRecord {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public EventRecord(String appId, String origin, String name, long timestamp, Object value) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}

/*
 * Session event record whose only mutable field is active, which starts false; the short
 * constructor makes a non-system event with zero duration.
 */
package app.consent;

public final class SessionEvent {
    public final String origin;
    public final long timestamp;
    public final boolean isSystem;
    public final long duration;
    public final String name;
    public boolean active;

    public SessionEvent(long timestamp, String name, String origin) {
        this(name, origin, timestamp, false, 0L);
    }

    public SessionEvent(String name, String origin, long timestamp, boolean isSystem, long duration) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.active = false;
        this.isSystem = isSystem;
        this.duration = duration;
    }
}

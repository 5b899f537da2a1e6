/*
 * Source of a flag's current value, polled by FlagCache during refresh.
 */
package app.consent;

public interface FlagSupplier {
    Object get();
}

/*
 * Holds a typed, named byte payload; the array is stored as given, so later changes to it show
 * through.
 */
package app.consent;

public final class PayloadRecord {
    public final byte[] payload;
    public final String type;
    public final String name;

    public PayloadRecord(String type, String name, byte[] payload) {
        this.payload = payload;
        this.type = type;
        this.name = name;
    }
}

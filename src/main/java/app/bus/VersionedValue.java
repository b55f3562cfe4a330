/*
 * Immutable pair of a value and the version number it carries.
 */
package app.bus;

public final class VersionedValue {
    public final int version;
    public final Object value;

    public VersionedValue(Object value, int version) {
        this.version = version;
        this.value = value;
    }
}

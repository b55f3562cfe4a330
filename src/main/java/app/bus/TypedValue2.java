package app.bus;

/**
 * Holds a value together with the version it was posted at. Both fields are fixed at construction.
 */
public final class TypedValue2 {
    public final int version;
    public final Object value;

    public TypedValue2(Object value, int version) {
        this.version = version;
        this.value = value;
    }
}

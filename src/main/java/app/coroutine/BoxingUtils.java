/*
 * Static helpers box primitive boolean, float, int and long values; boxBoolean autoboxes to a
 * shared Boolean while the others allocate new wrappers.
 */
package app.coroutine;

public abstract class BoxingUtils {
    public static final Boolean boxBoolean(boolean value) {
        return value;
    }

    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    public static final Long boxLong(long value) {
        return new Long(value);
    }
}

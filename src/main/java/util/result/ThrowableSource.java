/*
 * An abstract source exposing a single Throwable to subclasses.
 */
package util.result;

public abstract class ThrowableSource {
    public abstract Throwable getThrowable();
}

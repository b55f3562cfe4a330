package util.result;

public abstract class ThrowableUtils {
    /**
     * Returns the source's throwable as is. A null source throws NullPointerException.
     */
    public static Throwable unwrap(ThrowableSource throwableSource) {
        return throwableSource.getThrowable();
    }
}

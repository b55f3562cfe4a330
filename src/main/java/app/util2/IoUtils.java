/*
 * Closes a Closeable after a block that may have failed. If an earlier failure is given, any close
 * error is attached to it as suppressed and swallowed. Otherwise a close error propagates. A null
 * closeable does nothing.
 */
package app.util2;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class IoUtils {
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        // close() may throw a checked exception; it is rethrown unchanged
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ExceptionsKt.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from close without declaring them, through the unchecked
            // generic cast below.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

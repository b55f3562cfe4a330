package platformbase;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.platform.android.StandardAndroidSocketAdapter;

/**
 * Stands in for the base class of the HTTP client's Android platforms (OkHttp's Platform plus the
 * socket adapter a platform chooses; served by no registry in this form).
 */
public class PlatformBase extends Platform {

    /**
     * The adapter for the system's own TLS sockets, or null where the system has none.
     */
    public SocketAdapter getSocketAdapter() {
        return StandardAndroidSocketAdapter.Companion.buildIfSupported("com.android.org.conscrypt");
    }
}

package identifier;

import android.content.Context;
import android.provider.Settings;

/**
 * Stands in for the client of a device-identifier SDK (served by no registry here). This plain
 * one gives the device's Settings.Secure ANDROID_ID; a change notice drops the cached value so the
 * next read fetches it again.
 */
public class IdentifierClient {

    private static IdentifierClient instance;

    private final Context context;
    private String identifier;

    private IdentifierClient(Context context) {
        this.context = context;
    }

    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new IdentifierClient(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isSupported() {
        return instance != null;
    }

    public synchronized String getIdentifier() {
        if (identifier == null) {
            identifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return identifier;
    }

    public synchronized void notifyChange(int identifierId, String tag) {
        identifier = null;
    }
}

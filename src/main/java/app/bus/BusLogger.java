/*
 * Static logging helpers that write warnings and errors under the tag "ElegantBus" and hold a
 * global debug flag, which is off by default.
 */
package app.bus;

import android.util.Log;

public abstract class BusLogger {
    public static boolean debug = false;

    public static void logWarning(String msg) {
        Log.w("ElegantBus", msg);
    }

    public static void logError(String msg) {
        Log.e("ElegantBus", msg);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        BusLogger.debug = debug;
    }

}

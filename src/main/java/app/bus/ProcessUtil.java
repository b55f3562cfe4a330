/*
 * Finds the running process name once and caches it, and derives a host name by cutting a name at
 * its first colon.
 */
package app.bus;

import android.app.Application;
import android.content.Context;

import java.io.FileInputStream;

/**
 * Process names that key the event channels.
 */
public abstract class ProcessUtil {

    /**
     * Cached after the first call, an empty result included, and never reset afterwards.
     */
    private static String currentProcessName;

    public static String getCurrentProcessName() {
        if (currentProcessName == null) {
            String name = Application.getProcessName();
            if (name == null) {
                // Fallback: cmdline holds the process name followed by a zero byte, so the bytes
                // before the first zero are the name.
                try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                    byte[] buffer = new byte[256];
                    int length = in.read(buffer);
                    int end = 0;
                    while (end < length && buffer[end] != 0) {
                        end++;
                    }
                    // If read returns -1 the loop never runs and end stays 0, giving an empty
                    // name.
                    name = new String(buffer, 0, Math.max(end, 0)).trim();
                } catch (Exception e) {
                    name = "";
                }
            }
            currentProcessName = name;
        }
        return currentProcessName;
    }

    /**
     * The app's main process: the current name without its ":sub" part.
     */
    public static String getHostProcessName(Context context) {
        // With a context the package name is used, not the process name; without one, "app:remote"
        // becomes "app".
        String name = context != null ? context.getPackageName() : getCurrentProcessName();
        int index = name.indexOf(':');
        return index < 0 ? name : name.substring(0, index);
    }
}

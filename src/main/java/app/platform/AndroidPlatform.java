package app.platform;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import platformbase.PlatformBase;

/**
 * A platform that picks its socket adapter by the device's SDK level.
 */
public class AndroidPlatform extends PlatformBase {

    @Override
    public SocketAdapter getSocketAdapter() {
        // API level 34 and above (or an unknown level) use the modern adapter
        if (isAtLeast(34)) {
            return new Android10SocketAdapter();
        } else {
            // Levels below 34 use the base class adapter.
            return super.getSocketAdapter();
        }
    }

    /**
     * Returns true if the API level of the device is unknown or as high or greater than the one given.
     */
    public final boolean isAtLeast(int mainApi) {
        // An unknown level counts as new enough, so isAtLeast returns true.
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt >= mainApi;
    }

    public static final class SdkVersion {

        // An instance of SdkVersion as a shim around getting the SDK version.
        public static final SdkVersion INSTANCE = new SdkVersion();

        // The SDK version of the device, or null if it can't be read or isn't positive.
        public static final Integer sdkInt;

        static {
            // Read by reflection so this also loads off-device, where android.os.Build is absent.
            // Any Throwable leaves the level unknown rather than failing class initialisation.
            Integer androidSdkVersion;
            try {
                Class buildVersion = Class.forName("android.os.Build$VERSION");
                Object fieldObj = buildVersion.getField("SDK_INT").get((Object)null);
                androidSdkVersion = fieldObj instanceof Integer ? (Integer)fieldObj : null;
            } catch (Throwable e) {
                androidSdkVersion = null;
            }
            // Zero or negative values are treated as unknown.
            sdkInt = androidSdkVersion != null && androidSdkVersion > 0 ? androidSdkVersion : null;
        }
    }
}

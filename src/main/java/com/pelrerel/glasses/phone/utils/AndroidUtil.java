/*
 * Gathers static helpers that all run on the application context: dp conversion, the locale tag,
 * the clipboard, the network check, and opening the installer or hotspot settings. Files are
 * shared through a FileProvider authority. The hotspot state is read reflectively, with false when
 * that fails. getLastLocation writes the newest last-known fix into DeviceStatusManager's status
 * object at once, then fills in the place name from a background geocoder thread.
 */
package com.pelrerel.glasses.phone.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class AndroidUtil {
    private static final String TAG = "AndroidUtil";
    /**
     * A FileProvider only accepts an authority that matches its manifest declaration.
     */
    private static final String AUTHORITY = "com.pelrerel.glasses.phone.fileprovider";

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5
        // + 0.5, which truncates to 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * The language tag sent as content-language, e.g. "en-US".
     */
    public static String getSystemLocale() {
        // Uses the first locale in the user's preference list.
        return App.context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    public static void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(App.context, AUTHORITY, apkFile), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK is required because
        // App.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        App.context.startActivity(intent);
    }

    /**
     * A content uri other apps may read for a file of this app.
     */
    public static Uri getMediaUrl(String path) {
        return FileProvider.getUriForFile(App.context, AUTHORITY, new File(path));
    }

    public static void copyTextToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isNetworkAvailable() {
        return DeviceStatusUtils.isNetworkConected();
    }

    /**
     * Whether the phone's hotspot is on; false when the system does not say.
     */
    public static boolean isHotspotEnabled() {
        try {
            WifiManager wifiManager = (WifiManager) App.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // isWifiApEnabled is not public API, so it is looked up by reflection; any failure,
            // including a missing method, lands in the catch.
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system's hotspot (tethering) settings, or the wireless settings when there is none.
     */
    public static void openHotspotSettings(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // When no activity matches the explicit component, startActivity throws, and the
            // fallback opens the wireless settings instead.
            context.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(settings);
        }
    }

    /**
     * Stores the phone's last known position, and the place it names, in the device status that
     * the AI requests send. Callers hold the location permission.
     */
    @SuppressWarnings("MissingPermission")
    public static void getLastLocation() {
        LocationManager locationManager = (LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location best = null;
        // Among enabled providers, the fix with the latest timestamp wins.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            NLog.d(TAG, "getLastLocation: no location");
            return;
        }
        final Location location = best;
        DeviceStatusData status = DeviceStatusManager.getInstance().getDeviceStatus();
        // The coordinates are stored at once; the place name follows later, or never if the lookup
        // fails.
        status.setLatitude(location.getLatitude());
        status.setLongitude(location.getLongitude());
        if (!Geocoder.isPresent()) {
            return;
        }
        // The geocoder blocks, so the place name is looked up off the main thread.
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(App.context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    status.setLocation(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                // On failure the previously stored place name is left as it was.
                NLog.e(TAG, e);
            }
        }).start();
    }
}

/*
 * Reads the phone's state afresh from Android system services through App.context, which must be
 * set before any method runs, and keeps nothing between calls. Where a service, package record,
 * Wi-Fi connection or interface list is missing, the methods return 0, "" or null instead of
 * throwing. getMacAddress builds on getWifiStatus, and both version getters share getPackageInfo.
 * Storage is read straight from StatFs with no such fallback.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.pelrerel.glasses.phone.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's own state, as the glasses ask for it and the app shows it.
 */
public class DeviceStatusUtils {

    /**
     * External storage in MB.
     */
    public static class StorageInfo {
        /**
         * Both values are whole megabytes, truncated by integer division in
         * getExternalStorageInfo.
         */
        public int totalMemory;
        public int usedMemory;
    }

    public static int getAppVersion() {
        PackageInfo info = getPackageInfo();
        // getLongVersionCode puts the major version in the high 32 bits, so the int cast keeps the
        // plain versionCode; 0 when the package record can't be read.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // Both a missing record and an unset versionName give "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package; any exception becomes null, which both version getters turn
     * into a default.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) App.context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; a missing service
        // also gives 0.
        return batteryManager == null ? 0 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Battery temperature in degrees Celsius.
     */
    public static float getTemperature() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
        // broadcast without subscribing, so nothing has to be unregistered.
        Intent battery = App.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 305 gives 30.5; a missing intent or extra
        // gives 0.
        return battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static StorageInfo getExternalStorageInfo() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        StorageInfo info = new StorageInfo();
        long total = statFs.getTotalBytes();
        // Example: 64,000,000,000 bytes divided by 1,048,576 gives 61,035 MB, with the fraction
        // dropped.
        info.totalMemory = (int) (total / (1024 * 1024));
        // Used is total minus the space available to apps, so space reserved by the system counts
        // as used.
        info.usedMemory = (int) ((total - statFs.getAvailableBytes()) / (1024 * 1024));
        return info;
    }

    /**
     * The first non-loopback address of the phone, IPv4 or IPv6 as asked; "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are walked in the order the system lists them; the
            // first match returns at once.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Comparing the instanceof result with useIPv4 means true picks IPv4 addresses
                    // and false picks any non-IPv4 address; link-local addresses are not skipped.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String text = address.getHostAddress();
                        // IPv6 text can carry a scope suffix after '%' that names the interface;
                        // it is cut off here, and IPv4 text has no '%'.
                        int zone = text.indexOf('%');
                        return zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            // Any error while listing is logged, and the method then falls through to "".
            NLog.e("DeviceStatusUtils", e);
        }
        return "";
    }

    public static String getMacAddress() {
        WifiInfo wifiInfo = getWifiStatus();
        // "" when not on Wi-Fi; recent Android versions hide the hardware address from apps and
        // return a fixed placeholder instead.
        return wifiInfo == null ? "" : wifiInfo.getMacAddress();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceSN() {
        // ANDROID_ID is a per-app, per-user identifier, not the hardware serial number.
        return Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Wi-Fi connection, or null when the phone is on no Wi-Fi network.
     */
    public static WifiInfo getWifiStatus() {
        WifiManager wifiManager = (WifiManager) App.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getNetworkId is -1 when Wi-Fi is on but not joined to a network, so that case also gives
        // null.
        return wifiInfo == null || wifiInfo.getNetworkId() == -1 ? null : wifiInfo;
    }

    public static boolean isNetworkConected() {
        ConnectivityManager manager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // NET_CAPABILITY_INTERNET means the network claims to reach the internet, not that it was
        // checked to.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}

/*
 * Describes one Wi-Fi network and can be passed between components as a Parcelable. It is built in
 * one of three ways: from an enabled flag alone, from Android's WifiInfo and WifiManager for the
 * current connection, or from a protobuf scan entry. Both filled-in paths encode security as the
 * same ints: 4 WPA3, 3 WPA2, 2 WPA, 1 WEP and 0 for anything else. getWifiName adds a band label
 * worked out from the frequency.
 */
package com.pelrerel.glasses.phone.entity;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass;

public class WifiEntity implements Parcelable {

    public boolean isWifiEnable;
    public boolean isWifiConect;
    public String ssid;
    public int signal_strength;
    public int encryption_type;
    public String password;
    public String mac;
    public int ip;
    public int frequency;

    public WifiEntity(boolean isWifiEnable) {
        this.isWifiEnable = isWifiEnable;
    }

    public WifiEntity(WifiInfo mWifiInfo, WifiManager mWifiManager) {
        // 获取WiFi状态
        this.isWifiEnable = mWifiManager.isWifiEnabled();
        // With no WifiInfo only the enabled flag is set; the others keep their defaults of false,
        // null and 0.
        if (mWifiInfo != null) {
            // 获取连接的WiFi的SSID
            this.isWifiConect = true;
            this.ssid = mWifiInfo.getSSID();
            // Maps RSSI onto levels 0 to 99, so strength here is a rough percentage.
            this.signal_strength = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), 100);
            this.encryption_type = getEncryptionType(mWifiInfo);
            this.password = "";
            this.ip = mWifiInfo.getIpAddress();
            this.mac = mWifiInfo.getMacAddress();
            this.frequency = mWifiInfo.getFrequency();
        }
    }
    /**
     * Leaves isWifiEnable false and ip 0, since the scan entry does not supply them.
     */
    public WifiEntity(WifiScanResponseOuterClass.WifiNetwork info) {
        this.isWifiConect = info.getIsConnected();
        this.ssid = info.getSsid();
        this.signal_strength = info.getSignalStrength();
        this.encryption_type = mapEncryptionType(info.getEncryptionType());
        this.password = info.getPassword();
        this.mac = info.getMac();
        this.frequency = info.getFrequency();
    }
    /**
     * Reads must follow the exact order and types of writeToParcel; any mismatch shifts every
     * later field.
     */
    public WifiEntity(Parcel in) {
        isWifiEnable = in.readByte() != 0;
        isWifiConect = in.readByte() != 0;
        ssid = in.readString();
        signal_strength = in.readInt();
        encryption_type = in.readInt();
        password = in.readString();
        mac = in.readString();
        ip = in.readInt();
        frequency = in.readInt();
    }

    public static final Creator<WifiEntity> CREATOR = new Creator<WifiEntity>() {
        @Override
        public WifiEntity createFromParcel(Parcel in) {
            return new WifiEntity(in);
        }

        @Override
        public WifiEntity[] newArray(int size) {
            return new WifiEntity[size];
        }
    };

    /**
     * Order matters because "WPA3" and "WPA2" both contain "WPA": checking "WPA" first would
     * return 2 for all of them. Example: a string containing "WPA2-PSK" fails the first test and
     * returns 3.
     */
    private int getEncryptionType(WifiInfo wifiInfo) {
        // 根据WifiInfo的toString()输出中是否包含"WPA3"、"WPA2"等字符串判断加密类型
        String wifiInfoString = wifiInfo.toString();
        if (wifiInfoString.contains("WPA3")) {
            return 4;
        } else if (wifiInfoString.contains("WPA2")) {
            return 3;
        } else if (wifiInfoString.contains("WPA")) {
            return 2;
        } else if (wifiInfoString.contains("WEP")) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * Uses the same codes as getEncryptionType, so scanned and connected networks compare equal;
     * any other enum value gives 0.
     */
    private int mapEncryptionType(WifiScanResponseOuterClass.EncryptionType protoType) {
        switch (protoType) {
            case WPA3:
                return 4;
            case WPA2:
                return 3;
            case WPA:
                return 2;
            case WEP:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 or 0, which the Parcel constructor reads back with !=
        // 0.
        dest.writeByte((byte) (isWifiEnable ? 1 : 0));
        dest.writeByte((byte) (isWifiConect ? 1 : 0));
        dest.writeString(ssid);
        dest.writeInt(signal_strength);
        dest.writeInt(encryption_type);
        dest.writeString(password);
        dest.writeString(mac);
        dest.writeInt(ip);
        dest.writeInt(frequency);
    }

    public String getSsid() {
        return ssid;
    }
    public String getWifiName() {
        // Example: 2437 MHz gives "ssid 2.4GHz" and 5180 gives "ssid 5GHz". A 0 frequency, as when
        // nothing set it, or one above 5900 returns the bare ssid.
        if (this.frequency >= 2400 && this.frequency <= 2500) {
            return ssid + " 2.4GHz";
        } else if (this.frequency >= 5000 && this.frequency <= 5900) {
            return ssid + " 5GHz";
        }
        return ssid;

    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}

/*
 * A serializable firmware update status with a device id, version name, code and description, a
 * state code and progress. It has a toString for logging.
 */
package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

//OTA版本信息
public class OTAVsersonInfo implements Serializable {
    public String deviceId;
    public String versionName;
    public String versionCode;
    public String versionInfo;
    public int stateCode;
    public int progress;

    @Override
    public String toString() {
        return "OTAVsersonInfo{" +
                "deviceId='" + deviceId +
                ", versionName='" + versionName +
                ", versionCode='" + versionCode +
                ", versionInfo='" + versionInfo +
                ", stateCode=" + stateCode +
                ", progress=" + progress +
                '}';
    }
}

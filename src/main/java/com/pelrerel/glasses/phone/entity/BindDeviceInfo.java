/*
 * A plain record of a bound device: its ids, name, IMEI, MAC, serial and activation time, all kept
 * as strings.
 */
package com.pelrerel.glasses.phone.entity;

public class BindDeviceInfo {
    public String id;
    public String deviceId;
    public String deviceName;
    public String imei;
    public String mac;
    public String serial;
    public String activeTime;
}

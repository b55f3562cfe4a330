/*
 * A holder for device identity and environment strings: UDID, platform, network, system version,
 * model and act. The single constructor sets all of them in that argument order.
 */
package com.pelrerel.glasses.phone.entity;

public class DeviceInfoEntity {
    public String udid;  //设备的唯一标识（UDID）
    public String platform;//平台的信息
    public String network; //网络信息
    public String systemVersion; //系统的版本信息
    public String deviceType;//设备的型号
    public String act;

    public DeviceInfoEntity(String udid,String platform,String network,String systemVersion,String deviceType,String act) {
        this.udid = udid;
        this.platform = platform;
        this.network = network;
        this.systemVersion = systemVersion;
        this.deviceType = deviceType;
        this.act = act;
    }
}

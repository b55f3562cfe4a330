/*
 * Holds the last known glasses status and persists it as Gson JSON under "saved_ble_devices". The
 * constructor restores the snapshot but resets the live link fields, namely BLE connection, file
 * count, Wi-Fi and hotspot state, SSID, frequency and charging, so the app starts out disconnected
 * while keeping the rest, such as MAC, name and serial. Every write path posts "update_device"
 * with the held status and rewrites the preference, and saveDeviceStatus can also upload it
 * through AppServiceManager.saveConfig. Bind and unbind messages either update the binding fields
 * or replace the status with a blank one through resetBindState.
 */
package com.pelrerel.glasses.phone.common;

import app.bus.EventBusClient;

import com.google.gson.Gson;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.OtaUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

public class DeviceStatusManager {

    public DeviceStatusData deviceStatus;
    public static DeviceStatusManager INSTANCE;
    public boolean blueMusic;
    public int networkState;
    public int lowPowerState;
    public int workState;

    public DeviceStatusManager() {
        String json = WtContextSpUtil.getDefault().getString("saved_ble_devices", "");
        NLog.d("DeviceStatusManager", json);
        if (!StringUtil.isEmpty(json)) {
            deviceStatus = new Gson().fromJson(json, DeviceStatusData.class);
            // A restored snapshot cannot reflect the current connection, so the live fields are
            // cleared and auto Wi-Fi is set back to true.
            deviceStatus.setBleConnection(false);
            deviceStatus.setFileCount(0);
            deviceStatus.setWifiState(0);
            deviceStatus.setApHostState(0);
            deviceStatus.setWifiSsid(null);
            deviceStatus.setAutoWifi(true);
            deviceStatus.setFrequency(0);
            deviceStatus.setDeviceCharging(false);
        } else {
            deviceStatus = new DeviceStatusData();
        }
    }

    public static DeviceStatusManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceStatusManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceStatusManager();
                }
            }
        }
        return INSTANCE;
    }

    public DeviceStatusData getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceStatusData deviceStatus) {
        this.deviceStatus = deviceStatus;
        postDeviceUpdate();
        if (deviceStatus != null) {
            WtContextSpUtil.getDefault().put("saved_ble_devices", new Gson().toJson(deviceStatus));
        }
    }

    /**
     * Ready only when both the BLE MAC and the device name are non-empty; binding status is not
     * checked.
     */
    public boolean isBleDeviceReady() {
        if (deviceStatus == null) return false;
        if (!StringUtil.isEmpty(deviceStatus.getBleMac()) && !StringUtil.isEmpty(deviceStatus.getDeviceName()))
            return true;
        else return false;
    }

    /**
     * update controls the bus event and save controls the server upload; the preference write
     * happens whenever the status is non-null.
     */
    public void saveDeviceStatus(boolean update, boolean save) {
        if (update) postDeviceUpdate();
        if (deviceStatus != null) {
            WtContextSpUtil.getDefault().put("saved_ble_devices", new Gson().toJson(deviceStatus));
        }
        if (save) {
            // The upload is built from deviceStatus.toConfigItemList(), so it needs a non-null
            // status.
            AppServiceManager.getInstance().saveConfig(deviceStatus.toConfigItemList());
        }
    }

    public void persistDeviceStatus() {
        postDeviceUpdate();
        if (deviceStatus != null) {
            WtContextSpUtil.getDefault().put("saved_ble_devices", new Gson().toJson(deviceStatus));
        }
    }

    /**
     * Clears the OTA cache and replaces the status with a blank DeviceStatusData that keeps only
     * the binding status, then persists it and posts the update.
     */
    public void resetBindState(int status) {
        NLog.d("isBindDevice", "deviceStatusData:" + "unbind");
        OtaUtils.removeOtaCatch();
        deviceStatus = new DeviceStatusData();
        deviceStatus.setBindingStatus(status);
        persistDeviceStatus();
    }

    public void updateBindStateBySn(String sn) {
        NLog.d("isBindDevice", "updateBindState2:" + sn);
        // For an "SJ" serial, the status is reset only when no serial is stored or the serials
        // match. Example: stored "SJ01" and received "SJ02" keeps the binding. Any other serial,
        // including null, always resets.
        if (sn != null && sn.startsWith("SJ")) {
            if (deviceStatus == null || StringUtil.isEmpty(deviceStatus.getDeviceSn()) || sn.equals(deviceStatus.getDeviceSn())) {
                resetBindState(0);
            }
        } else {
            resetBindState(0);
        }
    }

    public void postDeviceUpdate() {
        EventBusClient.getEvent("update_device").post(deviceStatus);
    }

    /**
     * The deviceStatus parameter shadows the field; this.deviceStatus is the held status, and the
     * parameter only supplies the device id.
     */
    public void handleBindStatus(DeviceStatusOuterClass.DeviceBindStatus bindStatus, DeviceStatusData deviceStatus) {
        NLog.d("isBindDevice", "updateBindState1:" + bindStatus.getStatus());
        if (bindStatus.getIsBinding()) {
            NLog.d("updateBindState", "收到消息 设备绑定 : " + bindStatus.getStatus() + " sn:" + bindStatus.getSn());
            this.deviceStatus.setBindingStatus(bindStatus.getStatus());
            // Status 1 copies the device id and the message serial into the held status. Another
            // status resets only when the held serial matches the message serial, or when no
            // serial is held.
            if (bindStatus.getStatus() == 1) {
                this.deviceStatus.setDeviceId(deviceStatus.getDeviceId());
                this.deviceStatus.setDeviceSn(bindStatus.getSn());
                persistDeviceStatus();
            } else if (!StringUtil.isEmpty(this.deviceStatus.getDeviceSn())) {
                if (bindStatus.getSn().equals(this.deviceStatus.getDeviceSn())) {
                    resetBindState(bindStatus.getStatus());
                }
            } else {
                resetBindState(bindStatus.getStatus());
            }
        } else {
            NLog.d("updateBindState", "收到消息 设备解绑 : " + bindStatus.getStatus());
            // The unbind event carries true only for status 1, and only that case resets the
            // status to binding 0.
            EventBusClient.getEvent("unbind_device").post(bindStatus.getStatus() == 1);
            if (bindStatus.getStatus() == 1) {
                resetBindState(0);
            }
        }
    }
}

/*
 * Holds one snapshot of a glasses device's status and settings for the phone side. Runtime values
 * such as battery, Wi-Fi band and storage are set one at a time through setters. A fixed set of
 * fourteen settings round-trips through a list of key/value ConfigItem entries: toConfigItemList
 * writes them, fromConfigItemList reads them back, and getConfigKeys names them. The saved Wi-Fi
 * map travels inside that list as a single Gson JSON string. A few getters derive their result
 * from more than one field instead of returning a field as stored.
 */
package com.pelrerel.glasses.phone.protobuf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrerel.glasses.phone.entity.ConfigItem;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStatusData {
    private int bindingStatus;
    private String deviceSn;
    private String deviceId;
    private String macAddress;
    private String deviceModel;
    private double latitude;
    private double longitude;      // 经度
    private String city;           // 城市
    private String location;       // 当前位置

    private String appVersion;
    private String systemVersion;       // 系统版本
    private String ipAddress;

    private String bleMac;
    private int wifiState;          // WiFi连接状态
    private String wifiSsid;           // WiFi名称
    private int frequency;           // wifi频率
    private String networkStatus;
    private boolean isOpenLowPower;      // 是否开启低功耗模式
    private float temperature;        // 设备温度
    private int galssesValume;
    private int leftButtonCmd;
    private boolean isAiAudio;

    private int batteryLevel; // 电池电量
    private boolean isDeviceCharging;

    private int fileCount;

    private int aiVoiceDuration;
    private String aiVoiceLang;

    private int apHostState;

    private String deviceName;

    private int storageTotal;
    private int storageUsed;
    private String deviceLikeName;

    private boolean isBleConnection;

    /**
     * These two defaults, and the toggle defaults below, stay in effect when a config list lacks
     * the key or its numeric value fails to parse.
     */
    private int cameraResolution = 1;
    private int recordingDuration = 60;

    private boolean voiceWakeup = true;
    private boolean voiceCommand = true;
    private boolean isAutoWifi = true;
    private boolean wearDetection = true;
    private boolean reminderForgetOff = true;
    private boolean isWatermark = false;

    /**
     * Entries added by setWifiNetworks are keyed by WifiEntity.getWifiName(), and removeWifi looks
     * them up by the same key; entries loaded from JSON keep whatever keys the JSON held.
     */
    private Map<String, WifiEntity> wifiNetworks = new HashMap<>();

    /**
     * Replaces the whole map rather than merging into it. Gson returns null for null or empty
     * input, so that case gives an empty map. Malformed JSON makes Gson throw, which is not caught
     * here.
     */
    private void parseWifiNetworks(String jsonString) {
        // 使用Gson库将JSON字符串解析为Map对象
        Gson gson = new Gson();
        Map<String, WifiEntity> parsed = gson.fromJson(jsonString, new TypeToken<Map<String, WifiEntity>>() {}.getType());
        wifiNetworks = parsed != null ? parsed : new HashMap<>();
    }


    /**
     * Each item is matched by key, and unknown keys are ignored; a key that appears twice ends
     * with its last value. Fields without a matching item keep their current values. A null item
     * or null key throws a NullPointerException in the switch, and any fields set before that
     * point stay set.
     */
    public void fromConfigItemList(List<ConfigItem> configItems) {
        if(configItems == null) return;
        for (ConfigItem item : configItems) {
            switch (item.getConfigKey()) {
                case "ipAddress":
                    this.ipAddress = item.getConfigValue();
                    break;
                case "macAddress":
                    this.macAddress = item.getConfigValue();
                    break;
                case "deviceLikeName":
                    this.deviceLikeName = item.getConfigValue();
                    break;
                case "deviceId":
                    this.deviceId = item.getConfigValue();
                    break;
                case "deviceModel":
                    this.deviceModel = item.getConfigValue();
                    break;
                // Integer.parseInt throws NumberFormatException for null or non-numeric text. For
                // example, "1080p" only prints a message, and cameraResolution keeps its prior
                // value, such as the default 1.
                case "cameraResolution":
                    try {
                        this.cameraResolution = Integer.parseInt(item.getConfigValue());
                    } catch (NumberFormatException e) {
                        // 处理解析错误
                        System.out.println("Invalid cameraResolution value: " + item.getConfigValue());
                    }
                    break;
                case "recordingDuration":
                    try {
                        this.recordingDuration = Integer.parseInt(item.getConfigValue());
                    } catch (NumberFormatException e) {
                        // 处理解析错误
                        System.out.println("Invalid recordingDuration value: " + item.getConfigValue());
                    }
                    break;
                // Boolean.parseBoolean returns true only for "true" in any letter case. Anything
                // else, including null or "1", sets the toggle to false rather than keeping its
                // default.
                case "voiceWakeup":
                    this.voiceWakeup = Boolean.parseBoolean(item.getConfigValue());
                    break;
                case "voiceCommand":
                    this.voiceCommand = Boolean.parseBoolean(item.getConfigValue());
                    break;
                case "isAutoWifi":
                    this.isAutoWifi = Boolean.parseBoolean(item.getConfigValue());
                    break;
                case "wearDetection":
                    this.wearDetection = Boolean.parseBoolean(item.getConfigValue());
                    break;

                case "reminderForgetOff":
                    this.reminderForgetOff = Boolean.parseBoolean(item.getConfigValue());
                    break;

                case "isWatermark":
                    this.isWatermark = Boolean.parseBoolean(item.getConfigValue());
                    break;

                // Wi-Fi entries added earlier through setWifiNetworks are discarded, because the
                // parsed JSON replaces the map entirely.
                case "wifiNetworks":
                    parseWifiNetworks(item.getConfigValue());
                    break;
            }
        }
    }

    public int getAiVoiceDuration() {
        return aiVoiceDuration;
    }

    public String getAiVoiceLang() {
        return aiVoiceLang;
    }

    public int getApHostState() {
        return apHostState;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBindingStatus() {
        return bindingStatus;
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getCameraResolution() {
        return cameraResolution;
    }

    public String getCity() {
        return city;
    }

    /**
     * The same fourteen keys appear in the switch in fromConfigItemList and in toConfigItemList,
     * so adding a persisted setting means updating all three places. The order differs slightly
     * from toConfigItemList, which puts isWatermark before wifiNetworks.
     */
    public String[] getConfigKeys() {
        return new String[]{ "ipAddress", "macAddress", "deviceLikeName", "deviceId", "deviceModel", "cameraResolution", "recordingDuration", "voiceWakeup", "voiceCommand", "isAutoWifi", "wearDetection", "reminderForgetOff", "wifiNetworks","isWatermark"};
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * StringUtil.isEmpty decides the fallback to deviceName. Only this getter falls back:
     * toConfigItemList still writes the raw deviceLikeName field.
     */
    public String getDeviceLikeName() {
        if (StringUtil.isEmpty(deviceLikeName)) {
            return deviceName;
        }
        return deviceLikeName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getGalssesValume() {
        return galssesValume;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * An active AI-audio flag forces the command to 1 whatever was stored. For example, with
     * isAiAudio true and leftButtonCmd 3, this returns 1; with the flag false it returns 3.
     */
    public int getLeftButtonCmd() {
        if (isAiAudio) {
            return 1;
        }
        return leftButtonCmd;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public int getRecordingDuration() {
        return recordingDuration;
    }

    public int getStorageTotal() {
        return storageTotal;
    }

    public int getStorageUsed() {
        return storageUsed;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public float getTemperature() {
        return temperature;
    }

    /**
     * Band ranges are inclusive and measured in the same unit as the frequency field. For example,
     * 2412 gives "ssid 2.4GHz", 5180 gives "ssid 5GHz", and 0 or 6000 give the bare SSID. A null
     * SSID concatenates as "null 2.4GHz".
     */
    public String getWifiName() {

        if (frequency >= 2400 && frequency <= 2500) {
            return wifiSsid + " 2.4GHz";
        }else if(frequency >= 5000 && frequency <= 5900){
            return wifiSsid + " 5GHz";
        }

        return wifiSsid;
    }

    /**
     * Returns the live map, so a caller's changes alter this object's state and the JSON that
     * toConfigItemList produces next.
     */
    public Map<String,WifiEntity> getWifiNetworks() {
        return wifiNetworks;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public int getWifiState() {
        return wifiState;
    }

    /**
     * Couples with getLeftButtonCmd: setLeftButtonCmd(1) alone makes this true even while the
     * isAiAudio field is false.
     */
    public boolean isAiAudio() {
        return isAiAudio || leftButtonCmd == 1;
    }

    public boolean isAutoWifi() {
        return isAutoWifi;
    }

    public boolean isBleConnection() {
        return isBleConnection;
    }

    public boolean isDeviceCharging() {
        return isDeviceCharging;
    }

    public boolean isOpenLowPower() {
        return isOpenLowPower;
    }

    public boolean isReminderForgetOff() {
        return reminderForgetOff;
    }

    public boolean isVoiceCommand() {
        return voiceCommand;
    }

    public boolean isVoiceWakeup() {
        return voiceWakeup;
    }

    public boolean isWatermark() {
        return isWatermark;
    }

    public boolean isWearDetection() {
        return wearDetection;
    }

    /**
     * Removal works only if item.getWifiName() produces the same key the entry was stored under; a
     * non-matching key leaves the map unchanged.
     */
    public void removeWifi(WifiEntity item) {
        wifiNetworks.remove(item.getWifiName());
    }

    public void setAiAudio(boolean aiAudio) {
        isAiAudio = aiAudio;
    }

    public void setAiVoiceDuration(int aiVoiceDuration) {
        this.aiVoiceDuration = aiVoiceDuration;
    }

    public void setAiVoiceLang(String aiVoiceLang) {
        this.aiVoiceLang = aiVoiceLang;
    }

    public void setApHostState(int apHostState) {
        this.apHostState = apHostState;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAutoWifi(boolean autoWifi) {
        isAutoWifi = autoWifi;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBindingStatus(int bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public void setBleConnection(boolean bleConnection) {
        isBleConnection = bleConnection;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setCameraResolution(int cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceCharging(boolean deviceCharging) {
        isDeviceCharging = deviceCharging;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLikeName(String deviceLikeName) {
        this.deviceLikeName = deviceLikeName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setGalssesValume(int galssesValume) {
        this.galssesValume = galssesValume;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLeftButtonCmd(int leftButtonCmd) {
        this.leftButtonCmd = leftButtonCmd;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setOpenLowPower(boolean openLowPower) {
        isOpenLowPower = openLowPower;
    }

    public void setRecordingDuration(int recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public void setReminderForgetOff(boolean reminderForgetOff) {
        this.reminderForgetOff = reminderForgetOff;
    }

    public void setStorageTotal(int storageTotal) {
        this.storageTotal = storageTotal;
    }

    public void setStorageUsed(int storageUsed) {
        this.storageUsed = storageUsed;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setVoiceCommand(boolean voiceCommand) {
        this.voiceCommand = voiceCommand;
    }

    public void setVoiceWakeup(boolean voiceWakeup) {
        this.voiceWakeup = voiceWakeup;
    }

    public void setWatermark(boolean watermark) {
        isWatermark = watermark;
    }

    public void setWearDetection(boolean wearDetection) {
        this.wearDetection = wearDetection;
    }

    /**
     * Adds or replaces the entry under item.getWifiName(). An SSID containing "unknown ssid" is
     * skipped, and a null ssid throws NullPointerException.
     */
    public void setWifiNetworks(WifiEntity item) {
        if(item.ssid.contains("unknown ssid")){
            return;
        }

        // When the network is already saved and the incoming password is empty, the stored
        // password is copied onto the incoming item before it replaces the old entry. For example,
        // re-adding a saved network with an empty password keeps the saved one. The passed-in
        // object itself is modified.
        if(wifiNetworks.containsKey(item.getWifiName())){
            WifiEntity wifiEntity = wifiNetworks.get(item.getWifiName());
            if(StringUtil.isEmpty(item.password)){
                item.password = wifiEntity.password;
            }
        }


        this.wifiNetworks.put(item.getWifiName(), item);
    }



    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    /**
     * Builds a new list on each call, in a fixed order, with Chinese labels as the third argument.
     * Null string fields are passed through as null values. Numbers and booleans go through
     * String.valueOf, which gives text that fromConfigItemList parses back with parseInt and
     * parseBoolean.
     */
    public List<ConfigItem> toConfigItemList() {
        List<ConfigItem> configItems = new ArrayList<>();

        configItems.add(new ConfigItem("ipAddress", this.ipAddress, "IP 地址"));
        configItems.add(new ConfigItem("macAddress",this.macAddress, "MAC 地址"));
        configItems.add(new ConfigItem("deviceLikeName", this.deviceLikeName, "设备昵称"));
        configItems.add(new ConfigItem("deviceId", this.deviceId, "设备 ID"));
        configItems.add(new ConfigItem("deviceModel", this.deviceModel, "设备型号"));
        configItems.add(new ConfigItem("cameraResolution", String.valueOf(this.cameraResolution), "摄像头分辨率"));
        configItems.add(new ConfigItem("recordingDuration", String.valueOf(this.recordingDuration), "视频录制时长"));
        configItems.add(new ConfigItem("voiceWakeup", String.valueOf(this.voiceWakeup), "语音唤醒"));
        configItems.add(new ConfigItem("voiceCommand", String.valueOf(this.voiceCommand), "语音指令"));
        configItems.add(new ConfigItem("isAutoWifi", String.valueOf(this.isAutoWifi), "是否自动连接 WiFi"));
        configItems.add(new ConfigItem("wearDetection", String.valueOf(this.wearDetection), "佩戴检测"));
        configItems.add(new ConfigItem("reminderForgetOff", String.valueOf(this.reminderForgetOff), "录音提醒"));
        configItems.add(new ConfigItem("isWatermark", String.valueOf(this.isWatermark), "图像水印"));

        // 将 wifiNetworks 转换为 JSON 字符串

        String wifiNetworksJson = new Gson().toJson(wifiNetworks);
        configItems.add(new ConfigItem("wifiNetworks", wifiNetworksJson, "WiFi 网络列表"));


        return configItems;
    }
}

/*
 * Converts between in-app protobuf messages and the byte form exchanged with the glasses over BLE,
 * in both directions. Outgoing send methods read the BLE connection flag from the shared
 * DeviceStatusManager status, build a DeviceCommand or WifiScanResponse, queue it on BleManager
 * and return whether it was queued. buildAndWrapMessage and createWrapperMessage tag a serialized
 * payload with its MessageType and the account user id inside a WrapperMessage. Incoming bytes go
 * through parseWrapperMessage, which parses the wrapper, then the payload according to its type,
 * and hands the result to a private handler. The handlers update the shared device status and post
 * EventBusClient events named by strings. The class keeps no state of its own apart from the log
 * tag.
 */
package com.pelrerel.glasses.phone.protobuf;

import android.net.wifi.WifiInfo;

import app.bus.EventBusClient;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.common.RingtonePlayer;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.AiVoiceDuration;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.AiVoiceLanguage;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.AlarmSetting;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CameraResolution;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.ConnectionRequest;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.DeviceCommand;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.VideoRecordingDuration;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.VoiceCommand;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.VoiceWakeup;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.VolumeSetting;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.BatteryStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatusReport;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.GlassesCustomBtnConf;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.IPAddressStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.MacAddressStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.SNStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.StorageStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.TemperatureStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.VersionStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.WifiStatus;
import com.pelrerel.glasses.phone.protobuf.MusicCommandOuterClass.MusicCommand;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus.QueryDeviceStatusRequest;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus.RequestStatusType;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.UpgradeCommand;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.EncryptionType;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiNetwork;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiScanResponse;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiStateCode;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage.MessageType;
import com.pelrerel.glasses.phone.utils.DeviceStatusUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.OtaUtils;

import app.ble.BleManager;

public class MessageUtils {
    /**
     * Log tag used by most NLog calls here; a few paths print to standard output or pass a literal
     * tag instead.
     */
    private static final String TAG = "MessageUtilsPhone";

    // 发送WifiStateCommand
    public static boolean sendWifiStateCommand(WifiEntity wifiEntity, WifiStateCode state) {
        // When the shared status reports no BLE connection, nothing is built and false is
        // returned. Otherwise the response is queued and true is returned, which says only that
        // enqueueMessage was called.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // The status code is always set. The network list stays empty unless an entity is
            // given, so the one-argument overload sends a bare status.
            WifiScanResponse.Builder wifiBuilder = WifiScanResponse.newBuilder()
                    .setWifiStatusCode(state);
            // 添加 WifiNetworks
            if (wifiEntity != null) {
                // Every field comes from the entity. EncryptionType.forNumber gives null for a
                // number with no matching constant, and generated protobuf setters reject null, so
                // encryption_type must be a defined enum number and ssid and password must be
                // non-null.
                WifiNetwork wifiNetwork = WifiScanResponseOuterClass.WifiNetwork.newBuilder()
                        .setSsid(wifiEntity.ssid)
                        .setSignalStrength(wifiEntity.signal_strength)
                        .setEncryptionType(EncryptionType.forNumber(wifiEntity.encryption_type))
                        .setPassword(wifiEntity.password)
                        .setFrequency(wifiEntity.frequency)
                        .build();
                wifiBuilder.addWifiNetworks(wifiNetwork);
            }
            // The bare WifiScanResponse object is queued, not the wrapped bytes that
            // buildAndWrapMessage would produce for the same type.
            BleManager.getInstance().enqueueMessage(wifiBuilder.build());
            return true;
        } else {
            return false;
        }
    }

    // 发送WifiStateCommand
    public static boolean sendWifiStateCommand(WifiStateCode state) {
        // Delegates with a null entity, so only the status code goes out and the network list is
        // empty.
        return sendWifiStateCommand(null, state);
    }

    /**
     * 构建消息并封装到 WrapperMessage 中
     *
     * @param message 具体的消息对象 (DeviceStatusReport, DeviceCommand, 等)
     * @return 序列化的 WrapperMessage 字节数组
     */
    public static byte[] buildAndWrapMessage(Object message) {
        // Picks the MessageType from the runtime class of the message and serializes it. The five
        // classes are separate generated types, so at most one branch matches. A null message
        // matches no instanceof test and then fails on getClass in the else branch with
        // NullPointerException, not IllegalArgumentException.
        MessageType messageType;
        byte[] payload;

        if (message instanceof DeviceStatusReport) {
            messageType = MessageType.DEVICE_STATUS_REPORT;
            payload = ((DeviceStatusReport) message).toByteArray();
        } else if (message instanceof QueryDeviceStatusRequest) {
            messageType = MessageType.QUERY_DEVICE_STATUS_REQUEST;
            payload = ((QueryDeviceStatusRequest) message).toByteArray();
        } else if (message instanceof DeviceCommand) {
            messageType = MessageType.DEVICE_COMMAND;
            payload = ((DeviceCommand) message).toByteArray();
        } else if (message instanceof WifiScanResponse) {
            messageType = MessageType.WIFI_SCAN_RESPONSE;
            payload = ((WifiScanResponse) message).toByteArray();
        } else if (message instanceof UpgradeCommand) {
            messageType = MessageType.UPGRADE_COMMAND;
            payload = ((UpgradeCommand) message).toByteArray();
        } else {
            // Any other class, including MusicCommand, is rejected here. An outgoing type
            // therefore needs both a branch above and a MessageType constant before it can be
            // wrapped.
            throw new IllegalArgumentException("Unsupported message type: " + message.getClass().getName());
        }

        // Example: a DeviceCommand becomes a wrapper with type DEVICE_COMMAND and the command's
        // bytes as payload. createWrapperMessage fills deviceId from the account user id, not from
        // any field of the message. ByteString.copyFrom copies the array, so later writes to
        // payload leave the wrapper unchanged.
        return createWrapperMessage(messageType, payload);
    }

    // 方法：创建并返回 WrapperMessage 消息的字节数组
    public static byte[] createWrapperMessage(MessageType messageType, byte[] payload) {
        // 构建 WrapperMessage
        WrapperMessage wrapperMessage = WrapperMessage.newBuilder()
                .setType(messageType)
                .setDeviceId(AcountManager.getInstance().getUserId())
                .setPayload(ByteString.copyFrom(payload)) // 将字节数组转为 ByteString
                .build();

        // 将 WrapperMessage 序列化为字节数组并返回
        byte[] wrapperData = wrapperMessage.toByteArray();
        // The logged length is the whole serialized wrapper. It is larger than the payload alone
        // by the encoded type, the deviceId and the field tags.
        NLog.d(TAG, "蓝牙发送消息 长度：" + wrapperData.length);
        return wrapperData;
    }


    public static void getFileCount() {
        // Fire-and-forget: the request is built and queued on a pool thread, and the method
        // returns at once with no result. Any file count that comes back is stored by
        // handleDeviceStatusReport when a report entry carries a file status.
        NLog.d(TAG, "查询文件数量");
        // Unlike the send methods, this path does no BLE connection check. The request is queued
        // whatever the connection state.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QueryDeviceStatusRequest request = QueryDeviceStatusRequest.newBuilder()
                        .setRequestType(RequestStatusType.FILE_COUNT)
                        .build();
                BleManager.getInstance().enqueueMessage(request);
            }
        });
    }

    /**
     * 处理相机分辨率命令
     */
    private static void handleCameraResolution(CameraResolution cameraResolution) {
        // Only logs the requested resolution; no setting is changed on this side.
        NLog.d(TAG, "设置相机分辨率为: " + cameraResolution.getResolution());
    }

    /**
     * 处理连接请求命令
     */
    private static void handleConnectionRequest(ConnectionRequest connectionRequest, String deviceId) {
        // Only logs; the address and port are not used to open anything here.
        NLog.d(TAG, "设备 " + deviceId + " 请求建立连接，IP: " + connectionRequest.getIpAddress() + ", 端口: " + connectionRequest.getPort());
    }


    /**
     * 处理设备命令
     */
    private static void handleDeviceCommand(DeviceCommand command, String deviceId) {
        // Routes on the command type, one helper per type. All five helpers only log. Any other
        // type, such as SET_VOLUME or SET_ALARM, lands in default and is logged as an error.
        switch (command.getCommandType()) {
            case REQUEST_CONNECTION:
                handleConnectionRequest(command.getConnectionRequest(), deviceId);
                break;
            case SET_CAMERA_RESOLUTION:
                handleCameraResolution(command.getCameraResolution());
                break;
            case SET_VIDEO_RECORDING_DURATION:
                handleVideoRecordingDuration(command.getRecordingDuration());
                break;
            case SET_VOICE_WAKEUP:
                handleVoiceWakeup(command.getVoiceWakeup());
                break;
            case SET_VOICE_COMMAND:
                handleVoiceCommand(command.getVoiceCommand());
                break;
            default:
                NLog.e(TAG, "未知命令类型: " + command.getCommandType());
                break;
        }
    }

    /**
     * 处理设备状态报告消息
     */
    private static void handleDeviceStatusReport(DeviceStatusReport report, String deviceId) {
        // All setters below write to this one object, and the same object is passed back through
        // setDeviceStatus at the end when the loop completes.
        DeviceStatusData deviceStatus = DeviceStatusManager.getInstance().getDeviceStatus();
        NLog.d(TAG, "收到消息 设备 ID: " + deviceId);
        // A report holds a list of DeviceStatus entries. Each entry is tested for every optional
        // field with its has method, so one entry can update several fields. Fields absent from
        // every entry keep their earlier values.
        for (DeviceStatus status : report.getDataList()) {
            if (status.hasBatteryStatus()) {
                deviceStatus.setBatteryLevel(status.getBatteryStatus().getBatteryLevel());
                deviceStatus.setDeviceCharging(status.getBatteryStatus().getIsCharging());
            }
            if (status.hasStorageStatus()) {
                // Free space is total minus used, for example total 64 and used 20 give 44. The
                // value is posted on have_memory but never stored in the status object. If used
                // exceeds total, the posted value is negative.
                int haveMemory = status.getStorageStatus().getTotalMemory() - status.getStorageStatus().getUsedMemory();
                NLog.d(TAG, "收到消息 设备 内存: " + haveMemory);
                EventBusClient.getEvent("have_memory").post(haveMemory);
            }
            if (status.hasTemperatureStatus()) {
                deviceStatus.setTemperature(status.getTemperatureStatus().getTemperature());
            }
            if (status.hasIpAddress()) {
                deviceStatus.setIpAddress(status.getIpAddress().getIpAddress());
            }
            if (status.hasMacAddress()) {
                deviceStatus.setMacAddress(status.getMacAddress().getMacAddress());
            }
            if (status.hasSystemVersion()) {
                deviceStatus.setSystemVersion(status.getSystemVersion().getVersion());
            }
            if (status.hasAppVersion()) {
                deviceStatus.setAppVersion(status.getAppVersion().getVersion());
            }
            if (status.hasDeviceSn()) {
                deviceStatus.setDeviceSn(status.getDeviceSn().getSn());
            }
            if (status.hasFileStatus()) {
                deviceStatus.setFileCount(status.getFileStatus().getFileCount());
            }
            if (status.hasDeviceModel()) {
                deviceStatus.setDeviceModel(status.getDeviceModel().getModel());
            }
            // A bind-status entry records the device id, hands the status to handleBindStatus and
            // returns at once. Later entries, the logging below and setDeviceStatus are all
            // skipped for this report.
            if (status.hasBindStatus()) {
                NLog.d(TAG, "收到消息 设备绑定 ID: " + deviceId);
                deviceStatus.setDeviceId(deviceId);
                DeviceStatusManager.getInstance().handleBindStatus(status.getBindStatus(), deviceStatus);
                return;
            }
            // A glasses-state entry copies four values into public fields of DeviceStatusManager
            // and posts the status object on update_device. It then returns as well, skipping the
            // remaining entries and setDeviceStatus.
            if (status.hasGlassesState()) {
                NLog.d(TAG, "收到消息 更新设备状态: " + deviceId);
                DeviceStatusManager.getInstance().workState = status.getGlassesState().getWorkState();
                DeviceStatusManager.getInstance().networkState = status.getGlassesState().getNetworkState();
                DeviceStatusManager.getInstance().lowPowerState = status.getGlassesState().getLowpowerState();
                DeviceStatusManager.getInstance().blueMusic = status.getGlassesState().getBlueMusic();
                EventBusClient.getEvent("update_device").post(deviceStatus);
                return;
            }
            // setGlassesVolume writes the same setter when the phone changes the volume, so
            // whichever of the two runs last sets the stored value.
            if (status.hasGlassesVolume()) {
                NLog.d(TAG, "收到消息 更新设备音量: " + status.getGlassesVolume().getVolume());
                DeviceStatusManager.getInstance().getDeviceStatus().setGalssesValume(status.getGlassesVolume().getVolume());
            }
            if (status.hasGlassesAudioType()) {
                NLog.d(TAG, "收到消息 更新录音类型:" + status.getGlassesAudioType().getIsAi());
                DeviceStatusManager.getInstance().getDeviceStatus().setAiAudio(status.getGlassesAudioType().getIsAi());
            }
            if (status.hasCustomButtonConfigs()) {
                // Only configs whose type value is 1 set the left-button command. Configs with
                // other type values are ignored, and when several have type 1 the last one in the
                // list wins.
                for (GlassesCustomBtnConf config : status.getCustomButtonConfigs().getConfigList()) {
                    if (config.getTypeValue() == 1) {
                        NLog.d(TAG, "收到消息 更新按键设置:" + config.getCmdValue());
                        DeviceStatusManager.getInstance().getDeviceStatus().setLeftButtonCmd(config.getCmdValue());
                    }
                }
            }
        }

        // Reached only when no entry carried a bind status or glasses state. The wrapper's device
        // id is then stored before the status is handed back.
        deviceStatus.setDeviceId(deviceId);

        NLog.d(TAG, "设备 ID: " + deviceStatus.getDeviceId());
        NLog.d(TAG, "电量百分比: " + deviceStatus.getBatteryLevel());
        NLog.d(TAG, "存储使用情况: " + deviceStatus.getStorageUsed() + "/" + deviceStatus.getStorageTotal());
        NLog.d(TAG, "设备温度: " + deviceStatus.getTemperature() + "°C");
        NLog.d(TAG, "设备 IP 地址: " + deviceStatus.getIpAddress());
        NLog.d(TAG, "设备 MAC 地址: " + deviceStatus.getMacAddress());
        NLog.d(TAG, "网络连接类型: " + deviceStatus.getNetworkStatus());
        NLog.d(TAG, "系统版本: " + deviceStatus.getSystemVersion());
        NLog.d(TAG, "应用版本: " + deviceStatus.getAppVersion());
        NLog.d(TAG, "设备 SN: " + deviceStatus.getDeviceSn());
        NLog.d(TAG, "设备 文件: " + deviceStatus.getFileCount());
        NLog.d(TAG, "设备 型号: " + deviceStatus.getDeviceModel());
        // The stored object now holds this report's fields merged over the values it held before.
        DeviceStatusManager.getInstance().setDeviceStatus(deviceStatus);
    }

    /**
     * 处理设备状态查询请求
     */
    private static void handleQueryDeviceStatusRequest(QueryDeviceStatusRequest request, String deviceId) {
        // 构建设备状态响应
        DeviceStatusReport.Builder builder = DeviceStatusReport.newBuilder();

        // 根据请求类型生成相应的设备状态响应
        switch (request.getRequestType()) {
            // Each request type adds at most one DeviceStatus entry to the report. The values come
            // from DeviceStatusUtils on this phone, not from the cached glasses status. Only the
            // battery level is filled, so the charging flag keeps its protobuf default of false.
            case BATTERY:
                int batteryLevel = DeviceStatusUtils.getBatteryLevel(); // 调用电池状态的方法
                BatteryStatus batteryStatus = BatteryStatus.newBuilder()
                        .setBatteryLevel(batteryLevel)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setBatteryStatus(batteryStatus).build());
                break;
            case WIFI_STATUS:
                WifiInfo wifiInfo = DeviceStatusUtils.getWifiStatus(); // 调用WiFi状态的方法

                // Any non-null WifiInfo is reported as connected, with its SSID and the address
                // from getIPAddress(true). A null one gives isConnected false, with SSID and IP at
                // their empty defaults.
                if (wifiInfo != null) {
                    String ssid = wifiInfo.getSSID();
                    // 有WiFi信息，构建WiFi状态
                    WifiStatus wifiStatus = WifiStatus.newBuilder()
                            .setIsConnected(true)
                            .setSsid(ssid)
                            .setIpAddress(DeviceStatusUtils.getIPAddress(true))
                            .build();
                    builder.addData(DeviceStatus.newBuilder().setWifiStatus(wifiStatus).build());
                } else {
                    // WifiInfo为null时处理
                    WifiStatus wifiStatus = WifiStatus.newBuilder()
                            .setIsConnected(false) // 标记为未连接
                            .build();
                    builder.addData(DeviceStatus.newBuilder().setWifiStatus(wifiStatus).build());
                }
                break;
            case MEMORY:
                // The result is dereferenced directly, so getExternalStorageInfo has to return a
                // non-null object here.
                DeviceStatusUtils.StorageInfo externalMemory = DeviceStatusUtils.getExternalStorageInfo(); // 调用内存状态的方法
                StorageStatus memoryStatus = StorageStatus.newBuilder()
                        .setUsedMemory(externalMemory.usedMemory)
                        .setTotalMemory(externalMemory.totalMemory)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setStorageStatus(memoryStatus).build());
                break;
            case TEMPERATURE:
                float temperature = DeviceStatusUtils.getTemperature(); // 调用设备温度状态的方法
                TemperatureStatus temperatureStatus = TemperatureStatus.newBuilder()
                        .setTemperature(temperature)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setTemperatureStatus(temperatureStatus).build());
                break;
            case IP_ADDRESS:
                String deviceIpAddress = DeviceStatusUtils.getIPAddress(true); // 调用IP地址获取的方法
                IPAddressStatus ipStatus = IPAddressStatus.newBuilder()
                        .setIpAddress(deviceIpAddress)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setIpAddress(ipStatus).build());
                break;
            case MAC_ADDRESS:
                String macAddress = DeviceStatusUtils.getMacAddress(); // 调用MAC地址获取的方法
                MacAddressStatus macStatus = MacAddressStatus.newBuilder()
                        .setMacAddress(macAddress)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setMacAddress(macStatus).build());
                break;
            // NETWORK_STATUS adds no entry, so the report passed on is empty.
            case NETWORK_STATUS:
                break;
            case SYSTEM_VERSION:
                String systemVersion = DeviceStatusUtils.getSystemVersion(); // 调用系统版本获取的方法
                VersionStatus systemVersionStatus = VersionStatus.newBuilder()
                        .setVersion(systemVersion)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setSystemVersion(systemVersionStatus).build());
                break;
            case APP_VERSION:
                // The integer app version is sent as its decimal string, for example 12 becomes
                // "12".
                int appVersion = DeviceStatusUtils.getAppVersion(); // 调用应用版本获取的方法
                VersionStatus appVersionStatus = VersionStatus.newBuilder()
                        .setVersion(String.valueOf(appVersion))
                        .build();
                builder.addData(DeviceStatus.newBuilder().setAppVersion(appVersionStatus).build());
                break;
            case DEVICE_SN:
                String deviceSN = DeviceStatusUtils.getDeviceSN(); // 调用设备SN获取的方法
                SNStatus snStatus = SNStatus.newBuilder()
                        .setSn(deviceSN)
                        .build();
                builder.addData(DeviceStatus.newBuilder().setDeviceSn(snStatus).build());
                break;
            // LOCATION adds no entry either. It only posts true on get_location, so the report
            // produced for it is empty.
            case LOCATION:
                NLog.d("getLastLocation", "getLastLocation4");
                EventBusClient.getEvent("get_location").post(true);
                break;
            // Unlisted request types are printed to standard output rather than NLog and still
            // lead to an empty report.
            default:
                // 处理未知类型
                System.out.println("未知请求类型");
                break;
        }

        // 发送响应
        sendDeviceStatusReport(builder.build());
    }

    /**
     * 处理OTA命令
     */
    private static void handleUpgradeCommand(UpgradeCommand command, String deviceId) {
        // Only the UPGRADE_RESULT case of the command's oneof is handled. Any other case,
        // including none being set, is logged as unknown and nothing is posted.
        switch (command.getCommandDataCase()) {
            case UPGRADE_RESULT:  // 升级结果
                OTAVsersonInfo versonInfo = new OTAVsersonInfo();
                versonInfo.stateCode = command.getUpgradeResult().getStatus();
                versonInfo.versionCode = command.getUpgradeResult().getVersion();
                // versionInfo starts empty so that notes can be appended. The notes are joined
                // with no separator, for example ["Fix A", "Fix B"] gives "Fix AFix B".
                versonInfo.versionInfo = "";
                if (command.getUpgradeResult().getReleaseNotesList().size() > 0) {
                    for (String notices : command.getUpgradeResult().getReleaseNotesList()) {
                        NLog.d(TAG, "更新说明: " + notices);
                        versonInfo.versionInfo += notices;
                    }
                }
                versonInfo.progress = command.getUpgradeResult().getProgressPercent();
                // The one info object is shown through OtaUtils first and then posted on
                // ota_message, so both receive the same instance.
                OtaUtils.showOtaResult(versonInfo);  // 显示 OTA 结果
                EventBusClient.getEvent("ota_message").post(versonInfo);
                NLog.d(TAG, "收到眼镜端ota消息");
                break;
            default:
                NLog.e(TAG, "未知命令类型: " + command.getCommandDataCase());
                break;
        }
    }

    /**
     * 处理视频录制时长命令
     */
    private static void handleVideoRecordingDuration(VideoRecordingDuration duration) {
        NLog.d(TAG, "设置视频录制时长为: " + duration.getDurationMinutes() + " 分钟");
    }

    /**
     * 处理语音指令设置命令
     */
    private static void handleVoiceCommand(VoiceCommand command) {
        // Only logs the flag; the voice command state is not stored on this side.
        NLog.d(TAG, "设置语音指令状态为: " + (command.getEnable() ? "开启" : "关闭"));
    }


    /**
     * 处理语音唤醒设置命令
     */
    private static void handleVoiceWakeup(VoiceWakeup wakeup) {
        NLog.d(TAG, "设置语音唤醒状态为: " + (wakeup.getEnable() ? "开启" : "关闭"));
    }

    // 处理眼镜返回的 WifiScanResponse
    private static void handleWifiScanResponse(WifiScanResponse response, String deviceId) {
        // 记录日志，标明是哪个设备发送了响应
        NLog.d(TAG, "设备 " + deviceId + " 收到眼镜wifi信息: ");

        // 根据不同的 WifiStatusCode 来处理不同的逻辑
        switch (response.getWifiStatusCode()) {
            // Scan and connect progress states, failures included, are forwarded unchanged on
            // wifi_conection and do not touch the stored status.
            case SCANNING:
            case SCAN_FINISHED:
            case SCAN_SUCCESS:
            case SCAN_FAILED:
            case CONNECTING:
            case CONNECTION_FAILED:
                // 扫描与连接过程中的状态统一转发
                EventBusClient.getEvent("wifi_conection").post(response);
                break;
            case CONNECTED:
                // 连接成功的处理
                NLog.d(TAG, "Wi-Fi查询,设备wifi已连接");
                // CONNECTED reads the first network without checking the list, so the glasses have
                // to include it at index 0. An empty list throws IndexOutOfBoundsException, which
                // the catch in parseWrapperMessage does not cover.
                WifiNetwork network = response.getWifiNetworks(0); // 获取连接成功的 WifiNetwork
                NLog.d(TAG, "成功连接到Wi-Fi ssid:" + network.getSsid() + " hz:" + network.getFrequency());
                // The same state number goes into the stored status and onto device_wifi_state.
                // WIFI_OFF and DIS_CONNECTED follow the same pattern with their own numbers.
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiState(2);
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiSsid(network.getSsid());
                DeviceStatusManager.getInstance().getDeviceStatus().setFrequency(network.getFrequency());
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiNetworks(new WifiEntity(network));
                EventBusClient.getEvent("device_wifi_state").post(2);
                // The full response is posted only after the stored SSID, frequency and network
                // are set, so a listener that reads the stored status already sees the new values.
                EventBusClient.getEvent("wifi_conection").post(response);
                break;
            case SET_CONNECTION_WIFI:
                NLog.d(TAG, "正在设置Wi-Fi连接...");
                break;
            case SELECTING:
                NLog.d(TAG, "正在查询Wi-Fi...");
                break;
            case SELECT_SUCCESS:
                NLog.d(TAG, "Wi-Fi查询成功。");
                // The emptiness check comes first, so a successful query that returns no networks
                // changes nothing.
                if (!response.getWifiNetworksList().isEmpty()) {
                    network = response.getWifiNetworks(0); // 获取查询成功的 WifiNetwork
                    NLog.d(TAG, "Wi-Fi查询成功。ssid:" + network.getSsid() + " hz:" + network.getFrequency());
                    DeviceStatusManager.getInstance().getDeviceStatus().setWifiNetworks(new WifiEntity(network));
                }
                break;
            case SELECT_FAILED:
                NLog.d(TAG, "Wi-Fi查询失败。");
                break;
            case WIFI_OFF:
                // Wi-Fi 已关闭
                NLog.d(TAG, "Wi-Fi查询,设备wifi已关闭");
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiState(1);
                EventBusClient.getEvent("device_wifi_state").post(1);
                break;
            case DIS_CONNECTED:
                // Wi-Fi 已断开
                NLog.d(TAG, "Wi-Fi查询,设备wifi已断开");
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiState(3);
                // A disconnect clears the SSID and sets the frequency to 0, but the last stored
                // WifiEntity stays in place.
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiSsid("");
                DeviceStatusManager.getInstance().getDeviceStatus().setFrequency(0);
                EventBusClient.getEvent("device_wifi_state").post(3);
                break;
            // Hotspot states, like the setting and selecting progress states above, are only
            // logged.
            case APHOST_OFF:
                NLog.d(TAG, "Wi-Fi查询,设备热点已关闭");
                break;
            case APHOST_ON:
                NLog.d(TAG, "Wi-Fi查询,设备热点已打开");
                break;
            default:
                NLog.e(TAG, "未知状态代码: " + response.getWifiStatusCode());
                break;
        }
    }

    // 处理接收到的 WrapperMessage 消息的字节数组
    public static void parseWrapperMessage(byte[] bytes) {
        // Wrapper and payload parsing share one try. A corrupt payload of any parsed type is
        // therefore logged and dropped, the same as a corrupt wrapper. Other exceptions, including
        // any thrown inside the handlers, propagate to the caller.
        try {
            // 将接收到的字节数组反序列化为 WrapperMessage
            WrapperMessage wrapperMessage = WrapperMessage.parseFrom(bytes);

            // 获取消息类型并根据类型解析不同的消息
            switch (wrapperMessage.getType()) {
                // Each branch parses the payload with the parser that matches the type tag. The
                // wrapper's deviceId is passed on as the sender id.
                case DEVICE_COMMAND:
                    DeviceCommand deviceCommand = DeviceCommand.parseFrom(wrapperMessage.getPayload());
                    // 处理 DeviceCommand
                    handleDeviceCommand(deviceCommand, wrapperMessage.getDeviceId());
                    break;
                case UPGRADE_COMMAND:
                    UpgradeCommand upgradeCommand = UpgradeCommand.parseFrom(wrapperMessage.getPayload());
                    // 处理 UpgradeCommand
                    handleUpgradeCommand(upgradeCommand, wrapperMessage.getDeviceId());
                    break;
                case QUERY_DEVICE_STATUS_REQUEST:
                    QueryDeviceStatusRequest queryDeviceStatusRequest = QueryDeviceStatusRequest.parseFrom(wrapperMessage.getPayload());
                    // 处理 QueryDeviceStatusRequest
                    handleQueryDeviceStatusRequest(queryDeviceStatusRequest, wrapperMessage.getDeviceId());
                    break;
                case DEVICE_STATUS_REPORT:
                    DeviceStatusReport deviceStatusReport = DeviceStatusReport.parseFrom(wrapperMessage.getPayload());
                    // 处理 DeviceStatusReport
                    handleDeviceStatusReport(deviceStatusReport, wrapperMessage.getDeviceId());
                    break;
                // WIFI_CONFIG_REQUEST and FILE_TRANSFER are accepted and ignored, and their
                // payloads are not parsed.
                case WIFI_CONFIG_REQUEST:
                    // 目前不处理
                    break;
                case WIFI_SCAN_RESPONSE:
                    WifiScanResponse wifiScanResponse = WifiScanResponse.parseFrom(wrapperMessage.getPayload());
                    // 处理 WifiScanResponse
                    handleWifiScanResponse(wifiScanResponse, wrapperMessage.getDeviceId());
                    break;
                case FILE_TRANSFER:
                    // 目前不处理
                    break;
                case MUSIC_COMMAND:
                    // The parsed command is never read. Parsing still rejects a malformed payload,
                    // and in that case the catch skips play. Any well-formed music command just
                    // plays the ringtone.
                    MusicCommand musicCommand = MusicCommand.parseFrom(wrapperMessage.getPayload());
                    NLog.d(TAG, "收到指令，音乐控制");
                    RingtonePlayer.getInstance().play();
                    break;
                // UNKNOWN is treated as a bind reply: the wrapper's deviceId is passed to
                // updateBindStateBySn, then the GATT link is dropped. The order matters, because
                // the bind state is updated before the disconnect.
                case UNKNOWN:
                    NLog.d(TAG, "收到回复，设备已绑定");
                    DeviceStatusManager.getInstance().updateBindStateBySn(wrapperMessage.getDeviceId());
                    BleManager.getInstance().disconnectGatt();
                    break;
                // Any type without a case here is printed to standard output and otherwise
                // ignored.
                default:
                    System.out.println("未知消息类型");
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            System.out.println("解析消息时出错: " + e.getMessage());
        }
    }

    /**
     * Like the other send methods, returns false without building anything when not connected.
     * Otherwise it queues a SET_AI_VOICE_DURATION command carrying the value unchanged and returns
     * true. No range check is made on duration.
     */
    public static boolean sendAiVoiceDurationCommand(int duration) {
        // Logged before the connection check, so the log records attempts even when nothing is
        // queued.
        NLog.d(TAG, " send ai voice duration: " + duration);
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // 构造 DeviceCommand 消息
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_AI_VOICE_DURATION)
                    .setAiVoiceDuration(AiVoiceDuration.newBuilder()
                            .setDuration(duration)
                            .build())
                    .build();

            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }

    public static boolean sendAiVoiceLanguageCommand(String lang) {
        NLog.d(TAG, " send ai voice language: " + lang);
        // lang is sent as given. A null string is rejected by the generated protobuf setter with
        // NullPointerException.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // 构造 DeviceCommand 消息
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_AI_VOICE_LANG)
                    .setAiVoiceLang(AiVoiceLanguage.newBuilder()
                            .setLang(lang)
                            .build())
                    .build();

            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }

    public static boolean sendAlarm(int status, int controlId, String controlData) {
        // All three arguments go into AlarmSetting as given. No range checks are made on status or
        // controlId, and controlData has to be non-null for the protobuf setter.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_ALARM)  // 设置命令类型为 SET_ALARM
                    .setAlarmSetting(AlarmSetting.newBuilder() // 设置 AlarmSetting
                            .setStatus(status)  // 设置 status
                            .setControlId(controlId)  // 设置 control_id
                            .setControlData(controlData)  // 设置 controlData
                            .build())
                    .build();
            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts one boolean into the sub-message that belongs to commandType. It returns false both
     * when disconnected and for an unsupported type. The type is checked only when connected, so a
     * disconnected call with an unsupported type returns false without logging.
     */
    public static boolean sendBooleanCommand(CommandType commandType, boolean enable) {
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            DeviceCommand.Builder deviceCommandBuilder = DeviceCommand.newBuilder()
                    .setCommandType(commandType);

            // Each case sets the sub-message that matches the type already set on the builder, so
            // the command type and its payload agree.
            switch (commandType) {
                case SET_VOICE_WAKEUP:
                    // 设置语音唤醒
                    deviceCommandBuilder.setVoiceWakeup(VoiceWakeup.newBuilder()
                            .setEnable(enable)
                            .build());
                    break;

                case SET_VOICE_COMMAND:
                    // 设置语音指令
                    deviceCommandBuilder.setVoiceCommand(VoiceCommand.newBuilder()
                            .setEnable(enable)
                            .build());
                    break;

                case SET_WIFI_AUTO_CONNECT:
                    // 设置WiFi自动连接
                    deviceCommandBuilder.setWifiAutoConnect(DeviceCommandOuterClass.WifiAutoConnect.newBuilder()
                            .setEnableAutoConnect(enable)
                            .build());
                    break;

                case SET_REMINDER:
                    deviceCommandBuilder.setReminderSetting(DeviceCommandOuterClass.ReminderSetting.newBuilder()
                            .setEnableReminder(enable)
                            .build());
                    break;

                case SET_WEAR_DETECTION:
                    deviceCommandBuilder.setWearDetectionSetting(DeviceCommandOuterClass.WearDetectionSetting.newBuilder()
                            .setEnableWearDetection(enable)
                            .build());
                    break;

                case SET_WATERMARK:
                    NLog.e(TAG, "收到水印信息: " + enable);
                    deviceCommandBuilder.setWatermarkSetting(DeviceCommandOuterClass.WatermarkSetting.newBuilder()
                            .setEnableWatermark(enable)
                            .build());
                    break;

                case SET_WORK:
                    NLog.e(TAG, "设置停止录音或这录像: " + enable);
                    deviceCommandBuilder.setWorkSetting(DeviceCommandOuterClass.WorkSetting.newBuilder()
                            .setWorkStatus(0)
                            .build());
                    break;

                case SET_LOWPOWER:
                    NLog.e(TAG, "设置低功耗模式: " + enable);
                    deviceCommandBuilder.setLowpowerSetting(DeviceCommandOuterClass.LowpowerSetting.newBuilder()
                            .setEnableLowpower(enable)
                            .build());
                    break;

                case SET_AUDIO_TYPE:
                    NLog.e(TAG, "设置AI录音类型: " + enable);
                    deviceCommandBuilder.setAudioTypeSetting(DeviceCommandOuterClass.AudioTypeSetting.newBuilder()
                            .setIsAi(enable)
                            .build());
                    break;

                // Unsupported types return before enqueueing, so nothing is sent. For example,
                // SET_VOLUME returns false here; volume goes through setGlassesVolume instead.
                default:
                    NLog.e("sendBooleanCommand", "Unsupported command type: " + commandType);
                    return false;
            }
            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommandBuilder.build());
            return true;
        } else {
            return false;
        }
    }

    /**
     * type and cmd are sent as raw numbers in CustomButtonConf. handleDeviceStatusReport reads the
     * same typeValue and cmdValue pair back, using type value 1 for the left-button command.
     */
    public static boolean sendButtonAction(int type, int cmd) {
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            DeviceCommand.Builder deviceCommandBuilder = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_CUSTOM_BUTTON);
            // setCustomButtonConfig is given the builder. The generated overload builds it during
            // this call.
            deviceCommandBuilder.setCustomButtonConfig(DeviceCommandOuterClass.CustomButtonConf.newBuilder()
                    .setTypeValue(type)
                    .setCmdValue(cmd));
            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommandBuilder.build());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same connection gate as the other send methods. resolution has to be a defined enum
     * constant, because the protobuf setter rejects null.
     */
    public static boolean sendCameraResolutionCommand(DeviceCommandOuterClass.Resolution resolution) {
        // 检查是否有有效的 Gatt 连接
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // 构造 DeviceCommand 消息
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_CAMERA_RESOLUTION)
                    .setCameraResolution(CameraResolution.newBuilder()
                            .setResolution(resolution)
                            .build())
                    .build();
            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发送设备名称设置命令
     *
     * @param name 新的设备名称
     */
    public static boolean sendDeviceNameCommand(String name) {
        // The name is sent as given; no length or character checks are made here.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_DEVICE_NAME)
                    .setDeviceName(DeviceCommandOuterClass.DeviceName.newBuilder()
                            .setName(name)
                            .build())
                    .build();
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }


    // 方法：输出设备状态报告
    private static void sendDeviceStatusReport(DeviceStatusReport report) {
        // Only prints the report to standard output.
        System.out.println("发送设备状态报告: " + report);
    }

    /**
     * 处理录制视频时长
     */
    public static boolean sendVideoRecordingDurationCommand(int duration) {
        // Logged before the connection check. duration is passed on as minutes without conversion.
        NLog.d(TAG, "收到录制视频时长: " + duration);
        // 检查是否有有效的 Gatt 连接
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // 构造 DeviceCommand 消息
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_VIDEO_RECORDING_DURATION)
                    .setRecordingDuration(VideoRecordingDuration.newBuilder()
                            .setDurationMinutes(duration)
                            .build())
                    .build();
            // 发送消息
            BleManager.getInstance().enqueueMessage(deviceCommand);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the other send methods, a queued volume change is also written to the local status
     * and persisted. When disconnected, nothing is queued and the stored volume keeps its old
     * value.
     */
    public static boolean setGlassesVolume(int volume) {
        NLog.d(TAG, "设置音量: " + volume);
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            // 构造 DeviceCommand 消息
            DeviceCommand deviceCommand = DeviceCommand.newBuilder()
                    .setCommandType(CommandType.SET_VOLUME)
                    .setVolumeSetting(VolumeSetting.newBuilder()
                            .setVolume(volume)
                            .build())
                    .build();
            BleManager.getInstance().enqueueMessage(deviceCommand);
            DeviceStatusManager.getInstance().getDeviceStatus().setGalssesValume(volume);
            // Persisting runs after the local setter, so the saved status already contains the new
            // volume.
            DeviceStatusManager.getInstance().persistDeviceStatus();
            return true;
        } else {
            return false;
        }
    }
}

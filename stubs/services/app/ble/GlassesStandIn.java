package app.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.ButtonType;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.DeviceCommand;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatusReport;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus.QueryDeviceStatusRequest;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.UpgradeCommand;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.UpgradeResult;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiNetwork;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiScanResponse;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiStateCode;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage.MessageType;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the glasses: a plain BLE peripheral under Robolectric's Bluetooth shadows. It
 * advertises service 0000FFF7-0000-1000-8000-00805F9B34FB, offers the write and notify
 * characteristic 0000FFF8-... with its 0x2902 descriptor, reads each WrapperMessage the phone
 * writes and answers with notifications (bind status, status reports, Wi-Fi scan and connect, OTA
 * results). Its state (bound account, settings it was sent, saved networks, firmware) stays in
 * memory. Answers are posted to the main looper, one notification per message.
 */
public class GlassesStandIn {
    public static final UUID SERVICE = UUID.fromString("0000FFF7-0000-1000-8000-00805F9B34FB");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000FFF8-0000-1000-8000-00805F9B34FB");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final String address;
    public String name;
    public final String sn;
    public String model = "PG-1";
    public String systemVersion = "V1.0.9";
    public String appVersion = "109";
    public String macAddress = "A0:B1:C2:D3:E4:F5";
    public int battery = 80;
    public boolean charging = true;
    /** Storage in megabytes, as the phone reads it: 32 GB, 4 GB of it used. */
    public int totalMemory = 32768;
    public int usedMemory = 4096;
    public int fileCount = 3;
    public int volume = 8;
    public int workState;
    public int lowpowerState;
    public boolean blueMusic;
    public boolean aiAudio;
    public int leftButtonCmd;

    /** User id of the account the glasses are bound to; empty when unbound. */
    public String boundAccount = "";
    /** The last command of each type the phone sent. */
    public final Map<CommandType, DeviceCommand> settings = new LinkedHashMap<>();
    /** Every message the phone wrote, in order. */
    public final List<WrapperMessage> received = new ArrayList<>();

    /** Networks in range, with their real passwords. */
    public final Map<String, WifiNetwork> inRange = new LinkedHashMap<>();
    /** Networks the glasses were given a password for. */
    public final Map<String, String> savedNetworks = new LinkedHashMap<>();
    public boolean wifiOn = true;
    public String connectedSsid = "";

    /** A newer firmware the glasses offer when asked; empty for none. */
    public String offeredVersion = "";
    public List<String> releaseNotes = new ArrayList<>();
    /** Makes the next download fail with status 102. */
    public boolean failDownload;
    /** Makes the install fail with status 107; the old firmware stays. */
    public boolean failInstall;
    /** How much of the offered firmware the glasses hold, in percent; it grows 25 a step while downloading. */
    public int downloadedPercent;
    private boolean downloading;

    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public BluetoothGattCallback phone;
    public BluetoothGattCharacteristic characteristic;
    public boolean linked;
    /** The files the glasses push to the phone when it asks for a connection. */
    public final GlassesFilePusher files = new GlassesFilePusher();
    private final Handler main = new Handler(Looper.getMainLooper());

    public GlassesStandIn(String address, String name, String sn) {
        this.address = address;
        this.name = name;
        this.sn = sn;
    }

    public void addNetwork(String ssid, String password, int frequency) {
        inRange.put(ssid, WifiNetwork.newBuilder().setSsid(ssid).setPassword(password)
                .setSignalStrength(-40).setFrequency(frequency).build());
    }

    /**
     * Switches the phone's Bluetooth on and starts advertising: the next scan filtered on SERVICE
     * finds the glasses, and connecting to them reaches this stand-in.
     */
    public void powerOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, System.nanoTime()));
    }

    /** Flags, the complete 128-bit service list and the complete local name. */
    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(17);
        out.write(0x07);
        long lsb = SERVICE.getLeastSignificantBits(), msb = SERVICE.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            out.write((int) (lsb >>> (8 * i)));
        }
        for (int i = 0; i < 8; i++) {
            out.write((int) (msb >>> (8 * i)));
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    /** Called by the device shadow inside connectGatt: offers the service, then accepts the link. */
    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        phone = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        main.post(() -> shadow.notifyConnection(address));
    }

    /** The glasses drop the link (out of range, restart). */
    public void dropLink() {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.notifyDisconnection(address);
    }

    /** The glasses ask the phone to ring. */
    public void ringPhone() {
        send(MessageType.MUSIC_COMMAND, ByteString.EMPTY);
    }

    /** Every command of this type the phone sent, oldest first. */
    public List<DeviceCommand> commands(CommandType type) {
        List<DeviceCommand> out = new ArrayList<>();
        for (WrapperMessage message : received) {
            if (message.getType() == MessageType.DEVICE_COMMAND) {
                try {
                    DeviceCommand command = DeviceCommand.parseFrom(message.getPayload());
                    if (command.getCommandType() == type) {
                        out.add(command);
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    /** Sees what the phone writes and forwards every callback to the phone's own. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            linked = newState == BluetoothProfile.STATE_CONNECTED;
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            phone.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] bytes = c.getValue();
            phone.onCharacteristicWrite(g, c, status);
            // Each write is read on its own as one whole WrapperMessage; writes are never joined,
            // so a message the phone splits across several writes is not put back together here.
            receive(bytes);
        }
    }

    private void receive(byte[] bytes) {
        try {
            WrapperMessage message = WrapperMessage.parseFrom(bytes);
            received.add(message);
            switch (message.getType()) {
                case DEVICE_COMMAND:
                    onCommand(DeviceCommand.parseFrom(message.getPayload()), message.getDeviceId());
                    break;
                case QUERY_DEVICE_STATUS_REQUEST:
                    onQuery(QueryDeviceStatusRequest.parseFrom(message.getPayload()));
                    break;
                case WIFI_SCAN_RESPONSE:
                    onWifi(WifiScanResponse.parseFrom(message.getPayload()));
                    break;
                case UPGRADE_COMMAND:
                    onUpgrade(UpgradeCommand.parseFrom(message.getPayload()));
                    break;
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException("The phone wrote a frame that is no WrapperMessage: " + Arrays.toString(bytes), e);
        }
    }

    private void onCommand(DeviceCommand command, String account) {
        settings.put(command.getCommandType(), command);
        switch (command.getCommandType()) {
            case BIND_DEVICE:
                if (boundAccount.isEmpty() || boundAccount.equals(account)) {
                    boundAccount = account;
                    report(DeviceStatus.newBuilder().setBindStatus(bindStatus(true, 1)));
                } else {
                    report(DeviceStatus.newBuilder().setBindStatus(bindStatus(true, 2)));
                }
                break;
            case UNBIND_DEVICE:
                boundAccount = "";
                report(DeviceStatus.newBuilder().setBindStatus(bindStatus(false, 1)));
                break;
            case SET_VOLUME:
                volume = command.getVolumeSetting().getVolume();
                break;
            case SET_AUDIO_TYPE:
                aiAudio = command.getAudioTypeSetting().getIsAi();
                break;
            case SET_CUSTOM_BUTTON:
                if (command.getCustomButtonConfig().getTypeValue() == ButtonType.BUTTON_LEFT_VALUE) {
                    leftButtonCmd = command.getCustomButtonConfig().getCmdValue();
                }
                break;
            case SET_LOWPOWER:
                lowpowerState = command.getLowpowerSetting().getEnableLowpower() ? 1 : 0;
                break;
            case SET_WORK:
                workState = command.getWorkSetting().getWorkStatus();
                break;
            case SET_DEVICE_NAME:
                name = command.getDeviceName().getName();
                break;
            case REQUEST_CONNECTION:
                files.push(command.getConnectionRequest(), sent -> fileCount = Math.max(0, fileCount - sent));
                break;
            default:
                break;
        }
    }

    private DeviceStatusOuterClass.DeviceBindStatus bindStatus(boolean binding, int status) {
        return DeviceStatusOuterClass.DeviceBindStatus.newBuilder().setIsBinding(binding).setStatus(status).setSn(sn).build();
    }

    private void onQuery(QueryDeviceStatusRequest request) {
        DeviceStatus.Builder status = DeviceStatus.newBuilder();
        switch (request.getRequestType()) {
            case BATTERY:
                status.setBatteryStatus(DeviceStatusOuterClass.BatteryStatus.newBuilder().setBatteryLevel(battery).setIsCharging(charging));
                break;
            case MEMORY:
                status.setStorageStatus(DeviceStatusOuterClass.StorageStatus.newBuilder().setTotalMemory(totalMemory).setUsedMemory(usedMemory));
                break;
            case FILE_COUNT:
                status.setFileStatus(DeviceStatusOuterClass.FileStatus.newBuilder().setFileCount(fileCount));
                break;
            case SYSTEM_VERSION:
                status.setSystemVersion(DeviceStatusOuterClass.VersionStatus.newBuilder().setVersion(systemVersion));
                break;
            case APP_VERSION:
                status.setAppVersion(DeviceStatusOuterClass.VersionStatus.newBuilder().setVersion(appVersion));
                break;
            case DEVICE_SN:
                status.setDeviceSn(DeviceStatusOuterClass.SNStatus.newBuilder().setSn(sn));
                break;
            case DEVICE_MODEL:
                status.setDeviceModel(DeviceStatusOuterClass.DeviceModel.newBuilder().setModel(model));
                break;
            case MAC_ADDRESS:
                status.setMacAddress(DeviceStatusOuterClass.MacAddressStatus.newBuilder().setMacAddress(macAddress));
                break;
            case GLASSES_STATE:
                status.setGlassesState(DeviceStatusOuterClass.GlassesState.newBuilder().setWorkState(workState)
                        .setNetworkState(connectedSsid.isEmpty() ? 0 : 1).setLowpowerState(lowpowerState).setBlueMusic(blueMusic));
                break;
            case GLASSES_VOLUME:
                status.setGlassesVolume(DeviceStatusOuterClass.GlassesVolume.newBuilder().setVolume(volume));
                break;
            case GLASSES_AUDIO_TYPE:
                status.setGlassesAudioType(DeviceStatusOuterClass.GlassesAudioType.newBuilder().setIsAi(aiAudio));
                break;
            case GLASSES_CUSTOM_BUTTON:
                status.setCustomButtonConfigs(DeviceStatusOuterClass.GlassesCustomBtnConfs.newBuilder()
                        .addConfig(DeviceStatusOuterClass.GlassesCustomBtnConf.newBuilder()
                                .setType(ButtonType.BUTTON_LEFT).setCmdValue(leftButtonCmd)));
                break;
            case WIFI_STATUS:
                status.setWifiStatus(DeviceStatusOuterClass.WifiStatus.newBuilder()
                        .setIsConnected(!connectedSsid.isEmpty()).setSsid(connectedSsid));
                break;
            default:
                return;
        }
        report(status);
    }

    private void report(DeviceStatus.Builder status) {
        send(MessageType.DEVICE_STATUS_REPORT, DeviceStatusReport.newBuilder().addData(status).build().toByteString());
    }

    private void onWifi(WifiScanResponse command) {
        switch (command.getWifiStatusCode()) {
            case SCANNING:
                if (!wifiOn) {
                    wifi(WifiStateCode.SCAN_FAILED, null);
                    return;
                }
                for (WifiNetwork network : inRange.values()) {
                    wifi(WifiStateCode.SCAN_SUCCESS, network.toBuilder().clearPassword().build());
                }
                wifi(WifiStateCode.SCAN_FINISHED, null);
                break;
            case SET_CONNECTION_WIFI:
                WifiNetwork wanted = command.getWifiNetworks(0);
                wifi(WifiStateCode.CONNECTING, null);
                WifiNetwork network = inRange.get(wanted.getSsid());
                if (wifiOn && network != null && network.getPassword().equals(wanted.getPassword())) {
                    savedNetworks.put(wanted.getSsid(), wanted.getPassword());
                    connectedSsid = wanted.getSsid();
                    wifi(WifiStateCode.CONNECTED, network.toBuilder().clearPassword().setIsConnected(true).build());
                } else {
                    wifi(WifiStateCode.CONNECTION_FAILED, null);
                }
                break;
            case SELECTING:
                if (!wifiOn) {
                    wifi(WifiStateCode.WIFI_OFF, null);
                } else if (connectedSsid.isEmpty()) {
                    wifi(WifiStateCode.DIS_CONNECTED, null);
                } else {
                    wifi(WifiStateCode.CONNECTED, inRange.get(connectedSsid).toBuilder().clearPassword().setIsConnected(true).build());
                }
                break;
            case DIS_CONNECTED:
                String ssid = command.getWifiNetworks(0).getSsid();
                savedNetworks.remove(ssid);
                if (ssid.equals(connectedSsid)) {
                    connectedSsid = "";
                    wifi(WifiStateCode.DIS_CONNECTED, null);
                }
                break;
            default:
                break;
        }
    }

    private void wifi(WifiStateCode code, WifiNetwork network) {
        WifiScanResponse.Builder response = WifiScanResponse.newBuilder().setWifiStatusCode(code);
        if (network != null) {
            response.addWifiNetworks(network);
        }
        send(MessageType.WIFI_SCAN_RESPONSE, response.build().toByteString());
    }

    private void onUpgrade(UpgradeCommand command) {
        switch (command.getCommandDataCase()) {
            case QUERY_VERSION:
                if (offeredVersion.isEmpty()) {
                    upgrade(UpgradeResult.newBuilder().setStatus(104).setVersion(systemVersion));
                } else {
                    upgrade(UpgradeResult.newBuilder().setStatus(105).setVersion(offeredVersion).addAllReleaseNotes(releaseNotes));
                }
                break;
            case START_PAUSE_DOWNLOAD:
                if (command.getStartPauseDownload().getIsPause()) {
                    downloading = false;
                    return;
                }
                if (failDownload) {
                    upgrade(UpgradeResult.newBuilder().setStatus(102).setVersion(offeredVersion));
                    return;
                }
                if (!downloading) {
                    downloading = true;
                    main.postDelayed(this::downloadStep, 500);
                }
                break;
            case START_UPGRADE:
                upgrade(UpgradeResult.newBuilder().setStatus(52).setVersion(offeredVersion));
                if (failInstall) {
                    upgrade(UpgradeResult.newBuilder().setStatus(107).setVersion(offeredVersion));
                    return;
                }
                systemVersion = offeredVersion;
                offeredVersion = "";
                downloadedPercent = 0;
                upgrade(UpgradeResult.newBuilder().setStatus(106).setVersion(systemVersion));
                break;
            default:
                break;
        }
    }

    /** One step of the download: 25 percent more every 500 ms until paused, unlinked or whole (51). */
    private void downloadStep() {
        if (!downloading || !linked) {
            downloading = false;
            return;
        }
        downloadedPercent = Math.min(100, downloadedPercent + 25);
        upgrade(UpgradeResult.newBuilder().setStatus(108).setVersion(offeredVersion).setProgressPercent(downloadedPercent));
        if (downloadedPercent < 100) {
            main.postDelayed(this::downloadStep, 500);
        } else {
            downloading = false;
            upgrade(UpgradeResult.newBuilder().setStatus(51).setVersion(offeredVersion).setProgressPercent(100));
        }
    }

    private void upgrade(UpgradeResult.Builder result) {
        send(MessageType.UPGRADE_COMMAND, UpgradeCommand.newBuilder().setUpgradeResult(result).build().toByteString());
    }

    /** One notification carrying one whole WrapperMessage, from the glasses' SN. */
    public void send(MessageType type, ByteString payload) {
        // The whole encoded message goes out in one notification whatever its size, while a
        // notification on a real BLE link carries at most the negotiated MTU minus 3 bytes.
        byte[] bytes = WrapperMessage.newBuilder().setType(type).setDeviceId(sn).setPayload(payload).build().toByteArray();
        main.post(() -> {
            if (linked) {
                phone.onCharacteristicChanged(gatt, characteristic, bytes);
            }
        });
    }
}

/*
 * Keeps one Bluetooth LE link to a peripheral that offers SERVICE_UUID with CHARACTERISTIC_UUID,
 * and moves messages both ways over that single characteristic. A scan filtered on the service
 * finds the device, and connectDevice or bondReceiver opens the connection. gattCallback then runs
 * a fixed chain: connect, then requestMtu, then onMtuChanged starts discovery, then
 * onServicesDiscovered writes the notification descriptor, then onDescriptorWrite sets isNotify
 * and starts sending. Outgoing objects are queued by enqueueMessage and written one at a time by
 * sendNextMessage, and each onCharacteristicWrite pulls the next one. Incoming bytes go to
 * MessageUtils.parseWrapperMessage, and link changes are pushed to DeviceStatusManager and the
 * "ble_state_update" event.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.util.Log;

import app.bus.EventBusClient;

import com.google.gson.Gson;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.utils.NLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BleManager {
    /**
     * Used three ways: as the scan filter, for the service lookup after discovery, and again
     * before every write, so the peripheral must advertise it and expose it.
     */
    public static final UUID SERVICE_UUID = UUID.fromString(
            "0000FFF7-0000-1000-8000-00805F9B34FB");

    public static final UUID CHARACTERISTIC_UUID = UUID.fromString(
            "0000FFF8-0000-1000-8000-00805F9B34FB");
    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to push notifications.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString(
            "00002902-0000-1000-8000-00805F9B34FB");
    /**
     * Filled by the first getInstance call, and the constructor has already run initBluetooth by
     * then.
     */
    public static BleManager instance;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bluetoothLeScanner;

    /**
     * The current connection. Both connect paths assign it, onMtuChanged assigns it again, and the
     * disconnect callbacks set it back to null.
     */
    public BluetoothGatt bluetoothGatt;
    public boolean isBluetoothEnabled;
    public Gson gson;
    public ScanCallback scanCallback;

    /**
     * Holds messages in FIFO order. Each one is converted to bytes only when its turn comes, and
     * every disconnect path empties the queue.
     */
    public Queue<Object> writeQueue = new LinkedList<>();
    /**
     * Set to true once a write has been started, and cleared in onCharacteristicWrite or when a
     * write cannot be started.
     */
    public boolean isWriting = false; // 是否正在写入数据
    /**
     * No message leaves the queue until the descriptor write has completed.
     */
    public boolean isNotify = false; // 是否已完成notify

    public BleManager() {
        initBluetooth();
    }

    /**
     * The null check has no lock around it, so every caller shares whichever instance is stored
     * first.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * 1.是否支持蓝牙 蓝牙是否已打开
     */
    public boolean isBluetoothEnabled() {

        // A null adapter means the device has no Bluetooth; this path returns without updating the
        // isBluetoothEnabled field.
        if (bluetoothAdapter == null) {
            Log.e("BleManager", "\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
            return false;
        }

        // 确保蓝牙已打开
        if (!bluetoothAdapter.isEnabled()) {
            isBluetoothEnabled = false;
        } else {
            Log.d("BleManager", "\u84dd\u7259\u5df2\u6253\u5f00");
            isBluetoothEnabled = true;
        }

        // The field caches the last answer, but callers in this class always call the method
        // rather than reading the field.
        return isBluetoothEnabled;
    }

    // 配对状态变化：配对成功后连接设备
    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If the extra is missing, the state defaults to BOND_NONE, so the broadcast is
                // reported as a failed pairing.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);

                if (bondState == BluetoothDevice.BOND_BONDED) {
                    Log.d("BleManager", "\u914d\u5bf9\u6210\u529f\uff0c\u5f00\u59cb\u8fde\u63a5\u8bbe\u5907: " + device.getAddress());
                    bluetoothGatt = device.connectGatt(App.context, false, gattCallback);
                    if (bluetoothGatt != null) {
                        // Asks for a short connection interval to speed up the message traffic
                        // that follows. Only the callback chain reports whether the connection
                        // actually came up.
                        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    } else {
                        EventBusClient.getEvent("ble_state_update").post(false);
                    }

                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    Log.e("BleManager", "\u914d\u5bf9\u5931\u8d25\u6216\u5df2\u53d6\u6d88");

                    EventBusClient.getEvent("ble_state_update").post(false);
                }
            }
        }
    };
    /**
     * Both connect paths share this callback, so its flags and queue handling apply to whichever
     * device is connected.
     */
    public BluetoothGattCallback gattCallback =
            new BluetoothGattCallback() {

                // 通知接收消息
                @Override
                public void onCharacteristicChanged(
                        BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                    Log.d("BleManager", "\u901a\u77e5\u6d88\u606f\u63a5\u6536\u5230\u6d88\u606f:  \u6d88\u606f\u957f\u5ea6\uff1a" + value.length);
                    MessageUtils.parseWrapperMessage(value);
                }

                // 通知接收消息（旧接口）
                @Override
                public void onCharacteristicChanged(
                        BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    Log.d("BleManager", "\u901a\u77e5\u6d88\u606f\u63a5\u6536\u5230\u6d88\u606f:  \u6d88\u606f\u957f\u5ea6\uff1a" + characteristic.getValue().length);
                    MessageUtils.parseWrapperMessage(characteristic.getValue());
                }

                // 主动向外取数据时，的返回数据
                @Override
                public void onCharacteristicRead(
                        BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    Log.d("BleManager", "\u4e3b\u52a8\u8bfb\u53d6\u63a5\u6536\u5230\u6d88\u606f ");
                    // 检查读取是否成功
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        MessageUtils.parseWrapperMessage(characteristic.getValue());
                    }
                }

                // 写入消息的响应回调
                @Override
                public void onCharacteristicWrite(
                        BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    // Cleared before the status check so that sendNextMessage can start again. On
                    // failure, disconnectGatt empties the queue first, so the sendNextMessage call
                    // below finds nothing to send and returns.
                    isWriting = false;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Log.d("BleManager", "\u6d88\u606f\u5199\u5165\u6210\u529f");
                    } else {
                        Log.e("BleManager", "\u6d88\u606f\u5199\u5165\u5931\u8d25\uff0c\u72b6\u6001: " + status);
                        disconnectGatt();
                    }
                    // 无论成功或失败，发送下一条消息
                    sendNextMessage();
                }

                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

                    // 已连接：先请求 MTU，MTU 回调后再发现服务
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        Log.d("BleManager", "\u8bbe\u5907\u5df2\u8fde\u63a5\uff0cMAC \u5730\u5740: " + gatt.getDevice().getAddress() + "\uff0c\u5f00\u59cb\u53d1\u73b0\u670d\u52a1...");
                        // 517 is the largest ATT MTU Android lets a client request. Service
                        // discovery waits for onMtuChanged so that it always runs after the MTU is
                        // settled.
                        gatt.requestMtu(517);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        Log.d("BleManager", "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a51");
                        // Takes the same lock as sendNextMessage and enqueueMessage, so a send
                        // running at the same time never sees the flags half reset.
                        synchronized (BleManager.this) {
                            isNotify = false;
                            writeQueue.clear(); // 清空队列
                            isWriting = false; // 重置状态
                        }
                        // 清除上一个设备的缓存，以便扫描出当前设备的服务
                        refreshGattCache();
                        // The callback's gatt is closed first. The field, which normally refers to
                        // the same connection, is then disconnected, closed and cleared.
                        gatt.close();
                        if (bluetoothGatt != null) {
                            bluetoothGatt.disconnect();
                            bluetoothGatt.close();
                            bluetoothGatt = null;
                        }
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleConnection(false);
                        EventBusClient.getEvent("ble_state_update").post(false);
                    } else {
                        Log.d("BleManager", "\u8bbe\u5907\u5df2\u65ad\u5f00\u8fde\u63a52");
                        isNotify = false;
                        writeQueue.clear(); // 清空队列
                        isWriting = false; // 重置状态
                        refreshGattCache();
                        gatt.close();
                        bluetoothGatt = null;

                        DeviceStatusManager.getInstance().getDeviceStatus().setBleConnection(false);
                        EventBusClient.getEvent("ble_state_update").post(false);
                    }
                }

                //服务端配置结果的回调 也就是启用通知结果的回调
                @Override
                public void onDescriptorWrite(
                        BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    // Set even when status reports a failure, so sending starts whatever the
                    // descriptor write's outcome.
                    isNotify = true;
                    Log.d("BleManager", "onDescriptorWrite \u53ef\u4ee5\u5199\u5165\u4fe1\u606f\u4e86");
                    // Messages queued before notifications were ready have been waiting until now.
                    // This sends the first one, and each write callback then sends the next.
                    if (!isWriting) {
                        sendNextMessage(); // 开始发送队列中的第一条消息
                    }
                }

                // MTU 修改结果回调，无论成功与否随后开始发现服务
                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // MTU 设置成功，可以开始服务发现
                        Log.d("BleManager", "MTU \u5df2\u66f4\u6539\u4e3a: " + mtu);
                        // Assigned on both branches, so the field refers to this callback's
                        // connection before discovery starts. Writes later look the service up
                        // through the field.
                        bluetoothGatt = gatt;
                        bluetoothGatt.discoverServices();
                    } else {
                        Log.e("BleManager", "MTU \u66f4\u6539\u5931\u8d25\uff0c\u72b6\u6001: " + status);
                        // Discovery still proceeds with the default MTU.
                        bluetoothGatt = gatt;
                        bluetoothGatt.discoverServices();
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {

                    // The link is reported as up after any successful discovery, even if the
                    // lookups below fail. In that case isNotify stays false and queued messages
                    // are never sent.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // 成功发现服务
                        Log.d("BleManager", "\u670d\u52a1\u53d1\u73b0\u6210\u529f\uff0c\u72b6\u6001: " + status);

                        //服务发现后要做的就是找到特征值 否则无法使用

                        if (gatt != null) {
                            //通过SERVICE_UUID获取服务
                            BluetoothGattService service = gatt.getService(getServiceUuid());
                            if (service != null) {
                                //通过CHARACTERISTIC_UUID 获取notify
                                final BluetoothGattCharacteristic characteristic = service.getCharacteristic(getCharacteristicUuid());
                                if (characteristic != null) {
                                    // 启用本地通知
                                    boolean notificationEnabled = gatt.setCharacteristicNotification(characteristic, true);//true 本地开启
                                    if (notificationEnabled) {
                                        // 配置描述符
                                        BluetoothGattDescriptor descriptor =
                                                characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID);
                                        if (descriptor != null) {
                                            boolean isok = descriptor.setValue(
                                                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                            if (isok) {
                                                // The boolean result is ignored; completion or
                                                // failure arrives in onDescriptorWrite.
                                                gatt.writeDescriptor(descriptor); //远端开启，通知结果在外抛出
                                                Log.d("BleManager", "\u63cf\u8ff0 UUID :" + descriptor.getUuid().toString());
                                            }

                                        } else {
                                            Log.e("BleManager", "\u672a\u627e\u5230\u63cf\u8ff0\u7b26 CLIENT_CHARACTERISTIC_CONFIG_UUID");
                                        }
                                    }
                                    Log.d("BleManager", "startRead: \u76d1\u542c\u63a5\u6536\u901a\u77e5\u6570\u636e\u5f00\u59cb");
                                } else {
                                    Log.e("BleManager", "\u672a\u627e\u5230\u7279\u5f81 CHARACTERISTIC_UUID");
                                }
                            } else {
                                Log.e("BleManager", "\u672a\u627e\u5230\u670d\u52a1 SERVICE_UUID");
                            }
                        }

                        DeviceStatusManager.getInstance().getDeviceStatus().setBleConnection(true);

                        EventBusClient.getEvent("ble_state_update").post(true);
                    } else {
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleConnection(false);

                        EventBusClient.getEvent("ble_state_update").post(false);
                        Log.e("BleManager", "\u670d\u52a1\u53d1\u73b0\u5931\u8d25\uff0c\u72b6\u6001: " + status);
                    }
                }
            };

    /**
     * 初始化bluetoothAdapter bluetoothLeScanner
     */
    public void initBluetooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth. getBluetoothLeScanner
        // returns null while the adapter is off, which is why startScan re-initialises.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothLeScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;

        gson = new Gson();
        // Resets the write flag so that a fresh instance never starts out blocked.
        isWriting = false;
    }

    // 设置扫描回调
    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        // Stops here when the adapter is missing or switched off, and no event is posted in that
        // case.
        if (!isBluetoothEnabled()) {
            NLog.d("BleManager", "\u84dd\u7259\u672a\u5f00\u542f\uff0c\u65e0\u6cd5\u626b\u63cf");
            return;
        }

        // Only peripherals that advertise SERVICE_UUID reach the scan callback.
        List<ScanFilter> scanFilters = new ArrayList<>();
        scanFilters.add(
                new ScanFilter.Builder()
                        .setServiceUuid(
                                new ParcelUuid(
                                        SERVICE_UUID)) // 使用 128 位 UUID
                        .build());

        // A report delay of 0 delivers each result as soon as it arrives instead of in batches.
        // CALLBACK_TYPE_ALL_MATCHES reports every advertisement, not just the first one seen.
        ScanSettings scanSettings =
                new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setReportDelay(0)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build();
        // The scanner is null after release or when the adapter was off at construction, so it is
        // fetched again here.
        if (bluetoothLeScanner == null) {
            initBluetooth();
        }
        // Without a callback set through setScanCallback there is nowhere to report results, so
        // failure is broadcast instead.
        if (scanCallback != null) {
            bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
            NLog.d("BleManager", "\u5f00\u59cb\u626b\u63cf BLE \u8bbe\u5907...");
        } else {
            EventBusClient.getEvent("ble_state_update").post(false);
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (bluetoothLeScanner != null) {
            try {
                // The exception is caught and only logged, so a stop that fails, for example with
                // the adapter off, does not reach the caller.
                bluetoothLeScanner.stopScan(scanCallback);
                Log.d("BleManager", "\u505c\u6b62\u626b\u63cf BLE \u8bbe\u5907...");
            } catch (Exception e) {
                Log.d("BleManager", "\u505c\u6b62\u626b\u63cf BLE \u8bbe\u5907..." + e.getMessage());
            }
        } else {
            Log.d("BleManager", "\u505c\u6b62\u626b\u63cf BLE \u8bbe\u5907...bluetoothLeScanner is null");
        }
    }

    /**
     * 连接ble设备
     */
    public void connectDevice(BluetoothDevice device) {
        Log.d("BleManager", "\u8bbe\u5907\uff0c\u5f00\u59cb\u8fde\u63a5");
        // Passing false for autoConnect makes a direct, one-off connection attempt. TRANSPORT_LE
        // keeps a dual-mode device on LE rather than classic Bluetooth.
        bluetoothGatt = device.connectGatt
                (App.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);

        if (bluetoothGatt != null) {
            bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        } else {
            EventBusClient.getEvent("ble_state_update").post(false);
        }
    }

    /**
     * 手机断开连接
     */
    public synchronized void disconnectGatt() {
        isNotify = false;
        writeQueue.clear(); // 清空队列
        isWriting = false; // 重置状态
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            Log.d("BleManager", "\u5df2\u65ad\u5f00\u5e76\u5173\u95ed\u8fde\u63a5");
        }
    }

    /**
     * Setting the scanner to null makes the next startScan fetch it again through initBluetooth.
     */
    public synchronized void release() {
        writeQueue.clear(); // 清空队列
        isWriting = false; // 重置状态
        isNotify = false;
        disconnectGatt();
        stopScan();
        bluetoothLeScanner = null;
    }

    /**
     * Sends at most one message per call. It waits while a write is in flight, the queue is empty
     * or notifications are not yet enabled. If it cannot send and the backlog is over 20, the link
     * is dropped: for example, with notifications still off and 21 messages queued, disconnectGatt
     * discards all 21.
     */
    public final synchronized void sendNextMessage() {
        if (isWriting || writeQueue.isEmpty() || !isNotify) {
            Log.d("BleManager", "\u6b63\u5728\u5728\u5199\u5165\u6d88\u606f onDescriptorWrite\uff1a " + isNotify + " isWriting:" + isWriting + " messageSize:" + writeQueue.size());
            if (writeQueue.size() > 20) {
                disconnectGatt();
            }
            return;
        }

        isWriting = true; // 标记正在写入
        // The message leaves the queue before any of the checks below. If a check or the write
        // fails, that message is lost rather than put back.
        Object data = writeQueue.poll(); // 获取并移除队列中的第一条消息
        // Only reachable if null itself was enqueued, because the queue was already found to be
        // non-empty.
        if (data == null) {
            Log.e("BleManager", "data \u6570\u636e\u4e3a\u7a7a");
            isWriting = false;
            return;
        }

        if (bluetoothGatt != null && SERVICE_UUID != null && CHARACTERISTIC_UUID != null) {
            BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
                if (characteristic != null) {

                    //特征值的属性测试，获取特征的状态看是否支持写入
                    int properties = characteristic.getProperties();
                    //BluetoothGattCharacteristic.PROPERTY_WRITE     可以写，可以写入新值
                    //BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE，写入时不需要返回值
                    if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE |
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                        Log.e("BleManager", "\u7279\u6027\u4e0d\u652f\u6301\u5199\u5165");
                        isWriting = false;
                        return;
                    }

                    // MessageUtils turns the queued object into the bytes that are written.
                    byte[] valueToWrite = MessageUtils.buildAndWrapMessage(data);
                    characteristic.setValue(valueToWrite);

                    // 写入消息到设备
                    if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                        Log.e("BleManager", "writeCharacteristic returned false");
                        isWriting = false;
                        return;
                    }
                    Log.d("BleManager", "\u53d1\u9001\u6d88\u606f: " + data);
                } else {
                    Log.e("BleManager", "\u83b7\u53d6\u7279\u6027\u5931\u8d25");
                    isWriting = false;
                }
            } else {
                Log.e("BleManager", "\u83b7\u53d6\u670d\u52a1\u5931\u8d25");
                isWriting = false;
            }
        } else {
            Log.e("BleManager", "bluetoothGatt \u6216 UUID \u65e0\u6548");
            isWriting = false;
        }
    }

    /**
     * 刷新gatt缓存
     * 返回是否清除成功
     *
     */
    public boolean refreshGattCache() {
        if (bluetoothGatt != null) {
            BluetoothGatt localBluetoothGatt = bluetoothGatt;
            Method localMethod = null;
            try {
                localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    return ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Queues the message and tries at once to send. If the link is busy or not ready, the message
     * waits for a later write or descriptor callback.
     */
    public synchronized void enqueueMessage(Object message) {
        writeQueue.offer(message); // 将消息添加到队列
        Log.d("BleManager", "\u6d88\u606f\u5df2\u52a0\u5165\u961f\u5217: " + message);
        sendNextMessage(); // 尝试开始发送队列中的消息
    }

    public static UUID getServiceUuid() {
        return SERVICE_UUID;
    }

    public static UUID getCharacteristicUuid() {
        return CHARACTERISTIC_UUID;
    }
}

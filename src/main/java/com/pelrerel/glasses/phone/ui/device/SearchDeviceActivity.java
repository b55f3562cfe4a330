/*
 * Scans for BLE devices through the BleManager singleton and lists each new address in a
 * DeviceListDialog. From the dialog, picking a device opens BindGlassFiveActivity with its
 * DeviceEntity, and skipping opens MainActivity; if no address is found within 10 seconds,
 * NoDeviceFindActivity opens. Each scan result re-arms a 2-second handler message that calls
 * startScan again. The activity installs scanCallback in the shared BleManager and clears it
 * before leaving. onDestroy clears it only if it is still the installed callback, so a callback
 * set by another screen survives. Bluetooth enable (request 1) and reset (request 2) both lead
 * back to onActivityResult, which restarts the scan on RESULT_OK.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.databinding.ActivitySearchDeviceBinding;
import com.pelrerel.glasses.phone.entity.DeviceEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import dialogs.DeviceListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ble.BleManager;

public class SearchDeviceActivity extends BaseActivity {
    public ActivitySearchDeviceBinding binding;

    /**
     * The same list object is passed to every dialog built by createBindDialog, including one
     * rebuilt after deviceListDialog was nulled.
     */
    public ArrayList<DeviceEntity> devices = new ArrayList<>();
    public DeviceListDialog deviceListDialog;
    /**
     * Keyed by address to drop repeated scan results. Its emptiness decides the 10-second outcome.
     * It is kept while another screen is open, as the devices stay listed in the dialog.
     */
    public HashMap foundAddresses = new HashMap<String, String>();

    /**
     * Any message restarts the scan; only what=1 is ever sent, and the no-arg Handler binds to the
     * main looper because fields are initialised on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Covers the gap between finish() and onDestroy, where a pending message could
            // otherwise restart a scan for a closing screen.
            if(SearchDeviceActivity.this.isFinishing()){
                return;
            }
            NLog.d("SearchDeviceActivity", "重新扫描3");
            BleManager.getInstance().startScan();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before initBluetooth and before scanCallback is installed in initView.
        BleManager.getInstance().disconnectGatt();
        BleManager.getInstance().initBluetooth();
        foundAddresses.clear();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending rescan so it cannot fire after destruction.
        handler.removeMessages(1);
        if (BleManager.getInstance().scanCallback == scanCallback) {
            // Stops and clears only when the callback is still ours, since a following screen may
            // already have installed its own.
            BleManager.getInstance().stopScan();
            BleManager.getInstance().setScanCallback(null);
        }
        deviceListDialog = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        setActionBarClose(true);

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //10秒进入没有找到连接的页面,有的话则显示列表
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SearchDeviceActivity.this.isFinishing()){
                    return;
                }
                BleManager.getInstance().stopScan();
                if (foundAddresses.isEmpty()) {
                        Intent intent = new Intent(SearchDeviceActivity.this, NoDeviceFindActivity.class);
                        startActivity(intent);
                        finish();
                }
            }
        }, 10000);

        // The dialog is built before the callback is installed, so early results normally find it
        // non-null.
        createBindDialog();
        BleManager.getInstance().setScanCallback(scanCallback);
        if(BleManager.getInstance().isBluetoothEnabled()) {
            BleManager.getInstance().startScan();
        }else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The system enable prompt answers through onActivityResult, which starts the scan if
            // Bluetooth is on.
            startActivityForResult(enableBtIntent, 1);
        }

        binding.tvNotFindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning stops and the callback is cleared while ResetDeviceActivity is open;
                // its constant RESULT_OK brings both back through onActivityResult.
                BleManager.getInstance().stopScan();
                BleManager.getInstance().setScanCallback(null);
                Intent intent = new Intent(SearchDeviceActivity.this, ResetDeviceActivity.class);
                startActivityForResult(intent, 2);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so the enable-Bluetooth return and the reset-screen return
        // are handled alike.
        if(resultCode == RESULT_OK) {
            if(BleManager.getInstance().isBluetoothEnabled()) {
                BleManager.getInstance().setScanCallback(scanCallback);
                BleManager.getInstance().startScan();
            }
        }
    }

    public ScanCallback scanCallback = new ScanCallback () {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            if(SearchDeviceActivity.this.isFinishing()){
                return;
            }
            android.bluetooth.BluetoothDevice device = result.getDevice();
            Log.d("SearchDeviceActivity", "发现设备: " + device.getName() + " - " + device.getAddress());
            Log.d("SearchDeviceActivity", "发现设备: " + device.getName() + " - " + device.getAddress());
            // Deduplicates by address: an address seen five times adds one dialog entry, but every
            // sighting still re-arms the rescan below.
            if(!foundAddresses.containsKey(device.getAddress())){
                DeviceEntity deviceEntity = new DeviceEntity();
                foundAddresses.put(device.getAddress(), device.getAddress());
                deviceEntity.bluetoothDevice = result.getDevice();
                deviceEntity.name = result.getDevice().getName();

                // deviceListDialog is nulled in onDestroy, so it is rebuilt if needed. It is shown on the
                // first new device.
                if(deviceListDialog == null) {
                    createBindDialog();
                }
                // Shown on the first new device and re-shown if it was dismissed meanwhile.
                if(!deviceListDialog.isShowing() && !SearchDeviceActivity.this.isFinishing()) {
                    deviceListDialog.show();
                }
                deviceListDialog.addDevice(deviceEntity);
            }
            NLog.d("SearchDeviceActivity", "重新扫描");
            // Removing before sending debounces the restart: while results keep arriving it is
            // pushed back, so startScan runs 2 s after the most recent result.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000l);
        }
        @Override
        public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
            // Batched results are only logged; they never reach the dialog or foundAddresses.
            Log.d("SearchDeviceActivity", "重新扫描2:  - " + results.size());
        }
        @Override
        public void onScanFailed(int errorCode) {
            Log.e("SearchDeviceActivity", "扫描失败，错误代码: " + errorCode);
        }
    };

    /**
     * Builds a fresh dialog over the shared devices list; selecting a device or pressing cancel
     * both stop scanning and clear the callback before leaving, so no later result reaches a
     * finishing activity.
     */
    public final void createBindDialog() {
        deviceListDialog = new DeviceListDialog.Builder(this)
            .setTitle(getString(R.string.check_bind_device))
            .setDevices(devices)
            .setCallback(new ICommonCallback<DeviceEntity>() {
                @Override
                public void callback(DeviceEntity data) {
                    onDeviceSelected(data);
                }

                public void onDeviceSelected(DeviceEntity device){
                    BleManager.getInstance().stopScan();
                    BleManager.getInstance().setScanCallback(null);
                    Intent intent = new Intent(SearchDeviceActivity.this, BindGlassFiveActivity.class);
                    // The receiving screen must read the device with this same key.
                    intent.putExtra("blutoth_device", device);
                    startActivity(intent);
                    finish();

                }
            })
            .setOkText(getString(R.string.binding))
            .setCancelText(getString(R.string.tiaoguo))
            .setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel skips binding and goes to MainActivity, finishing this search screen.
                    BleManager.getInstance().stopScan();
                    BleManager.getInstance().setScanCallback(null);
                    Intent intent = new Intent(SearchDeviceActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            })
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .build();
    }
}

/*
 * Drives a glasses firmware update from the phone. It sends upgrade commands over Bluetooth
 * through BleManager's message queue, shows a download stage and then an install stage, and reacts
 * to OTA status codes arriving on the ota_message channel. The starting stage comes from the
 * OTAVsersonInfo passed in the intent. Each status received is saved as JSON under ota_state_info
 * plus the device serial, and that entry is removed when the user leaves by back press, back arrow
 * or close. A 20-second timeout covers the wait for the first status, and while the screen is open
 * it rescans for and reconnects to the same-named device when Bluetooth drops.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.google.gson.Gson;
import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityDownloadFirmwareBinding;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.StartOrPauseDownload;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.StartUpgrade;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass.UpgradeCommand;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.OtaUtils;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import app.ble.BleManager;

/**
 * 下载固件升级弹窗
 */
public class DownloadFirmwareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from the otaVsersonInfo intent extra. onCreate dereferences it, so starting this
     * screen without that extra fails.
     */
    public OTAVsersonInfo versionInfo;
    public ActivityDownloadFirmwareBinding binding;
    /**
     * Holds at most one live error dialog, because showErrorDialog dismisses the previous one
     * before replacing it.
     */
    public CommonDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadFirmwareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        versionInfo = (OTAVsersonInfo) getIntent().getSerializableExtra("otaVsersonInfo");

        // The callback is enabled from the start; back press discards this device's saved OTA
        // state and then closes the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed","handleOnBackPressed");
                WtContextSpUtil.getDefault().remove("ota_state_info" + DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Status updates from the glasses. Codes not listed below are saved but otherwise ignored.
        EventBusClient.getEventTyped("ota_message", OTAVsersonInfo.class).observe(this, new EventObserver<OTAVsersonInfo>() {
            @Override
            public void dispatchValue(OTAVsersonInfo event) {
                // Any status at all cancels the timeout. It is never re-posted, so the 20-second
                // window only covers silence before the first reply.
                MainHandler.get().removeCallbacks(timeoutTask);

                String json = new Gson().toJson(event);
                // Saved on every status before dispatch, keyed by device serial, so the last state
                // stays stored for this device until an exit path removes it.
                WtContextSpUtil.getDefault().put("ota_state_info" + DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn(), json);
                int stateCode = event.stateCode;

                // 108 moves the bar to event.progress. 52 needs nothing. 51 sends the install
                // command and shows the install stage. The listed error codes each open the dialog
                // with their own message, 110 and 112 return to MainActivity, and 111 just closes.
                if (stateCode == 108) {
                    //下载中
                    binding.downProgress.setProgress(event.progress);

                } else if (stateCode == 52) {
                    //无需处理

                } else if (stateCode == 51) {
                    //固件升级  开始安装

                    UpgradeCommand.Builder commandBuilder = UpgradeCommand.newBuilder();
                    // Same start-upgrade command that onCreate sends for an initial 51, carrying
                    // an empty version string.
                    StartUpgrade startUpgrade = StartUpgrade.newBuilder()
                            .setVersion("")
                            .build();
                    commandBuilder.setStartUpgrade(startUpgrade);
                    BleManager.getInstance().enqueueMessage(commandBuilder.build());

                    showInstallFinished();
                } else if (stateCode == 103| stateCode == 102) {
                    // 103 and 102 share the generic download-failure text, which the dialog also
                    // uses as its title.
                    showErrorDialog(getString(R.string.error_down_fail));

                } else if (stateCode == 110 | stateCode == 112) {
                    // finish only marks the activity to close, so the MainActivity start below
                    // still runs in this same call.
                    finish();
                    Intent intent = new Intent(DownloadFirmwareActivity.this, MainActivity.class);
                    startActivity(intent);
                } else if (stateCode == 13 ) {
                    showErrorDialog(getString(R.string.error_invalid_file));
                } else if (stateCode == 16 ) {
                    showErrorDialog(getString(R.string.error_insufficient_memory));
                } else if (stateCode == 17 ) {
                    showErrorDialog(getString(R.string.error_insufficient_storage));
                } else if (stateCode == 18 ) {
                    showErrorDialog(getString(R.string.error_low_battery));
                } else if (stateCode == 1605 ) {
                    showErrorDialog(getString(R.string.error_package_mismatch));
                } else if (stateCode == 1606 ) {
                    showErrorDialog(getString(R.string.error_package_checksum_failed));
                } else if (stateCode == 111 ) {
                    // 111 closes the screen without opening MainActivity.
                    finish();
                }
            }
        });


        // Every connection change resets deviceFound so a later scan may connect again. Removing
        // any pending message before re-sending it collapses a burst of events into one action 500
        // ms after the last one.
        EventBusClient.getEventTyped("ble_state_update", Boolean.class).observe(this, new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean event) {
                deviceFound = false;
                if (event) {
                    // Connected: stops any reconnect scan, releases the callback, then has handler
                    // message 1 run OtaUtils.checkUpdate.
                    BleManager.getInstance().stopScan();
                    BleManager.getInstance().setScanCallback(null);
                    //强制检查升级一次
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // Disconnected: handler message 2 starts a scan after 500 ms.
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }
        });


        // The caller's status picks the starting stage. 51 sends the install command at once, 52
        // only shows the finished install stage, and any other code starts the download and arms
        // the timeout.
        int stateCode = versionInfo.stateCode;
        if (stateCode == 51) {
            //  开始安装
            UpgradeCommand.Builder commandBuilder = UpgradeCommand.newBuilder();
            StartUpgrade startUpgrade = StartUpgrade.newBuilder()
                    .setVersion("")
                    .build();
            commandBuilder.setStartUpgrade(startUpgrade);
            BleManager.getInstance().enqueueMessage(commandBuilder.build());
            showInstallFinished();
        } else if (stateCode == 52) {
            showInstallFinished();

        } else {
            //开始下载
            UpgradeCommand.Builder commandBuilder = UpgradeCommand.newBuilder();
            // isPause false starts the download; the right action-bar button later sends the same
            // message with true.
            StartOrPauseDownload startPauseDownload = StartOrPauseDownload.newBuilder()
                    .setIsPause(false)
                    .build();
            commandBuilder.setStartPauseDownload(startPauseDownload);
            BleManager.getInstance().enqueueMessage(commandBuilder.build());
            showDownloadingState();
            // Posted on the shared MainHandler and not on this class's handler, so onDestroy must
            // remove it separately.
            MainHandler.get().postDelayed(timeoutTask, 20000);
        }
    }

    /**
     * Wall-clock time of the last connect attempt, used to space attempts at least 1000 ms apart.
     */
    public long lastScanTime;
    /**
     * Set once a matching device is being connected, so further scan results are dropped until the
     * next ble_state_update clears it.
     */
    public boolean deviceFound = false;

    /**
     * Message 1 checks for updates and message 2 starts scanning. Both are dropped once the
     * activity is destroyed.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                return;
            }
            if (msg.what == 1) {
                OtaUtils.checkUpdate();
            } else if (msg.what == 2) {
                startBleScan();
            }
        }
    };

    /**
     * 下载超时
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Shows the timeout error; confirming it closes the screen.
            showErrorDialog(getString(R.string.ota_timeout));

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handlers are cleared so no delayed update check, scan or timeout dialog runs after
        // destruction.
        MainHandler.get().removeCallbacks(timeoutTask);
        handler.removeCallbacksAndMessages(null);
        // Clears the scan only when BleManager still holds this activity's callback, leaving a
        // scan registered by another screen alone.
        if (BleManager.getInstance().scanCallback == scanCallback) {
            BleManager.getInstance().stopScan();
            BleManager.getInstance().setScanCallback(null);
        }
        binding = null;
    }

    /**
     * The title is always the download-failure text, and the content appends the retry hint to the
     * given message.
     */
    public void showErrorDialog(String content) {
        if (errorDialog != null){
            errorDialog.dismiss();
        }
        errorDialog = new CommonDialog.Builder(DownloadFirmwareActivity.this)
                .setTitle(getString(R.string.error_down_fail))
                .setContent(content + getString(R.string.plesses_retry_alater))
                .setOkText(getString(R.string.queren))
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes both the dialog and this screen.
                        errorDialog.dismiss();
                        finish();
                    }
                }).setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build();
        errorDialog.show();
    }

    /**
     * Download stage. The right button reaches onClick, which pauses the download. The back arrow
     * sends no pause; it discards the saved state and opens MainActivity with show_index 4.
     */
    public final void showDownloadingState() {
        binding.actionBarBack.setVisibility(View.VISIBLE);
        binding.actionBarRight.setText(R.string.firmware_upgrade);
        binding.actionBarRight.setOnClickListener(this);
        binding.actionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WtContextSpUtil.getDefault().remove("ota_state_info" + DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
                finish();
                Intent intent = new Intent(DownloadFirmwareActivity.this, MainActivity.class);
                intent.putExtra("show_index", 4);
                startActivity(intent);
            }
        });

        binding.lineDownload.setVisibility(View.VISIBLE);

        binding.tvToast.setText(R.string.downloading_firmware);

        binding.tvInfo.setText(R.string.firmware_upgrade_notes);
    }

    /**
     * Install stage. The back arrow gives way to a close button, the bar is pinned at 100, and the
     * right button is rebound so it no longer reaches onClick's pause branch.
     */
    public final void showInstallFinished() {
        binding.actionBarBack.setVisibility(View.GONE);
        binding.actionBarClose.setVisibility(View.VISIBLE);
        binding.downProgress.setProgress(100);
        binding.actionBarRight.setText(R.string.go_home);
        // Go home does what the close button below does.
        binding.actionBarRight.setOnClickListener(v -> binding.actionBarClose.performClick());
        // Close discards the saved state and opens MainActivity with show_index 0.
        binding.actionBarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WtContextSpUtil.getDefault().remove("ota_state_info" + DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
                finish();
                Intent intent = new Intent(DownloadFirmwareActivity.this, MainActivity.class);
                intent.putExtra("show_index", 0);
                startActivity(intent);
            }
        });

        binding.lineDownload.setVisibility(View.GONE);

        binding.lineInstall.setVisibility(View.VISIBLE);

        binding.tvToast.setText(R.string.ota_update_install_toase);

        binding.tvInfo.setText(R.string.ota_update_install_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen while disconnected restarts scanning at once, without the 500 ms
        // delay the bus path uses.
        if (!DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            startBleScan();
        }
    }

    /**
     * Registers this activity's callback before starting; onDestroy later compares BleManager's
     * callback against it.
     */
    public final void startBleScan() {
        BleManager.getInstance().setScanCallback(scanCallback);
        BleManager.getInstance().startScan();
    }

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Drops the result if the screen is closing, a connect is already under way, less than
            // 1000 ms have passed since the last attempt, or the device is already connected.
            if (isFinishing()) {
                return;
            }
            if (deviceFound) {
                return;
            }
            // 重连时两次连接时间间隔要超过1秒
            if (System.currentTimeMillis() - lastScanTime < 1 * 1000) {
                return;
            }

            if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {

                return;
            }

            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            // Nameless results cannot match, because matching is done by name and not by address.
            if (device.getName() == null) {
                return;
            }
            // On a name match it records the time, blocks further results, stops scanning and
            // connects to that device.
            if (device.getName().equals(DeviceStatusManager.getInstance().getDeviceStatus().getDeviceName())) {
                NLog.d("DownloadFirmwareActivity", "发现设备: " + device.getName());
                lastScanTime = System.currentTimeMillis();
                deviceFound = true;
                BleManager.getInstance().stopScan();
                BleManager.getInstance().setScanCallback(null);
                BleManager.getInstance().connectDevice(device);
            }
        }
    };

    /**
     * Reached only through the right action-bar button while it is bound in the download stage. It
     * asks the glasses to pause the download and closes the screen, keeping the saved state.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_right) {
            UpgradeCommand.Builder commandBuilder = UpgradeCommand.newBuilder();
            StartOrPauseDownload startPauseDownload = StartOrPauseDownload.newBuilder()
                    .setIsPause(true)
                    .build();
            commandBuilder.setStartPauseDownload(startPauseDownload);
            BleManager.getInstance().enqueueMessage(commandBuilder.build());
            finish();
        }

    }

}

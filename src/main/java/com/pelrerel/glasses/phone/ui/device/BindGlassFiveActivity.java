/*
 * Drives the final binding step: it connects over BLE to the glasses passed in the intent, sends a
 * bind command once the link is up, and turns the status the glasses report into a server bind
 * request through DeviceViewModel. The "ble_state_update" event triggers the BIND_DEVICE command,
 * the "update_device" event carries the glasses' answer, and viewModel.result carries the server
 * outcome, which opens MyWifiActivity or MyWifiHomeActivity on success. Three layouts share the
 * screen: binding, activating and failure; the failure paths drop the GATT link and show the
 * failure layout. A 15-second timer forces that failure view unless the activity is already
 * finishing.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityBindGlassFiveBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.DeviceEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiHomeActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import app.ble.BleManager;

public class BindGlassFiveActivity extends BaseActivity {

    public ActivityBindGlassFiveBinding binding;
    public DeviceEntity deviceEntity;
    public DeviceViewModel viewModel;

    /**
     * init views.
     */
    private void initViews() {
        // Opens the reset-device screen and keeps this activity on the back stack.
        binding.resumeText.setOnClickListener(v -> {
            Intent intent = new Intent(BindGlassFiveActivity.this, ResetDeviceActivity.class);
            startActivity(intent);
        });
        if (deviceEntity != null && deviceEntity.bluetoothDevice != null) {
            // Appends the device's Bluetooth name to the failure explanation; this only runs when
            // an entity with a Bluetooth device was passed in.
            binding.bindFailText.setText(getText(R.string.bind_device_fail_info_two) + deviceEntity.bluetoothDevice.getName() + "。\n\n");
        }
        String longText = getString(R.string.bind_device_fail_info) + getString(R.string.bind_device_fail_info_huifu);
        SpannableString spanStr = new SpannableString(longText);
        // The first resource string is coloured white over [0, its length) and the appended one
        // green up to the end; with lengths 10 and 6, white covers 0–10 and green covers 10–16.
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 0, getString(R.string.bind_device_fail_info).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 定义前景色
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_green)), getString(R.string.bind_device_fail_info).length(), longText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 定义前景色
        binding.resumeText.setText(spanStr);
        viewModel.result.observe(this, deviceCodeResponse -> {
            // Code 1 is the only success value; both branches finish this screen, which makes the
            // pending 15-second timeout return early.
            if (deviceCodeResponse.code == 1) {//成功
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
                NLog.d("BindGlassFiveActivity", "设备绑定成功1");
                // 2: wifi已连接
                if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() == 2) {
                    NLog.d("BindGlassFiveActivity", "设备绑定成功 wifi已连接");
                    Intent intent = new Intent(this, MyWifiActivity.class);
                    intent.putExtra("isHome", true);
                    startActivity(intent);
                    finish();
                } else {
                    NLog.d("BindGlassFiveActivity", "设备绑定成功3");
                    Intent intent = new Intent(this, MyWifiHomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                // 解绑设备
                DeviceCommandOuterClass.DeviceCommand deviceCommand = DeviceCommandOuterClass.DeviceCommand.newBuilder()
                        .setCommandType(DeviceCommandOuterClass.CommandType.UNBIND_DEVICE)
                        .setDeviceUnbinding(DeviceCommandOuterClass.DeviceUnbinding.newBuilder()
                                .setUnbindingTypeValue(0)
                                .build())
                        .build();
                // Any other code undoes the binding on the glasses: an UNBIND_DEVICE command with
                // unbinding type 0 is queued over BLE before disconnectGatt is called below.
                BleManager.getInstance().enqueueMessage(deviceCommand);
                DeviceStatusManager.getInstance().resetBindState(0);
                // 绑定失败
                handleResultCode(deviceCodeResponse.code, deviceCodeResponse.message);
                BleManager.getInstance().disconnectGatt();
                binding.bindDeviceLayout.setVisibility(View.GONE);
                binding.activateDeviceLayout.setVisibility(View.GONE);
                binding.bindFailLayout.setVisibility(View.VISIBLE);
            }
        });
        // The glasses report their binding status through this event: 1 starts the server bind, 2
        // means the glasses are already bound, and any other value is handled as a failure.
        EventBusClient.getEventTyped("update_device", DeviceStatusData.class).observe(this, new EventObserver<DeviceStatusData>() {
            @Override
            public void dispatchValue(DeviceStatusData deviceStatusData) {
                handleDeviceStatus(deviceStatusData);
            }

            private void handleDeviceStatus(DeviceStatusData deviceStatusData) {
                if (deviceStatusData.getBindingStatus() == 1) {
                    // Before the server request, the glasses are told over BLE that Wi-Fi is in
                    // the SELECTING state; the server bind receives the MAC, serial and name the
                    // glasses reported.
                    MessageUtils.sendWifiStateCommand(null, WifiScanResponseOuterClass.WifiStateCode.SELECTING);
                    viewModel.bindDevice(deviceStatusData.getBleMac(), deviceStatusData.getDeviceSn(), deviceStatusData.getDeviceName());
                } else if (deviceStatusData.getBindingStatus() == 2) {
                    // Clears the device id in the shared DeviceStatusManager status before the
                    // link is dropped.
                    DeviceStatusManager.getInstance().getDeviceStatus().setDeviceId("");
                    BleManager.getInstance().disconnectGatt();
                    binding.bindDeviceLayout.setVisibility(View.GONE);
                    binding.activateDeviceLayout.setVisibility(View.GONE);
                    binding.bindFailLayout.setVisibility(View.VISIBLE);
                    // The dialog offers either closing this screen or going to reset the device;
                    // its text reads the name from the intent's device entity, so that entity must
                    // be non-null here.
                    CommonDialog dialog = new CommonDialog.Builder(BindGlassFiveActivity.this)
                            .setTitle(getString(R.string.device_binded))
                            .setContent(String.format(getString(R.string.device_binded_info), deviceEntity.bluetoothDevice.getName()))
                            .setOkText(getString(R.string.cancle))
                            .setOkListener(v -> {
                                finish();
                            })
                            .setCancelText(getString(R.string.reset_device))
                            .setCancelListener(v -> {
                                Intent intent = new Intent(BindGlassFiveActivity.this, ResetDeviceActivity.class);
                                startActivity(intent);
                                finish();
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .build();
                    dialog.show();
                } else {
                    DeviceStatusManager.getInstance().getDeviceStatus().setDeviceId("");
                    BleManager.getInstance().disconnectGatt();
                    binding.bindDeviceLayout.setVisibility(View.GONE);
                    binding.activateDeviceLayout.setVisibility(View.GONE);
                    binding.bindFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The 15000 ms timeout counts from initViews and is never cancelled, so it fires on every
        // path; isFinishing() is what stops it from overriding a screen that success or a dialog
        // button has already finished.
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                BleManager.getInstance().disconnectGatt();
                binding.bindDeviceLayout.setVisibility(View.GONE);
                binding.activateDeviceLayout.setVisibility(View.GONE);
                binding.bindFailLayout.setVisibility(View.VISIBLE);
            }
        }, 15000);
        // Retry starts again from device search and closes this screen.
        binding.retryText.setOnClickListener(v -> {
            Intent intent = new Intent(BindGlassFiveActivity.this, SearchDeviceActivity.class);
            startActivity(intent);
            finish();
        });
        // Without an entity there is nothing to connect to, so the failure layout is shown at once
        // and no connection is attempted.
        if (deviceEntity == null) {
            binding.bindDeviceLayout.setVisibility(View.GONE);
            binding.activateDeviceLayout.setVisibility(View.GONE);
            binding.bindFailLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The connection starts only after both observers and the timeout are registered, so the
        // BLE events it causes have listeners.
        BleManager.getInstance().connectDevice(deviceEntity.bluetoothDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindGlassFiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra key is spelled "blutoth_device" and must match the key the sending screen
        // uses; a missing extra gives null, which initViews handles.
        deviceEntity = getIntent().getParcelableExtra("blutoth_device");
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Registered before initViews starts the connection; true leads to sending the bind
        // command, false drops the GATT link.
        EventBusClient.getEventTyped("ble_state_update", Boolean.class).observe(this, new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean enabled) {
                handleBleState(enabled);
            }

            private void handleBleState(Boolean enabled) {
                // The work is posted to the main thread because it changes views.
                MainHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (enabled) {
                            // Stores the entity's Bluetooth name and address in the shared device
                            // status and shows the activating layout before the command goes out.
                            DeviceStatusManager.getInstance().getDeviceStatus().setDeviceName(deviceEntity.bluetoothDevice.getName());
                            DeviceStatusManager.getInstance().getDeviceStatus().setBleMac(deviceEntity.bluetoothDevice.getAddress());
                            binding.bindDeviceLayout.setVisibility(View.GONE);
                            binding.activateDeviceLayout.setVisibility(View.VISIBLE);
                            binding.bindFailLayout.setVisibility(View.GONE);
                            //发送绑定设备指令

                            String sessionId = AcountManager.getInstance().getUser().glassToken;
                            // A missing token is sent as an empty session id instead of skipping
                            // the command.
                            if (StringUtil.isEmpty(sessionId)) {
                                sessionId = "";
                            }
                            DeviceCommandOuterClass.DeviceCommand deviceCommand = DeviceCommandOuterClass.DeviceCommand.newBuilder()
                                    .setCommandType(DeviceCommandOuterClass.CommandType.BIND_DEVICE)
                                    .setDeviceBinding(DeviceCommandOuterClass.DeviceBinding.newBuilder()
                                            .setSessionId(sessionId)
                                            .build())
                                    .build();
                            BleManager.getInstance().enqueueMessage(deviceCommand);
                        } else {
                            BleManager.getInstance().disconnectGatt();
                        }
                    }
                });
            }
        });
        initViews();
    }
}

/*
 * Unbinds the paired glasses. A tap on sendCode asks DeviceViewModel to unbind using the BLE MAC
 * and serial number, and its result LiveData drives the rest. When a result arrives, the stored
 * bind state is reset and MainActivity opens on index 0. If BLE is connected, an UNBIND_DEVICE
 * command is first queued off the main thread and GATT is disconnected 500 ms later. A 15 s timer
 * started on the tap shows a failure dialog if the BLE device is still ready by then.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ble.BleManager;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.databinding.ActivityUnbindDeviceBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.device.DeviceViewModel;
import com.pelrerel.glasses.phone.utils.MainHandler;

public class UnbindDeviceActivity extends BaseActivity implements View.OnClickListener {

    public ActivityUnbindDeviceBinding binding;

    public DeviceViewModel viewModel;

    /**
     * Unbinding type sent to the glasses, read from the "unbind_type" extra and 1 when that extra
     * is absent.
     */
    public int unbindType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnbindDeviceBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        setContentView(binding.getRoot());
        unbindType = getIntent().getIntExtra("unbind_type", 1);
        setupObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void setupObservers() {
        setActionBarBack(R.string.setting_delete_device);
        binding.sendCode.setOnClickListener(this);

        // Any value posted to result runs the unbind sequence; the response object itself is not
        // read.
        viewModel.result.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
                    // Tell the glasses to unbind, then disconnect and return to the main screen
                    PoolThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // unbindType goes in as the raw enum value through
                            // setUnbindingTypeValue.
                            DeviceCommandOuterClass.DeviceCommand command = DeviceCommandOuterClass.DeviceCommand.newBuilder()
                                    .setCommandType(DeviceCommandOuterClass.CommandType.UNBIND_DEVICE)
                                    .setDeviceUnbinding(DeviceCommandOuterClass.DeviceUnbinding.newBuilder()
                                            .setUnbindingTypeValue(unbindType).build())
                                    .build();
                            BleManager.getInstance().enqueueMessage(command);
                            // Reset, disconnect and navigation are posted back to the main thread
                            // with a 500 ms delay, so disconnectGatt does not run right after
                            // enqueueMessage.
                            MainHandler.get().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DeviceStatusManager.getInstance().resetBindState(0);
                                    BleManager.getInstance().disconnectGatt();
                                    Intent intent = new Intent(UnbindDeviceActivity.this,MainActivity.class);
                                    intent.putExtra("show_index",0);
                                    startActivity(intent);

                                }
                            },500);
                        }
                    });
                } else {
                    // With no BLE connection no command is sent; only the local bind state is
                    // reset before navigating.
                    DeviceStatusManager.getInstance().resetBindState(0);
                    Intent intent = new Intent(UnbindDeviceActivity.this,MainActivity.class);
                    intent.putExtra("show_index",0);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v==binding.sendCode) {
            showMessageDialog(getString(R.string.device_unbinding));
            viewModel.unbindDevice(DeviceStatusManager.getInstance().getDeviceStatus().getBleMac(),DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
            // Failure check: 15000 ms after the tap, a BLE device that is still ready counts as a
            // failed unbind.
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the failure dialog once the activity is finishing.
                    if(isFinishing()){
                        return;
                    }
                    if(DeviceStatusManager.getInstance().isBleDeviceReady()){
                        showLoadingDialog(getString(R.string.unbind_device_fail), R.drawable.icon_toast_fail);
                    }
                }
            },15000);

        }
    }
}

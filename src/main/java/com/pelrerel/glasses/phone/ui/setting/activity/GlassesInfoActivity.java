/*
 * Shows the glasses' name, model, serial number and BLE MAC. The cached device status is shown at
 * once, then requests for the serial number and model are sent, and every later "update_device"
 * event redraws the fields from the status it carries.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import app.ble.BleManager;
import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesInfoBinding;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class GlassesInfoActivity extends BaseActivity implements View.OnClickListener{
    public ActivityGlassesInfoBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlassesInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View v) {

    }

    public void queryDeviceStatus(){
        // The two requests are built and queued on a pool thread rather than the UI thread, serial
        // number first and model second.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QueryDeviceStatus.QueryDeviceStatusRequest request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder()
                        .setRequestType(QueryDeviceStatus.RequestStatusType.DEVICE_SN)
                        .build();
                BleManager.getInstance().enqueueMessage(request);

                request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder()
                        .setRequestType(QueryDeviceStatus.RequestStatusType.DEVICE_MODEL)
                        .build();
                BleManager.getInstance().enqueueMessage(request);
            }
        });
    }

    public void setupView() {
        setActionBarBack(R.string.setting_glasses_info);
        DeviceStatusData deviceStatusData = DeviceStatusManager.getInstance().getDeviceStatus();
        // The cached status is drawn first so the fields are filled before any reply arrives.
        showDeviceInfo(deviceStatusData);
        queryDeviceStatus();

        // Each event replaces all four fields with the values in the event's status object.
        EventBusClient.getEventTyped("update_device", DeviceStatusData.class)
                .observe(this, new EventObserver<DeviceStatusData>() {
                    @Override
                    public void dispatchValue(DeviceStatusData deviceStatus) {
                        handleDeviceStatus(deviceStatus);
                    }

                    public void handleDeviceStatus(DeviceStatusData deviceStatus) {
                        showDeviceInfo(deviceStatus);
                    }
                });
    }
    public final void showDeviceInfo(DeviceStatusData deviceStatusData) {
        binding.tvGlassesName.setText(deviceStatusData.getDeviceName());
        binding.tvGlassesModel.setText(deviceStatusData.getDeviceModel());
        binding.tvGlassesSn.setText(deviceStatusData.getDeviceSn());
        // The MAC label is written only when a MAC is present, so an empty value leaves the
        // label's current text in place.
        if (!StringUtil.isEmpty(deviceStatusData.getBleMac())) {
            binding.tvGlassesMac.setText(deviceStatusData.getBleMac());
        }
    }
}

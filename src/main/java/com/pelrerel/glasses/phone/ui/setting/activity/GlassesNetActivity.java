/*
 * Shows the glasses' Wi-Fi connection state and links to the Wi-Fi and Bluetooth network setup
 * screens. setupView draws the state cached in DeviceStatusManager, sends a Wi-Fi state command
 * with SELECTING, and then redraws on each "device_wifi_state" event. Both paths go through
 * updateWifiState, which maps the integer code to a label.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesNetBinding;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class GlassesNetActivity extends BaseActivity implements View.OnClickListener {

    public ActivityGlassesNetBinding binding;
    public WifiEntity wifiEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlassesNetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void setupView() {
        setActionBarBack(R.string.device_peiwang_title);
        binding.lineWifi.setOnClickListener(this);
        binding.lineBlueNet.setOnClickListener(this);

        // The cached state is drawn first so the label has text before any event comes in.
        updateWifiState(DeviceStatusManager.getInstance().getDeviceStatus().getWifiState());

        // The command goes out before the observer is registered.
        MessageUtils.sendWifiStateCommand(WifiScanResponseOuterClass.WifiStateCode.SELECTING);
        EventBusClient.getEventTyped("device_wifi_state", Integer.class).observe(this, new EventObserver<Integer>() {
            @Override
            public void dispatchValue(Integer wifiStateCode) {
                handleWifiState(wifiStateCode);
            }

            public void handleWifiState(Integer wifiStateCode) {
                updateWifiState(wifiStateCode);
            }
        });
    }

    /**
     * Code 1 shows Wi-Fi off, 3 shows disconnected, and 2 shows the connected text; any other code
     * leaves the label unchanged.
     */
    public void updateWifiState(int wifiStateCode) {
        if (wifiStateCode == 1) {
            binding.tvWifiState.setText(R.string.device_wifi_off);
        } else if (wifiStateCode == 3) {
            binding.tvWifiState.setText(R.string.device_disconnected);
        } else if (wifiStateCode == 2) {
            // The network entry is looked up in the Wi-Fi network map by the Wi-Fi name, while the
            // label is formatted with the SSID; a name missing from the map leaves wifiEntity
            // null.
            wifiEntity = DeviceStatusManager.getInstance().getDeviceStatus().getWifiNetworks().get(DeviceStatusManager.getInstance().getDeviceStatus().getWifiName());
            binding.tvWifiState.setText(String.format(getString(R.string.device_wifi_connected), DeviceStatusManager.getInstance().getDeviceStatus().getWifiSsid()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.lineWifi) {
            Intent intent = new Intent(this, MyWifiActivity.class);
            startActivity(intent);
        } else if (v == binding.lineBlueNet) {
            Intent intent = new Intent(this, BlueNetSetActivity.class);
            startActivity(intent);
        }
    }

}

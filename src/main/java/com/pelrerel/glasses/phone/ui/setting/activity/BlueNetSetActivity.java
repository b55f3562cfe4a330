/*
 * Shows the Bluetooth network-sharing page with a back action bar. Its one clickable view opens
 * the system Settings screen.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityBlueNetSetBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

/**
 * 蓝牙网络共享设置
 */
public class BlueNetSetActivity extends BaseActivity implements View.OnClickListener {

    public ActivityBlueNetSetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlueNetSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared after super.onDestroy, so no view may be touched after this
        // point.
        binding = null;
    }

    public void initViews() {
        setActionBarBack(R.string.device_bluetooth_share_settings);
        binding.sendCodeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, since this is the only view registered with this listener.
        if (v == binding.sendCodeText) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}

/*
 * Shows a binding instruction step whose next button opens BindGlassFourActivity.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.content.Intent;
import android.os.Bundle;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityBindGlassThreeBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

import app.ble.BleManager;

public class BindGlassThreeActivity extends BaseActivity {

    public ActivityBindGlassThreeBinding binding;

    private void initViews() {
        setActionBarBack(R.string.bind_device);
        // Any existing GATT connection is dropped each time the views are set up, so the later
        // steps begin without a live link.
        BleManager.getInstance().disconnectGatt();
        binding.nextText.setOnClickListener(v -> startActivity(new Intent(BindGlassThreeActivity.this, BindGlassFourActivity.class)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindGlassThreeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }
}

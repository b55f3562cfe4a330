/*
 * Shows device-reset instructions and closes itself when the sendCode view is tapped. RESULT_OK is
 * set in onCreate, so a caller such as SearchDeviceActivity (request code 2) always gets OK,
 * whether the user taps the button or presses back.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityResetDeviceBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class ResetDeviceActivity extends BaseActivity implements View.OnClickListener {
    public ActivityResetDeviceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before any interaction so even a back press reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        initViews();
    }

    public void initViews() {
        setActionBarIcon(R.string.reset_device, true);
        binding.sendCode.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound view because this activity is the listener only for
        // sendCode.
        if (v == binding.sendCode) {
            ResetDeviceActivity.this.finish();
        }
    }

}

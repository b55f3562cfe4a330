/*
 * Shows the service record layout under a back action bar titled with the service record string,
 * and does no other work of its own.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityServiceRecordBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class ServiceRecordActivity extends BaseActivity {

    public ActivityServiceRecordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing binding drops the reference to the inflated views once the activity is
        // destroyed.
        binding = null;
    }

    public void setupTitle() {
        setActionBarBack(R.string.service_record);
    }
}

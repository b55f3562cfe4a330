/*
 * Static description page for the cloud feature. Its only behavior is a back button that finishes
 * the activity, and the binding stays local because nothing uses it after setup.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrerel.glasses.phone.databinding.ActivityCloudDescriptionBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class CloudDescriptionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCloudDescriptionBinding binding =
                ActivityCloudDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClicks(binding);
    }

    /**
     * The method reference binds this instance's onBackClick.
     */
    public final void setupClicks(ActivityCloudDescriptionBinding binding) {
        binding.backButtonView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}

/*
 * Displays a static layout whose only setup is the action bar title and back button, applied
 * through showDescription.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityLedIndicatorBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

/**
 * 灯光指示
 */

public class LedIndicatorActivity extends BaseActivity implements View.OnClickListener {
    public ActivityLedIndicatorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLedIndicatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showDescription();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the inflated views be released with the activity.
        binding = null;
    }

    public void showDescription() {
        // Passes the LED indicator description string to setActionBarBack as the bar's title.
        setActionBarBack(R.string.led_indicator_description);
    }
}

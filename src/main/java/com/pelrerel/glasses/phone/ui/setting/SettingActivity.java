/*
 * Hosts the settings screen: after the base activity setup it sets activity_setting as its whole
 * content and keeps no state of its own.
 */
package com.pelrerel.glasses.phone.ui.setting;

import android.os.Bundle;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}

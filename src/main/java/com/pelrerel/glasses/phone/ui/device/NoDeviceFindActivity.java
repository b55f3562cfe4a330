/*
 * Fallback screen opened when a search finds no device, offering three routes: scan again, the
 * BindGlassOneActivity flow, or the reset instructions. The rescan and bind routes finish this
 * screen, so back does not return here. The reset route keeps it on the back stack. The view
 * binding lives from onCreate to onDestroy.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrerel.glasses.phone.databinding.ActivityNoDeviceFindBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class NoDeviceFindActivity extends BaseActivity {
    public ActivityNoDeviceFindBinding binding;

    private void initListeners() {
        setActionBarClose(true);
        binding.reRescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoDeviceFindActivity.this, SearchDeviceActivity.class);
                startActivity(intent);
                // Finishing after starting SearchDeviceActivity means each rescan replaces this
                // screen instead of stacking another copy.
                finish();
            }
        });

        binding.tvBindModle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoDeviceFindActivity.this, BindGlassOneActivity.class);
                startActivity(intent);
                finish();
            }
        });

        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoDeviceFindActivity.this, ResetDeviceActivity.class);
                // No finish here: closing ResetDeviceActivity returns the user to this screen.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoDeviceFindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released so the destroyed activity's view tree is not held through this field.
        binding = null;
    }
}

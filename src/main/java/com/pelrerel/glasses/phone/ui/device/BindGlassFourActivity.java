/*
 * Puts two checks in front of the device search: a network connection and at least one location
 * permission. With no network it only shows an informational dialog. With network but no location
 * permission it asks for the missing ones with request code 101, and onRequestPermissionsResult
 * opens SearchDeviceActivity once either permission is held.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityBindGlassFourBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class BindGlassFourActivity extends BaseActivity {

    public ActivityBindGlassFourBinding binding;
    /**
     * Kept in a field; each click without network builds a new dialog that replaces it.
     */
    public CommonDialog networkDialog;

    private void initViews() {
        setActionBarBack(R.string.bind_device);
        binding.searchText.setOnClickListener(v -> {
            // Network is checked first, so without it the permission step is skipped entirely.
            if (AndroidUtil.isNetworkAvailable()) {
                if (isLocationPermissionGranted()) {
                    startActivity(new Intent(this, SearchDeviceActivity.class));
                } else {
                    requestLocationPermissions();
                }
            } else {
                networkDialog = new CommonDialog.Builder(BindGlassFourActivity.this)
                        .setTitle(getString(R.string.network_connection_required))
                        .setContent(getString(R.string.network_and_vpn_requirements))
                        .setOkText(getString(R.string.understood))
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                networkDialog.show();
            }
        });
    }

    private void requestLocationPermissions() {
        // Only permissions not yet granted are requested; if both are already held the list is
        // empty and no request is made.
        List<String> permissionsNeeded = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!permissionsNeeded.isEmpty()) {
            requestPermissions(permissionsNeeded.toArray(new String[0]), 101);
        }
    }

    private boolean isLocationPermissionGranted() {
        // Either fine or coarse location counts, so a user who granted only coarse location still
        // reaches the search screen.
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindGlassFourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code used in requestLocationPermissions. The search screen opens for
        // this code only when a location permission is held.
        if (requestCode == 101) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // The decision rests on the current permission state and not on grantResults, so
            // granting one of the two permissions is enough.
            if (isLocationPermissionGranted()) {
                startActivity(new Intent(this, SearchDeviceActivity.class));
            }
        }
    }
}

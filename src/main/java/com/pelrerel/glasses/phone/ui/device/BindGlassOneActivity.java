/*
 * Opens the binding flow. It explains which permissions are needed, checks the Bluetooth-related
 * runtime permissions for the running Android version, and moves on to BindGlassThreeActivity once
 * they are held and Bluetooth is on. The next button leads either to a permission request with
 * code 100 or straight to the Bluetooth check, and onRequestPermissionsResult resumes that check
 * after a full grant. When Bluetooth is off, a dialog sends the user to system settings or back to
 * MainActivity. Opening this screen also records is_first_start as false.
 */
package com.pelrerel.glasses.phone.ui.device;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityBindGlassOneBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.util.ArrayList;

import app.ble.BleManager;

public class BindGlassOneActivity extends BaseActivity {

    public ActivityBindGlassOneBinding binding;


    // 初始化视图
    private void initViews() {
        // Back starts MainActivity; this activity is not finished.
        showActionBarClick(this::onBackClicked);

        // The explanation appended to the tips text depends on the Android version; see
        // getPermissionMessage.
        binding.tipsText.append(getPermissionMessage());
        setActionBarIcon(R.string.bind_device, true);
        binding.nextText.setOnClickListener(this::onNextClicked);
        // Labels the next button from the Bluetooth state at creation time.
        updateBluetoothButton();
    }

    // 处理返回按钮点击事件
    private void onBackClicked(View view) {
        // 返回主活动
        startActivity(new Intent(this, MainActivity.class));

    }

    // 处理下一步按钮点击事件
    private void onNextClicked(View view) {
        // 检查是否已授予所需权限
        if (hasBluetoothPermissions()) {
            showBluetoothDialog();

        } else {
            requestBluetoothPermissions();
        }
    }

    // 请求蓝牙权限
    private void requestBluetoothPermissions() {
        // The request set must match what hasBluetoothPermissions checks, or a full grant would
        // still fail that check. API 31+ asks for scan and connect; older versions ask for
        // BLUETOOTH and BLUETOOTH_ADMIN, plus fine location from API 29 on, so an API 30 device is
        // asked for three permissions.
        ArrayList<String> permissionsToRequest = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionsToRequest.add(Manifest.permission.BLUETOOTH);
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_ADMIN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        // Request all needed permissions at once
        requestPermissions(permissionsToRequest.stream().distinct().toArray(String[]::new)
                , 100);
    }
    // 检查是否已授予蓝牙相关权限
    public boolean hasBluetoothPermissions() {
        // Mirrors the request set: API 31+ needs both scan and connect; below that it needs
        // BLUETOOTH and BLUETOOTH_ADMIN, plus fine location only on API 29 and 30, while
        // locationPermission otherwise stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            boolean locationPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                locationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            return checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                    locationPermission;
        }
    }

    // 蓝牙已开启则进入下一步，否则显示打开蓝牙弹窗
    public final void showBluetoothDialog() {
        // With Bluetooth on the flow goes straight to BindGlassThreeActivity; with it off the
        // dialog is shown instead.
        if (BleManager.getInstance().isBluetoothEnabled()) {
            startActivity(new Intent(this, BindGlassThreeActivity.class));
        } else {
            //open blue
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.blue_tooth_is_close))
                    .setContent(getString(R.string.title_open_blue))
                    .setOkText(getString(R.string.go_open_bluetoth))
                    .setCancelText(getString(R.string.tiaoguo))
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到系统蓝牙设置
                            try {
                                // 尝试直接跳转到蓝牙设置页
                                Intent bluetoothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                // If the Bluetooth settings screen cannot be started, the next
                                // attempt uses an action string, and the last attempt opens the
                                // general settings screen.
                                startActivity(bluetoothIntent);
                            } catch (Exception e) {
                                // 如果失败，尝试其他方式打开蓝牙设置
                                try {
                                    Intent intent = new Intent("com.android.settings.bluetooth.BluetoothSettings");
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    // 如果还是失败，打开通用设置页
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            }
                        }
                    })
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping goes back to MainActivity without finishing this screen.
                            Intent intent = new Intent(BindGlassOneActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    })
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build().show();
        }
    }

    // 更新蓝牙按钮状态
    public final void updateBluetoothButton() {
        if (BleManager.getInstance().isBluetoothEnabled()) {
            //next
            binding.nextText.setText(R.string.blutooth_is_open);
        } else {
            //open blue
            binding.nextText.setText(R.string.bind_device_open_blutooth);
        }
    }

    /**
     * 获取权限错误信息
     *
     * @param permission 权限名称
     * @return 权限错误信息字符串
     */
    public final String getPermissionErrorMessage(String permission) {
        // 根据不同的权限类型返回相应的错误信息
        switch (permission) {
            // BLUETOOTH and BLUETOOTH_ADMIN have no case of their own and fall through to the
            // default message; fine and coarse location share one message.
            case Manifest.permission.BLUETOOTH_SCAN:
                return getString(R.string.error_scan_needed);
            case Manifest.permission.BLUETOOTH_CONNECT:
                return getString(R.string.error_connect_needed);
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return getString(R.string.error_glass_location_needed);
            default:
                return getString(R.string.error_default_permission);
        }
    }

    /**
     * 获取权限说明信息
     *
     * @return 权限说明信息字符串
     */
    public final String getPermissionMessage() {
        // 根据Android版本获取需要的权限说明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // For Android 12+, prioritize Bluetooth permissions
            return getString(R.string.device_promission_needed);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10-11, include location permission
            return getString(R.string.location_promission_needed);
        } else {
            // For older versions
            return getString(R.string.device_promission_needed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindGlassOneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Written after the views are set up, each time this screen is created.
        WtContextSpUtil.getDefault().put("is_first_start", Boolean.FALSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, for any request code; it reads the Bluetooth state again and
        // either moves on or resets the button label.
        if (resultCode == Activity.RESULT_OK) {
            if (BleManager.getInstance().isBluetoothEnabled()) {
                startActivity(new Intent(this, BindGlassThreeActivity.class));
            } else {
                //open blue
                binding.nextText.setText(R.string.bind_device_open_blutooth);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // allGranted starts true, so an empty grantResults, which Android delivers when the
            // request is interrupted, also leads to showBluetoothDialog.
            boolean allGranted = true;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // permissions and grantResults are parallel arrays, so index i names the
                    // denied permission and selects its message.
                    String errorMessage = getPermissionErrorMessage(permissions[i]);
                    new CommonDialog.Builder(this)
                            .setTitle(getString(R.string.promisson_get_fail))
                            .setContent(errorMessage)
                            .setOkText(getString(R.string.promisson_set))
                            .setCancelText(getString(R.string.tiaoguo))
                            .setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到系统权限场景
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package URI opens this app's own details page, where its
                                    // permissions can be changed; a missing settings activity is
                                    // only logged.
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(BindGlassOneActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .build().show();
                    // Stops at the first denial, so at most one dialog is shown and it describes
                    // only that permission.
                    break;
                }
            }
            // 检查所有权限是否授予
            if (allGranted) {
                showBluetoothDialog();
            }
        }
    }
}

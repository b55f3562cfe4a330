/*
 * Shows the glasses' firmware version and drives the update check and the start of a firmware
 * update. onCreate takes any version info passed in the intent, subscribes to "ota_message"
 * events, wires the two buttons and renders the screen once. The check button sends a version
 * query over BLE, and the reply comes back as an "ota_message" event whose state code decides how
 * the screen changes. The field otaVersionInfo is the shared state: updateVersionInfo reads it to
 * choose between the check layout and the new-version layout, the event handler replaces or clears
 * it, and the update button forwards it to the download screen.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ble.BleManager;
import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityFirmwareUpgradeBinding;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

public class FirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {
    public ActivityFirmwareUpgradeBinding binding;
    public CommonDialog promptDialog;
    /**
     * Filled by updateVersionInfo from the cached device status; onCreate runs that before any
     * click can arrive, so the check button sends this value as the current version.
     */
    public String systemVersion;
    /**
     * Non-null with a non-empty versionCode means an update is on offer; null or an empty code
     * means the check layout is shown.
     */
    public OTAVsersonInfo otaVersionInfo;

    /**
     * Version label: system version with the app version in parentheses when both exist, e.g.
     * "2.1" and "3.0" give "2.1 (3.0)"; only the system version when the app version is empty; the
     * literal "1.0" when the system version is empty.
     */
    public void updateVersionInfo() {
        systemVersion = DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion();
        if (!StringUtil.isEmpty(systemVersion)) {
            if (!StringUtil.isEmpty(DeviceStatusManager.getInstance().getDeviceStatus().getAppVersion())) {
                binding.tvVersion.setText(systemVersion + " (" + DeviceStatusManager.getInstance().getDeviceStatus().getAppVersion() + ")");
            } else {
                binding.tvVersion.setText(systemVersion);
            }
        } else {
            binding.tvVersion.setText("1.0");
        }
        // A version info with a non-empty code shows the new-version panel. Otherwise the panel
        // and update button are hidden and the check button is shown.
        if (otaVersionInfo != null && !StringUtil.isEmpty(otaVersionInfo.versionCode)) {
            NLog.d("FirmwareUpgradeActivity", "newotaVsersonInfo2 :" + otaVersionInfo.versionCode);
            // An info object without release notes gets them from preferences, where the 105 reply
            // stored them under the version code; a missing entry yields an empty string.
            if (StringUtil.isEmpty(otaVersionInfo.versionInfo)) {
                otaVersionInfo.versionInfo = WtContextSpUtil.getDefault().getString(otaVersionInfo.versionCode, "");
            }
            binding.tvCheckUpdate.setVisibility(View.GONE);
            binding.tvIsNewVersion.setVisibility(View.GONE);
            binding.tvUpdate.setVisibility(View.VISIBLE);
            binding.lineNewVersion.setVisibility(View.VISIBLE);
            binding.tvNewVersion.setText(otaVersionInfo.versionCode);
            binding.tvNewVersionInfo.setText(otaVersionInfo.versionInfo);
        } else {
            binding.tvCheckUpdate.setVisibility(View.VISIBLE);
            binding.tvUpdate.setVisibility(View.GONE);
            binding.lineNewVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_check_update) {
            // 检测更新
            if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() != 2) {
                promptDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.enable_wifi_glasses))
                        .setContent(getString(R.string.firmware_upgrade_wifi_prompt))
                        .setOkText(getString(R.string.enable_wifi)).setCancelText(getString(R.string.cancle)).setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptDialog.dismiss();
                                Intent it = new Intent(FirmwareUpgradeActivity.this, MyWifiActivity.class);
                                startActivity(it);
                            }
                        }).setCancelable(true)
                        .setCanceledOnTouchOutside(false).build();
                promptDialog.show();
            } else {
                // The spinner stays visible until the next "ota_message" event, whose handler
                // hides it whatever the state code.
                binding.progressBar.setVisibility(View.VISIBLE);
                UpgradeCommandOuterClass.UpgradeCommand.Builder builder = UpgradeCommandOuterClass.UpgradeCommand.newBuilder();
                UpgradeCommandOuterClass.QueryVersion.Builder queryBuilder = UpgradeCommandOuterClass.QueryVersion.newBuilder();
                queryBuilder.setCurrentVersion(systemVersion);
                builder.setQueryVersion(queryBuilder.build());
                // The message is only queued here; the result arrives later through the event
                // observer registered in onCreate.
                BleManager.getInstance().enqueueMessage(builder.build());
            }
        } else if (view.getId() == R.id.tv_update) {
            // Both checks must pass: e.g. 80% but not charging, or charging at 40%, ends in the
            // battery dialog, while charging at exactly 50% moves on to the Wi-Fi check.
            if (DeviceStatusManager.getInstance().getDeviceStatus().isDeviceCharging() && DeviceStatusManager.getInstance().getDeviceStatus().getBatteryLevel() >= 50) {
                if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() != 2) {
                    promptDialog = new CommonDialog.Builder(this)
                            .setTitle(getString(R.string.enable_wifi_glasses))
                            .setContent(getString(R.string.firmware_upgrade_wifi_prompt))
                            .setOkText(getString(R.string.enable_wifi)).setCancelText(getString(R.string.cancle)).setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    promptDialog.dismiss();
                                    Intent it = new Intent(FirmwareUpgradeActivity.this, MyWifiActivity.class);
                                    startActivity(it);
                                }
                            }).setCancelable(true)
                            .setCanceledOnTouchOutside(false).build();
                    promptDialog.show();
                    // 升级
                } else {
                    // The download screen receives the current otaVersionInfo under the same
                    // "otaVsersonInfo" key this screen reads in onCreate.
                    Intent intent = new Intent(this, DownloadFirmwareActivity.class);
                    intent.putExtra("otaVsersonInfo", otaVersionInfo);
                    startActivity(intent);
                }
            } else {
                promptDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.ota_update_battery))
                        .setContent(getString(R.string.ota_update_battery_info))
                        .setOkText(getString(R.string.queren))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                promptDialog.dismiss();
                            }
                        }).setCancelable(true)
                        .setCanceledOnTouchOutside(false).build();
                promptDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFirmwareUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra may be absent, leaving the field null and the check layout shown.
        otaVersionInfo = (OTAVsersonInfo) getIntent().getSerializableExtra("otaVsersonInfo");

        setActionBarBack(R.string.firmware_upgrade);
        // Events are tied to this activity's lifecycle through observe(this, ...).
        EventBusClient.getEventTyped("ota_message", OTAVsersonInfo.class).observe(this, new EventObserver<OTAVsersonInfo>() {
            @Override
            public void dispatchValue(OTAVsersonInfo otaVsersonInfo) {
                handleOtaInfo(otaVsersonInfo);
            }


            public void handleOtaInfo(OTAVsersonInfo otaVsersonInfo) {
                NLog.d("OTAVsersonInfo", "OTAVsersonInfo:" + otaVsersonInfo.versionCode);

                binding.progressBar.setVisibility(View.GONE);
                // The first chain only produces user feedback and caches a found version: 101
                // shows the check-failed toast, 104 shows the up-to-date label and toast, 105
                // adopts the reply as the offered version.
                if (otaVsersonInfo.stateCode == 101) {
                    showShortToast(getString(R.string.check_ota_fail));
                } else if (otaVsersonInfo.stateCode == 104) {
                    binding.tvIsNewVersion.setVisibility(View.VISIBLE);
                    showShortToast(getString(R.string.no_update_available));
                } else if (otaVsersonInfo.stateCode == 105) {
                    otaVersionInfo = otaVsersonInfo;
                    // Release notes are stored keyed by version code, e.g. code "X" with notes "N"
                    // puts "N" under "X", so updateVersionInfo can recover them for a later info
                    // object that has a code but no notes.
                    WtContextSpUtil.getDefault().put(otaVsersonInfo.versionCode, otaVsersonInfo.versionInfo);
                    updateVersionInfo();
                }
                // Independent of the chain above: a 105 reply matches nothing here. 57 and 110
                // drop the offered version back to the check layout, and 51 adopts the reply as
                // the offered version; the other listed codes change nothing.
                if (otaVsersonInfo.stateCode == 57) {
                    otaVersionInfo = null;
                    updateVersionInfo();
                } else if (otaVsersonInfo.stateCode == 51) {
                    otaVersionInfo = otaVsersonInfo;
                    updateVersionInfo();
                } else if (otaVsersonInfo.stateCode == 102) {

                } else if (otaVsersonInfo.stateCode == 103) {

                } else if (otaVsersonInfo.stateCode == 13) {

                } else if (otaVsersonInfo.stateCode == 18) {

                } else if (otaVsersonInfo.stateCode == 17) {

                } else if (otaVsersonInfo.stateCode == 16) {

                } else if (otaVsersonInfo.stateCode == 1605) {

                } else if (otaVsersonInfo.stateCode == 1606) {

                } else if (otaVsersonInfo.stateCode == 110) {
                    otaVersionInfo = null;
                    updateVersionInfo();
                }
            }
        });
        binding.tvCheckUpdate.setOnClickListener(this);
        binding.tvUpdate.setOnClickListener(this);
        // Renders the initial state from the intent extra and the cached device status.
        updateVersionInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}

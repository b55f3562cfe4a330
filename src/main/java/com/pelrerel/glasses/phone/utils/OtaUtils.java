/*
 * Drives the phone side of firmware updates over BLE. checkUpdate enqueues a version query, and
 * showOtaResult takes parsed OTA status objects and, by state code, records or clears an
 * in-progress marker in shared preferences or shows a success or failure dialog. The marker under
 * the key otaUpdateNow holds a version string that is itself used as a preference key, so clearing
 * state removes both that key and the marker. Dialogs are built on the main thread against the
 * current activity and share one static slot, so a new result replaces any dialog still open.
 * Button presses rewrite the state code and post the same object on the ota_message event channel.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Intent;

import app.bus.EventBusClient;
import app.ble.BleManager;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass;
import com.pelrerel.glasses.phone.ui.setting.activity.FirmwareUpgradeActivity;

import dialogs.SysUpdateDialog;

public class OtaUtils {

    /**
     * Holds the one dialog currently shown by either result method. Its dismiss listener clears
     * it, and a new result replaces it.
     */
    private static SysUpdateDialog sysUpdateDialog;

    /**
     * Only enqueues the query message on the BLE queue; no reply is returned here.
     */
    public static void checkUpdate() {
        UpgradeCommandOuterClass.UpgradeCommand.Builder upgradeCommandBuilder = UpgradeCommandOuterClass.UpgradeCommand.newBuilder();
        UpgradeCommandOuterClass.QueryVersion.Builder queryVersionBuilder = UpgradeCommandOuterClass.QueryVersion.newBuilder();
        queryVersionBuilder.setCurrentVersion("");
        upgradeCommandBuilder.setQueryVersion(queryVersionBuilder.build());
        BleManager.getInstance().enqueueMessage(upgradeCommandBuilder.build());
    }

    /**
     *  清除缓存
     */
    public static void removeOtaCatch() {
        // Removes three kinds of entry: the state cached per device serial number, the entry keyed
        // by the device's current system version string, and the entry keyed by the version in
        // progress together with its marker.
        WtContextSpUtil.getDefault().remove("ota_state_info"+ DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
        String platformVersion = DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion();
        if(!StringUtil.isEmpty(platformVersion)){
            WtContextSpUtil.getDefault().remove(platformVersion);
        }

        // An empty default means no version is marked as in progress, so nothing further is
        // removed.
        String updateKey = WtContextSpUtil.getDefault().getString("otaUpdateNow", "");
        if(!StringUtil.isEmpty(updateKey)){
            WtContextSpUtil.getDefault().remove(updateKey);
            WtContextSpUtil.getDefault().remove("otaUpdateNow");
        }
    }

    /**
     * 显示升级提示
     */
    public static void showOtaResult(OTAVsersonInfo otaVsersonInfo) {
        NLog.d("OtaUtils", otaVsersonInfo.toString());
        // Codes 106 and 107 show a dialog whatever the marker holds. Codes 104 and 105 show one
        // only while a marker exists, so a repeated 104 or 105 after cleanup shows nothing. Code
        // 18 drops the marker without a dialog, and any other code is ignored.
        if (otaVsersonInfo.stateCode == 106) {
            //升级成功
            String updateKey = WtContextSpUtil.getDefault().getString("otaUpdateNow", "");
            showUpdateSuccess(otaVsersonInfo, updateKey);
        } else if (otaVsersonInfo.stateCode == 107) {
            String updateKey = WtContextSpUtil.getDefault().getString("otaUpdateNow", "");
            showUpdateFail(otaVsersonInfo, updateKey);
        } else if (otaVsersonInfo.stateCode == 51){
            //升级中
            // Stores the version being installed as the marker later read for 104 to 107 and by
            // removeOtaCatch.
            WtContextSpUtil.getDefault().put("otaUpdateNow", otaVsersonInfo.versionCode);
        } else if (otaVsersonInfo.stateCode == 18) {
            WtContextSpUtil.getDefault().remove("otaUpdateNow");
        } else if (otaVsersonInfo.stateCode == 104) {
            String updateKey = WtContextSpUtil.getDefault().getString("otaUpdateNow", "");
            if(!StringUtil.isEmpty(updateKey)){
                showUpdateSuccess(otaVsersonInfo, updateKey);
            }
        } else if (otaVsersonInfo.stateCode == 105) {
            String updateKey = WtContextSpUtil.getDefault().getString("otaUpdateNow", "");
            if(!StringUtil.isEmpty(updateKey)){
                showUpdateFail(otaVsersonInfo, updateKey);
            }
        }
    }

    /**
     * Clears the version-keyed entries and the marker before any UI work, so a later 104 or 105
     * finds no marker. The serial-keyed entry that removeOtaCatch removes is left in place.
     */
    public static void showUpdateFail(OTAVsersonInfo otaVsersonInfo, String updateKey) {
        String platformVersion = DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion();
        if(!StringUtil.isEmpty(platformVersion)){
            WtContextSpUtil.getDefault().remove(platformVersion);
        }
        if(!StringUtil.isEmpty(updateKey)){
            WtContextSpUtil.getDefault().remove(updateKey);
            WtContextSpUtil.getDefault().remove("otaUpdateNow");
        }
        // Posted to the main thread because the dialog touches views. If no activity is current
        // when it runs, nothing is shown, but the preference entries are already gone.
        MainHandler.get().post(() -> {
            if (App.currentActivityRef != null && App.currentActivityRef.get() != null){
                if (sysUpdateDialog != null)
                    sysUpdateDialog.dismiss();
                sysUpdateDialog = new SysUpdateDialog.SysUpdateBuilder(App.currentActivityRef.get())
                        .setIconRes(R.drawable.icon_sys_update_fail)
                        .setTitle(App.appContext.getString(R.string.firmware_upgrade_failed))
                        .setOkText(App.appContext.getString(R.string.queren))
                        .setCancelText(App.appContext.getString(R.string.sys_update_aigen))
                        .setOkListener(view -> {
                            // Overwrites the code on the caller's own object before posting it, so
                            // any other holder of that instance sees 112 afterward.
                            otaVsersonInfo.stateCode = 112;
                            EventBusClient.getEvent("ota_message").post(otaVsersonInfo);
                        })
                        .setCancelListener(view -> {
                            otaVsersonInfo.stateCode = 111;
                            EventBusClient.getEvent("ota_message").post(otaVsersonInfo);
                            // The current activity is read at click time, so the upgrade screen
                            // opens from whichever activity is current then.
                            Intent intent = new Intent(App.currentActivityRef.get(), FirmwareUpgradeActivity.class);
                            App.currentActivityRef.get().startActivity(intent);
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .create();
                // The identity check stops a late dismiss callback from an older dialog from
                // clearing the slot after a newer dialog was stored there.
                sysUpdateDialog.setOnDismissListener(dialog -> {
                    if (sysUpdateDialog == dialog)
                        sysUpdateDialog = null;
                });
                sysUpdateDialog.show();
            }
        });
    }
    /**
     * Does the same cleanup as showUpdateFail, then enqueues a request for the device's system
     * version before posting the dialog. The request is sent even when no activity is available to
     * show the dialog.
     */
    public static void showUpdateSuccess(OTAVsersonInfo otaVsersonInfo, String updateKey) {
        String platformVersion = DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion();
        if(!StringUtil.isEmpty(platformVersion)){
            WtContextSpUtil.getDefault().remove(platformVersion);
        }
        if(!StringUtil.isEmpty(updateKey)){
            WtContextSpUtil.getDefault().remove(updateKey);
            WtContextSpUtil.getDefault().remove("otaUpdateNow");
        }
        // 发送消息
        QueryDeviceStatus.QueryDeviceStatusRequest request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder().setRequestType(QueryDeviceStatus.RequestStatusType.SYSTEM_VERSION).build();
        BleManager.getInstance().enqueueMessage(request);
        MainHandler.get().post(() -> {
            if (App.currentActivityRef != null && App.currentActivityRef.get() != null){
                if (sysUpdateDialog != null)
                    sysUpdateDialog.dismiss();
                sysUpdateDialog = new SysUpdateDialog.SysUpdateBuilder(App.currentActivityRef.get())
                        .setIconRes(R.drawable.icon_sys_update_success)
                        .setTitle(App.appContext.getString(R.string.firmware_upgrade_success))
                        .setOkText(App.appContext.getString(R.string.queding))
                        .setOkListener(view -> {
                            // Posts 110 through the same channel as the failure dialog's choices,
                            // on the same mutated object.
                            otaVsersonInfo.stateCode = 110;
                            EventBusClient.getEvent("ota_message").post(otaVsersonInfo);
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .create();
                sysUpdateDialog.setOnDismissListener(dialog -> {
                    if (sysUpdateDialog == dialog)
                        sysUpdateDialog = null;
                });
                sysUpdateDialog.show();
            }
        });
    }
}

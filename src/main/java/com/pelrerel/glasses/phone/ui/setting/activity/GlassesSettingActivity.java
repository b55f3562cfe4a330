/*
 * Settings screen for the glasses, built from the cached status held by DeviceStatusManager. On
 * create it fills the rows and switches from that cache, shows or hides the bottom area by
 * Bluetooth state, subscribes to OTA and device-update events, and queues two status queries over
 * BleManager. Row taps open sub-screens. Each switch sends a boolean command and writes to the
 * cache only when sending succeeds, otherwise it flips back and shows a toast. A firmware-version
 * check against "V1.0.8" hides or shows the system-settings rows, and onResume refreshes the AI
 * audio rows each time the screen returns.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType.SET_WEAR_DETECTION;
import static com.pelrerel.glasses.phone.protobuf.MessageUtils.sendBooleanCommand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.ble.BleManager;
import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesSettingBinding;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.home.activity.DeviceBootsActivity;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class GlassesSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ActivityGlassesSettingBinding binding;
    /**
     * Kept as a field so its own OK listener can dismiss it before opening the unbind screen.
     */
    public CommonDialog unbindDialog;
    /**
     * Holds the last OTA event only for the states handled in the first two branches below, and
     * null otherwise. The firmware row uses it to pick a screen and passes it on, even when null.
     */
    public OTAVsersonInfo otaInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlassesSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();

        // Uses the cached status as it is now, and is not re-run by the observers below.
        updateBleState(DeviceStatusManager.getInstance().getDeviceStatus());
        observeData();
    }



    private void observeData() {
        EventBusClient.getEventTyped("ota_message", OTAVsersonInfo.class).observeSticky(this, new EventObserver<OTAVsersonInfo>() {
            @Override
            public void dispatchValue(OTAVsersonInfo value) {
                // 105: new firmware available; 108 and 51: firmware upload in progress
                if (value.stateCode == 105) {
                    otaInfo = value;
                    binding.tvNowVersion.setVisibility(View.GONE);
                    binding.tvVersion.setVisibility(View.VISIBLE);
                    binding.tvVersion.setText(R.string.str_new);
                } else if (value.stateCode == 108 || value.stateCode == 51) {
                    otaInfo = value;
                    binding.tvNowVersion.setVisibility(View.GONE);
                    binding.tvVersion.setVisibility(View.VISIBLE);
                    binding.tvVersion.setText(R.string.ota_uploading);
                } else {
                    // Any other state clears otaInfo, so a later firmware tap opens
                    // FirmwareUpgradeActivity with a null extra.
                    otaInfo = null;
                    binding.tvVersion.setVisibility(View.GONE);
                    binding.tvNowVersion.setVisibility(View.VISIBLE);
                    // Each part is added only if not empty. System "V1.0.9" and app "2.3" give
                    // "V1.0.9 (2.3)". Only the app version gives " (2.3)" with a leading space.
                    // Both empty give an empty label.
                    String version = "";
                    if (!StringUtil.isEmpty(DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion())) {
                        version = version + DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion();
                    }
                    if (!StringUtil.isEmpty(DeviceStatusManager.getInstance().getDeviceStatus().getAppVersion())) {
                        version = version + " (" + DeviceStatusManager.getInstance().getDeviceStatus().getAppVersion() + ")";
                    }
                    binding.tvNowVersion.setText(version);
                }
            }
        });

        EventBusClient.getEventTyped("update_device", DeviceStatusData.class).observe(this, new EventObserver<DeviceStatusData>() {
            @Override
            public void dispatchValue(DeviceStatusData value) {
                // The payload is ignored, and the rows are re-read from DeviceStatusManager.
                updateAiAudioViews();
            }
        });

        // Both queries are only queued on BleManager. This method does not wait for or read their
        // replies.
        QueryDeviceStatus.QueryDeviceStatusRequest request = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder()
                .setRequestType(QueryDeviceStatus.RequestStatusType.GLASSES_AUDIO_TYPE).build();
        BleManager.getInstance().enqueueMessage(request);
        QueryDeviceStatus.QueryDeviceStatusRequest request2 = QueryDeviceStatus.QueryDeviceStatusRequest.newBuilder()
                .setRequestType(QueryDeviceStatus.RequestStatusType.GLASSES_CUSTOM_BUTTON).build();
        BleManager.getInstance().enqueueMessage(request2);
    }

    /**
     * Returns a string resource id for the left-button mode: 1 gives record_type_ai, 2 gives
     * live_beta, and any other value, such as 0 or 3, gives recording.
     */
    public int getRecordTypeName(int type) {
        if (type == 1) {
            return R.string.record_type_ai;
        } else if (type == 2) {
            return R.string.live_beta;
        } else return R.string.recording;
    }

    public void initViews() {
        setActionBarBack(R.string.setting_glasses_setup);
        binding.lineGlassesNickname.setOnClickListener(this);
        binding.lineGlassesInfo.setOnClickListener(this);
        binding.lineCameraResolution.setOnClickListener(this);
        binding.lineRecordingDuration.setOnClickListener(this);
        binding.lineVoiceShortcut.setOnClickListener(this);
        binding.lineAiVoiceDuration.setOnClickListener(this);
        binding.tvUnbindDevice.setOnClickListener(this);
        binding.lineGlassesKey.setOnClickListener(this);

        binding.wearDetectionSwitch.setOnCheckedChangeListener(this);
        binding.reminderForgetOffSwitch.setOnCheckedChangeListener(this);
        binding.wakeWordSwitch.setOnCheckedChangeListener(this);
        binding.watermarkSwitch.setOnCheckedChangeListener(this);

        binding.lowpowerSwitch.setOnCheckedChangeListener(this);

        binding.lineFirmwareUpgrade.setOnClickListener(this);
        binding.lineYindao.setOnClickListener(this);
        binding.lineWifi.setOnClickListener(this);

        // Initial switch states come from the cached status, which the listeners attached above
        // act on later.
        binding.wearDetectionSwitch.setCheckedNoEvent(
                DeviceStatusManager.getInstance().getDeviceStatus().isWearDetection());
        binding.reminderForgetOffSwitch.setCheckedNoEvent(
                DeviceStatusManager.getInstance().getDeviceStatus().isReminderForgetOff());
        binding.wakeWordSwitch.setCheckedNoEvent(
                DeviceStatusManager.getInstance().getDeviceStatus().isVoiceWakeup());
        // Voice command is shown as text, not as a switch: the on string when enabled, and
        // device_wifi_off otherwise.
        binding.tvVoiceOffOn.setText(DeviceStatusManager.getInstance().getDeviceStatus().isVoiceCommand() ? R.string.setting_toggle_on : R.string.device_wifi_off);
        binding.watermarkSwitch.setCheckedNoEvent(
                DeviceStatusManager.getInstance().getDeviceStatus().isWatermark());
        binding.tvAudioType.setText(getRecordTypeName(DeviceStatusManager.getInstance().getDeviceStatus().getLeftButtonCmd()));

        binding.lowpowerSwitch.setCheckedNoEvent(
                DeviceStatusManager.getInstance().getDeviceStatus().isOpenLowPower());

        // When isNewVersion returns true for the cached system version against "V1.0.8", the
        // system-settings header, the low-power row and the key row with its title are shown.
        // Otherwise all four are hidden.
        if (StringUtil.isNewVersion(DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion(), "V1.0.8")) {
            binding.tvSysSetting.setVisibility(View.VISIBLE);
            binding.lineLowpower.setVisibility(View.VISIBLE);
            binding.lineGlassesKey.setVisibility(View.VISIBLE);
            binding.tvGlassesKey.setVisibility(View.VISIBLE);
        } else {
            binding.tvSysSetting.setVisibility(View.GONE);
            binding.lineLowpower.setVisibility(View.GONE);
            binding.lineGlassesKey.setVisibility(View.GONE);
            binding.tvGlassesKey.setVisibility(View.GONE);
        }
    }

    public final void updateBleState(DeviceStatusData deviceStatus) {
        // Until the device is reported ready, the bottom area's visibility is left as it is. After
        // that, it follows the Bluetooth connection flag.
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
            if (deviceStatus.isBleConnection()) {
                binding.llBottom.setVisibility(View.VISIBLE);
            } else {
                binding.llBottom.setVisibility(View.GONE);
            }
        }
    }

    public final void updateAiAudioViews() {
        // Needs both AI audio enabled and the same "V1.0.8" version check used in initViews.
        boolean showAiVoiceDuration = DeviceStatusManager.getInstance().getDeviceStatus().isAiAudio() && StringUtil.isNewVersion(DeviceStatusManager.getInstance().getDeviceStatus().getSystemVersion(), "V1.0.8");
        binding.tvAudioType.setText(getRecordTypeName(DeviceStatusManager.getInstance().getDeviceStatus().getLeftButtonCmd()));
        binding.lineAiVoiceDuration.setVisibility(View.GONE);
        // When the flag is true, the record row and its title are hidden. Otherwise they are
        // shown.
        binding.lineGlasseSet.setVisibility(showAiVoiceDuration?View.GONE:View.VISIBLE);
        binding.cvtRecordTitle.setVisibility(showAiVoiceDuration?View.GONE:View.VISIBLE);
        if (showAiVoiceDuration) {
            int aiVoiceDuration = DeviceStatusManager.getInstance().getDeviceStatus().getAiVoiceDuration();
            // Durations are in seconds: 600 shows 10 minutes, 1800 shows 30 minutes and 3600 shows
            // 1 hour. Any other value leaves the previous text in place.
            if (aiVoiceDuration == 600) {
                binding.tvVoiceDuration.setText(String.format(getString(R.string.setting_record_time_minutes),10));
            } else if (aiVoiceDuration == 1800) {
                binding.tvVoiceDuration.setText(String.format(getString(R.string.setting_record_time_minutes),30));
            } else if (aiVoiceDuration == 3600) {
                binding.tvVoiceDuration.setText(String.format(getString(R.string.setting_record_time_hours),1));
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == binding.lineGlassesNickname) {
            Intent intent = new Intent(this, GlassesNicknameActivity.class);
            startActivity(intent);
        } else if (v == binding.lineGlassesInfo) {
            Intent intent = new Intent(this, GlassesInfoActivity.class);
            startActivity(intent);
        } else if (v == binding.lineCameraResolution) {
            Intent intent = new Intent(this, ResolutionActivity.class);
            startActivity(intent);
        } else if (v == binding.lineRecordingDuration) {
            Intent intent = new Intent(this, RecodringDurationActivity.class);
            startActivity(intent);
        } else if (v == binding.lineVoiceShortcut) { //语音快捷回复

            Intent intent = new Intent(this, VoiceShortcutActivity.class);
            startActivity(intent);


        } else if (v == binding.tvUnbindDevice) {  //解绑

            // Unbinding needs confirmation. OK closes the dialog and opens UnbindDeviceActivity
            // with unbind_type 1, while cancel only closes the dialog.
            unbindDialog = new CommonDialog.Builder(this).setTitle(getString(R.string.setting_delete_device)).setContent(getString(R.string.unbind_dialog_one)).
                    setOkText(getString(R.string.unbind_dialog_ok)).setCancelText(getString(R.string.cancle)).setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                    Intent intent = new Intent(GlassesSettingActivity.this, UnbindDeviceActivity.class);
                    intent.putExtra("unbind_type", 1);
                    startActivity(intent);
                }
            }).setCancelable(true).setCanceledOnTouchOutside(false).build();
            unbindDialog.show();

        } else if (v == binding.lineGlassesKey) {
            //快捷操作设置
            GlassesQuickSettingActivity.start(this);
        } else if (v == binding.lineAiVoiceDuration) {
            VoiceMasterDurationActivity.launch(this);
        } else if (v.getId() == binding.lineFirmwareUpgrade.getId()) {  //固件升级
            // An upload in progress sends the user to the download screen. Otherwise
            // FirmwareUpgradeActivity opens, with otaInfo, which may be null.
            if (otaInfo != null && (otaInfo.stateCode == 108 || otaInfo.stateCode == 51)) {
                Intent intent = new Intent(this, DownloadFirmwareActivity.class);
                intent.putExtra("otaVsersonInfo", otaInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, FirmwareUpgradeActivity.class);
                intent.putExtra("otaVsersonInfo", otaInfo);
                startActivity(intent);
            }
        } else if (v.getId() == binding.lineYindao.getId()) {  //操作引导
            Intent intent = new Intent(this, DeviceBootsActivity.class);
            startActivity(intent);
        } else if (v.getId() == binding.lineWifi.getId()) {  //我的wifi
            Intent intent = new Intent(this, MyWifiActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.wear_detection_switch) { //传输命令

            // The cache is written and saved only if the command was sent. For example, turning
            // the switch on while disconnected makes the send return false, so the switch is set
            // back to off and a toast is shown.
            if (sendBooleanCommand(SET_WEAR_DETECTION, isChecked)) {

                DeviceStatusManager.getInstance().getDeviceStatus().setWearDetection(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);

            } else {
                // Restores the switch to its state before the tap, without saving anything.
                binding.wearDetectionSwitch.setCheckedNoEvent(!isChecked);
                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }
        } else if (buttonView.getId() == R.id.reminder_forget_off_switch) {

            // Same send-then-save pattern as wear detection, here for the reminder setting.
            if (sendBooleanCommand(CommandType.SET_REMINDER, isChecked)) {
                DeviceStatusManager.getInstance().getDeviceStatus().setReminderForgetOff(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
            } else {
                binding.reminderForgetOffSwitch.setCheckedNoEvent(!isChecked);

                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }
        } else if (buttonView.getId() == R.id.wake_word_switch) {

            // Same pattern for voice wake-up, and a failed send restores the previous state.
            if (sendBooleanCommand(CommandType.SET_VOICE_WAKEUP, isChecked)) {
                DeviceStatusManager.getInstance().getDeviceStatus().setVoiceWakeup(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
            } else {
                binding.wakeWordSwitch.setCheckedNoEvent(!isChecked);

                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }

        } else if (buttonView.getId() == R.id.watermark_switch) {

            // Same pattern for the watermark, stored only after a successful send.
            if (sendBooleanCommand(CommandType.SET_WATERMARK, isChecked)) {
                DeviceStatusManager.getInstance().getDeviceStatus().setWatermark(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
            } else {
                binding.watermarkSwitch.setCheckedNoEvent(!isChecked);

                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }
        } else if (buttonView.getId() == R.id.lowpower_switch) {

            // Same pattern for low power. This switch's row is visible only when the version check
            // passes.
            if (sendBooleanCommand(CommandType.SET_LOWPOWER, isChecked)) {
                DeviceStatusManager.getInstance().getDeviceStatus().setOpenLowPower(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
            } else {
                binding.lowpowerSwitch.setCheckedNoEvent(!isChecked);

                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return, so values changed in sub-screens such as the voice duration
        // screen show here.
        updateAiAudioViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so no view references outlive the activity.
        binding = null;
    }
}

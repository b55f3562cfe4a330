/*
 * Toggles the glasses' voice shortcut with a switch. The switch starts from the stored
 * voiceCommand flag, and each change sends a SET_VOICE_COMMAND boolean command. The new state is
 * stored only if the send returns true. On failure the switch is set back and a Bluetooth failure
 * toast is shown.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceShortcutBinding;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class VoiceShortcutActivity extends BaseActivity {

    public ActivityVoiceShortcutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupVoiceSwitch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void setupVoiceSwitch() {
        setActionBarBack(R.string.setting_voice_shortcut);
        // The initial state is set before the listener is attached, so loading it sends no
        // command.
        binding.voiceShortcutSwitch.setCheckedNoEvent(DeviceStatusManager.getInstance().getDeviceStatus().isVoiceCommand());
        binding.voiceShortcutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean res = MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_VOICE_COMMAND, isChecked);
                if (res) {
                    DeviceStatusManager.getInstance().getDeviceStatus().setVoiceCommand(isChecked);
                    DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
                } else {
                    // Puts the switch back to the state still held in the device status, so the
                    // screen matches the stored flag.
                    binding.voiceShortcutSwitch.setCheckedNoEvent( !isChecked);
                    showToast(getString(R.string.set_fail_bluetooth_not_conect));
                }
            }
        });
    }
}

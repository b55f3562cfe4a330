/*
 * Chooses what the glasses' left button does: mode 1, mode 2, or mode 0 for the third row. A tap
 * sends the choice to the glasses and, if the first send succeeds, stores it in the device status
 * and updates the three checkboxes. The AI-settings row is shown only while mode 1 is selected and
 * opens the expert screen for the entry whose expert_id is "<voicemaster>".
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesQuickSettingBinding;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterExpertActivity;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

public class GlassesQuickSettingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = GlassesQuickSettingActivity.class.getSimpleName();
    public ActivityGlassesQuickSettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlassesQuickSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupView();
    }

    private void setupView(){
        setActionBarBack(R.string.settings_shortcut_key);

        binding.lineVoiceAi.setOnClickListener(this);
        binding.lineLive.setOnClickListener(this);
        binding.lineVoiceNormal.setOnClickListener(this);
        binding.lineVoiceAiSetting.setOnClickListener(this);

        updateModeSelection(DeviceStatusManager.getInstance().getDeviceStatus().getLeftButtonCmd());
    }

    /**
     * The checkboxes act as a single choice: exactly one is checked. 1 and 2 pick their rows, and
     * every other value, including 0, picks the normal-voice row.
     */
    public final void updateModeSelection(int buttonCmd) {
        if (buttonCmd == 1){
            binding.cbxAiVoice.setChecked(true);
            binding.lineVoiceAiSetting.setVisibility(View.VISIBLE);

            binding.cbxLive.setChecked(false);
            binding.cbxNormalVoice.setChecked(false);
        }else if (buttonCmd == 2){
            binding.cbxLive.setChecked(true);
            binding.lineVoiceAiSetting.setVisibility(View.GONE);

            binding.cbxAiVoice.setChecked(false);
            binding.cbxNormalVoice.setChecked(false);
        }else{
            binding.cbxNormalVoice.setChecked(true);
            binding.lineVoiceAiSetting.setVisibility(View.GONE);

            binding.cbxAiVoice.setChecked(false);
            binding.cbxLive.setChecked(false);
        }
    }

    /**
     * Exact string match on expert_id.
     */
    public static boolean isVoiceMasterExpert(Expert expert) {
        return TextUtils.equals(expert.expert_id, "<voicemaster>");
    }


    public final void sendButtonMode(int mode) {
        // The audio-type flag is true only for mode 1; the button action is then sent with button
        // 1 and the mode.
        boolean isSend = MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_AUDIO_TYPE, mode == 1);
        MessageUtils.sendButtonAction(1, mode);
        NLog.i(TAG, " isSend:" + isSend);
        // Only the audio-type send's result decides; the button-action result is not checked.
        if(isSend){
            DeviceStatusManager.getInstance().getDeviceStatus().setLeftButtonCmd(mode);
            DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
            updateModeSelection(mode);
        }else{
            updateModeSelection(DeviceStatusManager.getInstance().getDeviceStatus().getLeftButtonCmd());
            showToast(getString(R.string.set_fail_bluetooth_not_conect));
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_voice_ai) {
            sendButtonMode(1);
        }else if (v.getId() == R.id.line_voice_normal) {
            sendButtonMode(0);
        }else if (v.getId() == R.id.line_live) {
            sendButtonMode(2);
        }else if (v.getId() == R.id.line_voice_ai_setting) {
            // Takes the first matching expert from the shared list; if none matches, the extra is
            // put as null.
            Expert expert = HomeViewModel.experts.stream().filter(candidate -> isVoiceMasterExpert(candidate)).findFirst().orElse(null);
            Intent intent = new Intent();
            intent.putExtra("expert", expert);
            intent.setClass(this, VoiceMasterExpertActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GlassesQuickSettingActivity.class);
        context.startActivity(intent);
    }
}

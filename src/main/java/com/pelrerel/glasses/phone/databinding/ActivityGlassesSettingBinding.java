/*
 * Ties the activity_glasses_setting layout to typed references for its rows, labels and switch
 * buttons. inflate builds the view tree and hands its root to bind. bind tries thirty child
 * lookups by id, one after another. It either returns an instance holding every child plus the
 * root, or stops at the first id not found and throws a NullPointerException naming it. rootView
 * and container are both the layout root cast to LinearLayout, so they are the same object.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class ActivityGlassesSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView cvtRecordTitle;

  @NonNull
  public final LinearLayout lineAiVoiceDuration;

  @NonNull
  public final LinearLayout lineCameraResolution;

  @NonNull
  public final LinearLayout lineFirmwareUpgrade;

  @NonNull
  public final LinearLayout lineGlasseSet;

  @NonNull
  public final LinearLayout lineGlassesInfo;

  @NonNull
  public final LinearLayout lineGlassesKey;

  @NonNull
  public final LinearLayout lineGlassesNickname;

  @NonNull
  public final LinearLayout lineLowpower;

  @NonNull
  public final LinearLayout lineRecordingDuration;

  @NonNull
  public final LinearLayout lineReminderForgetOff;

  @NonNull
  public final LinearLayout lineSettingWakeWord;

  @NonNull
  public final LinearLayout lineVoiceShortcut;

  @NonNull
  public final LinearLayout lineWearDetection;

  @NonNull
  public final LinearLayout lineWifi;

  @NonNull
  public final LinearLayout lineYindao;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The SwitchButton fields are typed to the com.kyleduo.switchbutton class; a view under one of
   * their ids that is not a SwitchButton fails with ClassCastException in bind rather than with
   * the missing-view error.
   */
  @NonNull
  public final SwitchButton lowpowerSwitch;

  /**
   * Not looked up by id: this holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchButton reminderForgetOffSwitch;

  @NonNull
  public final CustomTextView tvAudioType;

  @NonNull
  public final CustomTextView tvGlassesKey;

  @NonNull
  public final CustomTextView tvNowVersion;

  @NonNull
  public final CustomTextView tvSysSetting;

  @NonNull
  public final CustomTextView tvUnbindDevice;

  @NonNull
  public final CustomTextView tvVersion;

  @NonNull
  public final CustomTextView tvVoiceDuration;

  @NonNull
  public final CustomTextView tvVoiceOffOn;

  @NonNull
  public final SwitchButton wakeWordSwitch;

  @NonNull
  public final SwitchButton watermarkSwitch;

  @NonNull
  public final SwitchButton wearDetectionSwitch;

  /**
   * Takes thirty-two positional arguments with long runs of the same type (LinearLayout rows,
   * CustomTextView labels, SwitchButton toggles). Swapping two arguments of one type still
   * compiles and silently binds a field to the wrong view, so bind's call must keep exactly this
   * order.
   */
  public ActivityGlassesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cvtRecordTitle, @NonNull LinearLayout lineAiVoiceDuration,
      @NonNull LinearLayout lineCameraResolution, @NonNull LinearLayout lineFirmwareUpgrade,
      @NonNull LinearLayout lineGlasseSet, @NonNull LinearLayout lineGlassesInfo,
      @NonNull LinearLayout lineGlassesKey, @NonNull LinearLayout lineGlassesNickname,
      @NonNull LinearLayout lineLowpower, @NonNull LinearLayout lineRecordingDuration,
      @NonNull LinearLayout lineReminderForgetOff, @NonNull LinearLayout lineSettingWakeWord,
      @NonNull LinearLayout lineVoiceShortcut, @NonNull LinearLayout lineWearDetection,
      @NonNull LinearLayout lineWifi, @NonNull LinearLayout lineYindao,
      @NonNull LinearLayout llBottom, @NonNull SwitchButton lowpowerSwitch,
      @NonNull LinearLayout container, @NonNull SwitchButton reminderForgetOffSwitch,
      @NonNull CustomTextView tvAudioType, @NonNull CustomTextView tvGlassesKey,
      @NonNull CustomTextView tvNowVersion, @NonNull CustomTextView tvSysSetting,
      @NonNull CustomTextView tvUnbindDevice, @NonNull CustomTextView tvVersion,
      @NonNull CustomTextView tvVoiceDuration, @NonNull CustomTextView tvVoiceOffOn,
      @NonNull SwitchButton wakeWordSwitch, @NonNull SwitchButton watermarkSwitch,
      @NonNull SwitchButton wearDetectionSwitch) {
    // These assignments carry no null checks; @NonNull is an annotation and does not reject null
    // at run time.
    this.rootView = rootView;
    this.cvtRecordTitle = cvtRecordTitle;
    this.lineAiVoiceDuration = lineAiVoiceDuration;
    this.lineCameraResolution = lineCameraResolution;
    this.lineFirmwareUpgrade = lineFirmwareUpgrade;
    this.lineGlasseSet = lineGlasseSet;
    this.lineGlassesInfo = lineGlassesInfo;
    this.lineGlassesKey = lineGlassesKey;
    this.lineGlassesNickname = lineGlassesNickname;
    this.lineLowpower = lineLowpower;
    this.lineRecordingDuration = lineRecordingDuration;
    this.lineReminderForgetOff = lineReminderForgetOff;
    this.lineSettingWakeWord = lineSettingWakeWord;
    this.lineVoiceShortcut = lineVoiceShortcut;
    this.lineWearDetection = lineWearDetection;
    this.lineWifi = lineWifi;
    this.lineYindao = lineYindao;
    this.llBottom = llBottom;
    this.lowpowerSwitch = lowpowerSwitch;
    this.container = container;
    this.reminderForgetOffSwitch = reminderForgetOffSwitch;
    this.tvAudioType = tvAudioType;
    this.tvGlassesKey = tvGlassesKey;
    this.tvNowVersion = tvNowVersion;
    this.tvSysSetting = tvSysSetting;
    this.tvUnbindDevice = tvUnbindDevice;
    this.tvVersion = tvVersion;
    this.tvVoiceDuration = tvVoiceDuration;
    this.tvVoiceOffOn = tvVoiceOffOn;
    this.wakeWordSwitch = wakeWordSwitch;
    this.watermarkSwitch = watermarkSwitch;
    this.wearDetectionSwitch = wearDetectionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that container holds.
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than the parent; a given
    // parent still supplies layout params for the root. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_glasses_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any lookup returning null jumps past the return to the throw below and skips all later
    // lookups; the order of lookups here decides which id gets reported.
    missingId: {
      id = R.id.cvt_record_title;
      CustomTextView cvtRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvtRecordTitle == null) {
        break missingId;
      }

      id = R.id.line_ai_voice_duration;
      LinearLayout lineAiVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (lineAiVoiceDuration == null) {
        break missingId;
      }

      id = R.id.line_camera_resolution;
      LinearLayout lineCameraResolution = ViewBindings.findChildViewById(rootView, id);
      if (lineCameraResolution == null) {
        break missingId;
      }

      id = R.id.line_firmware_upgrade;
      LinearLayout lineFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (lineFirmwareUpgrade == null) {
        break missingId;
      }

      // This id is written lineGlasseSet, unlike the underscore style of its neighbours; renaming
      // it in the layout means changing it here too.
      id = R.id.lineGlasseSet;
      LinearLayout lineGlasseSet = ViewBindings.findChildViewById(rootView, id);
      if (lineGlasseSet == null) {
        break missingId;
      }

      id = R.id.line_glasses_info;
      LinearLayout lineGlassesInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesInfo == null) {
        break missingId;
      }

      id = R.id.line_glasses_key;
      LinearLayout lineGlassesKey = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesKey == null) {
        break missingId;
      }

      id = R.id.line_glasses_nickname;
      LinearLayout lineGlassesNickname = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesNickname == null) {
        break missingId;
      }

      id = R.id.line_lowpower;
      LinearLayout lineLowpower = ViewBindings.findChildViewById(rootView, id);
      if (lineLowpower == null) {
        break missingId;
      }

      // The id is line_recording_durationo while the field is lineRecordingDuration, so a search
      // or rename by one name will not find the other.
      id = R.id.line_recording_durationo;
      LinearLayout lineRecordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (lineRecordingDuration == null) {
        break missingId;
      }

      id = R.id.line_reminder_forget_off;
      LinearLayout lineReminderForgetOff = ViewBindings.findChildViewById(rootView, id);
      if (lineReminderForgetOff == null) {
        break missingId;
      }

      id = R.id.line_setting_wake_word;
      LinearLayout lineSettingWakeWord = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingWakeWord == null) {
        break missingId;
      }

      id = R.id.line_voice_shortcut;
      LinearLayout lineVoiceShortcut = ViewBindings.findChildViewById(rootView, id);
      if (lineVoiceShortcut == null) {
        break missingId;
      }

      id = R.id.line_wear_detection;
      LinearLayout lineWearDetection = ViewBindings.findChildViewById(rootView, id);
      if (lineWearDetection == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      LinearLayout lineWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineWifi == null) {
        break missingId;
      }

      id = R.id.line_yindao;
      LinearLayout lineYindao = ViewBindings.findChildViewById(rootView, id);
      if (lineYindao == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lowpower_switch;
      SwitchButton lowpowerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowpowerSwitch == null) {
        break missingId;
      }

      // Placed between lookups: if the root is not a LinearLayout, ClassCastException is thrown
      // after the eighteen lookups above succeed and before reminder_forget_off_switch is tried.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.reminder_forget_off_switch;
      SwitchButton reminderForgetOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderForgetOffSwitch == null) {
        break missingId;
      }

      // The labels are typed CustomTextView; a view under one of these ids of another class fails
      // with ClassCastException at the assignment rather than with the missing-view error.
      id = R.id.tv_audio_type;
      CustomTextView tvAudioType = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioType == null) {
        break missingId;
      }

      id = R.id.tv_glasses_key;
      CustomTextView tvGlassesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassesKey == null) {
        break missingId;
      }

      id = R.id.tv_now_version;
      CustomTextView tvNowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNowVersion == null) {
        break missingId;
      }

      id = R.id.tv_sys_setting;
      CustomTextView tvSysSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSysSetting == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device;
      CustomTextView tvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindDevice == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_voice_duration;
      CustomTextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      id = R.id.tv_voice_off_on;
      CustomTextView tvVoiceOffOn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceOffOn == null) {
        break missingId;
      }

      id = R.id.wake_word_switch;
      SwitchButton wakeWordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wakeWordSwitch == null) {
        break missingId;
      }

      id = R.id.watermark_switch;
      SwitchButton watermarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSwitch == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all thirty ids resolved.
      id = R.id.wear_detection_switch;
      SwitchButton wearDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wearDetectionSwitch == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the first argument and container
      // are the same root view.
      return new ActivityGlassesSettingBinding((LinearLayout) rootView, cvtRecordTitle,
          lineAiVoiceDuration, lineCameraResolution, lineFirmwareUpgrade, lineGlasseSet,
          lineGlassesInfo, lineGlassesKey, lineGlassesNickname, lineLowpower, lineRecordingDuration,
          lineReminderForgetOff, lineSettingWakeWord, lineVoiceShortcut, lineWearDetection, lineWifi,
          lineYindao, llBottom, lowpowerSwitch, container, reminderForgetOffSwitch, tvAudioType,
          tvGlassesKey, tvNowVersion, tvSysSetting, tvUnbindDevice, tvVersion, tvVoiceDuration,
          tvVoiceOffOn, wakeWordSwitch, watermarkSwitch, wearDetectionSwitch);
    }
    // id still holds the value set just before the failing lookup. For example, if the layout
    // lacks both tv_version and watermark_switch, only tv_version is reported because it is tried
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by NullPointerException, not by a resource or inflation
    // exception, so code catching inflation errors must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

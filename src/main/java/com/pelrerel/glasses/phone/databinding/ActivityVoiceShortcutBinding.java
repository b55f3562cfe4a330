/*
 * Binds the activity_voice_shortcut layout, whose root is a LinearLayout, to fields for two child
 * rows, a SwitchButton and the root. inflate builds the tree, and bind resolves the children by
 * id. bind returns a complete binding or throws NullPointerException with the name of the first
 * missing id.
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

public final class ActivityVoiceShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineSettingWakeWord;

  @NonNull
  public final LinearLayout lineVoices;

  /**
   * Same instance as rootView; bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final LinearLayout rootRl;

  @NonNull
  public final SwitchButton voiceShortcutSwitch;

  public ActivityVoiceShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineSettingWakeWord, @NonNull LinearLayout lineVoices,
      @NonNull LinearLayout rootRl, @NonNull SwitchButton voiceShortcutSwitch) {
    this.rootView = rootView;
    this.lineSettingWakeWord = lineSettingWakeWord;
    this.lineVoices = lineVoices;
    this.rootRl = rootRl;
    this.voiceShortcutSwitch = voiceShortcutSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind receives it. Attaching is done
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_voice_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still set to the id
    // it was searching for, e.g. id == R.id.line_voices when only that row is absent.
    missingId: {
      id = R.id.line_setting_wake_word;
      LinearLayout lineSettingWakeWord = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingWakeWord == null) {
        break missingId;
      }

      id = R.id.line_voices;
      LinearLayout lineVoices = ViewBindings.findChildViewById(rootView, id);
      if (lineVoices == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      LinearLayout rootRl = (LinearLayout) rootView;

      id = R.id.voice_shortcut_switch;
      SwitchButton voiceShortcutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceShortcutSwitch == null) {
        break missingId;
      }

      return new ActivityVoiceShortcutBinding((LinearLayout) rootView, lineSettingWakeWord,
          lineVoices, rootRl, voiceShortcutSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

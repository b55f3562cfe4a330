/*
 * Binds the activity_glasses_quick_setting layout to final fields: three checkboxes and four rows
 * under a LinearLayout root. inflate builds the tree detached, optionally adds it to a parent, and
 * passes it to bind. bind reads seven children by id in a fixed order and only then casts the
 * root, so the root's type is checked only after every child is found. A missing child ends the
 * lookups and throws NullPointerException with its resource name.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

/**
 * Holds only view references; each instance belongs to the one tree that was passed to bind.
 */
public final class ActivityGlassesQuickSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbxAiVoice;

  @NonNull
  public final CheckBox cbxLive;

  @NonNull
  public final CheckBox cbxNormalVoice;

  @NonNull
  public final LinearLayout lineLive;

  @NonNull
  public final LinearLayout lineVoiceAi;

  @NonNull
  public final LinearLayout lineVoiceAiSetting;

  @NonNull
  public final LinearLayout lineVoiceNormal;

  @NonNull
  public final LinearLayout lineContainer;

  /**
   * Keeps the arguments as given, without checks; bind passes the root as both the first and the
   * last argument.
   */
  public ActivityGlassesQuickSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbxAiVoice, @NonNull CheckBox cbxLive, @NonNull CheckBox cbxNormalVoice,
      @NonNull LinearLayout lineLive, @NonNull LinearLayout lineVoiceAi,
      @NonNull LinearLayout lineVoiceAiSetting, @NonNull LinearLayout lineVoiceNormal,
      @NonNull LinearLayout lineContainer) {
    this.rootView = rootView;
    this.cbxAiVoice = cbxAiVoice;
    this.cbxLive = cbxLive;
    this.cbxNormalVoice = cbxNormalVoice;
    this.lineLive = lineLive;
    this.lineVoiceAi = lineVoiceAi;
    this.lineVoiceAiSetting = lineVoiceAiSetting;
    this.lineVoiceNormal = lineVoiceNormal;
    this.lineContainer = lineContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attach stays false, so addView below is the one
    // place where the root joins the parent.
    View root = inflater.inflate(R.layout.activity_glasses_quick_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesQuickSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cbx_ai_voice;
      // findChildViewById yields null when no view below the root carries this id, and the break
      // then skips all later steps.
      CheckBox cbxAiVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbxAiVoice == null) {
        break missingId;
      }

      id = R.id.cbx_live;
      CheckBox cbxLive = ViewBindings.findChildViewById(rootView, id);
      if (cbxLive == null) {
        break missingId;
      }

      id = R.id.cbx_normal_voice;
      CheckBox cbxNormalVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbxNormalVoice == null) {
        break missingId;
      }

      id = R.id.line_live;
      LinearLayout lineLive = ViewBindings.findChildViewById(rootView, id);
      if (lineLive == null) {
        break missingId;
      }

      id = R.id.line_voice_ai;
      LinearLayout lineVoiceAi = ViewBindings.findChildViewById(rootView, id);
      if (lineVoiceAi == null) {
        break missingId;
      }

      id = R.id.line_voice_ai_setting;
      LinearLayout lineVoiceAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineVoiceAiSetting == null) {
        break missingId;
      }

      id = R.id.line_voice_normal;
      LinearLayout lineVoiceNormal = ViewBindings.findChildViewById(rootView, id);
      if (lineVoiceNormal == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than being reported as a missing id.
      LinearLayout lineContainer = (LinearLayout) rootView;

      // Reached only when every lookup and the cast have succeeded.
      return new ActivityGlassesQuickSettingBinding((LinearLayout) rootView, cbxAiVoice, cbxLive,
          cbxNormalVoice, lineLive, lineVoiceAi, lineVoiceAiSetting, lineVoiceNormal, lineContainer);
    }
    // Example: with line_voice_ai_setting absent, the first five lookups succeed, id holds
    // R.id.line_voice_ai_setting, and line_voice_normal and the root cast are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_voice_master_temp layout to typed fields: one per required child view, plus
 * the root RelativeLayout. Both inflate overloads produce a view tree and pass its root to bind.
 * bind resolves eight child ids in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first absent id. Fields are final, so a binding never
 * changes which views it points to after construction.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.DotAppendingTextView;

public final class ActivityVoiceMasterTempBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView ivFloatButton;

  @NonNull
  public final RelativeLayout relActionBar;

  @NonNull
  public final RelativeLayout rlVoiceInfo;

  @NonNull
  public final ScrollView scrollTempMessage;

  @NonNull
  public final CustomTextView tvAudioLocation;

  @NonNull
  public final CustomTextView tvAudioName;

  /**
   * Typed as DotAppendingTextView, so the layout must declare that class for this id. A view of
   * another type under the id makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DotAppendingTextView tvTempMessageContent;

  public ActivityVoiceMasterTempBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView ivFloatButton,
      @NonNull RelativeLayout relActionBar, @NonNull RelativeLayout rlVoiceInfo,
      @NonNull ScrollView scrollTempMessage, @NonNull CustomTextView tvAudioLocation,
      @NonNull CustomTextView tvAudioName, @NonNull DotAppendingTextView tvTempMessageContent) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.ivFloatButton = ivFloatButton;
    this.relActionBar = relActionBar;
    this.rlVoiceInfo = rlVoiceInfo;
    this.scrollTempMessage = scrollTempMessage;
    this.tvAudioLocation = tvAudioLocation;
    this.tvAudioName = tvAudioName;
    this.tvTempMessageContent = tvTempMessageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMasterTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind expects. The manual addView then does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_voice_master_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMasterTempBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so on break it still holds the id that failed.
    // Example: if scroll_temp_message is missing, the four earlier lookups succeed and the break
    // fires with id == R.id.scroll_temp_message. The last three ids are never searched.
    missingId: {
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.iv_float_button;
      ImageView ivFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatButton == null) {
        break missingId;
      }

      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      id = R.id.rl_voice_info;
      RelativeLayout rlVoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceInfo == null) {
        break missingId;
      }

      id = R.id.scroll_temp_message;
      ScrollView scrollTempMessage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTempMessage == null) {
        break missingId;
      }

      id = R.id.tv_audio_location;
      CustomTextView tvAudioLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLocation == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      CustomTextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_temp_message_content;
      DotAppendingTextView tvTempMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMessageContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // children were found.
      return new ActivityVoiceMasterTempBinding((RelativeLayout) rootView, actionBarBack,
          ivFloatButton, relActionBar, rlVoiceInfo, scrollTempMessage, tvAudioLocation, tvAudioName,
          tvTempMessageContent);
    }
    // Only reached through a break. The resource name puts the failing view's package:id/name into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

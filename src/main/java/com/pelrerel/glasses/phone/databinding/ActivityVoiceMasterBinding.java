/*
 * Wraps an inflated activity_voice_master layout in an object with one typed final field per
 * required child view, so callers reach those views without their own lookups. Both inflate
 * overloads end in bind, and a caller holding an already inflated root may call bind directly.
 * bind searches the root for thirteen IDs in a fixed order and builds the object only when every
 * one is found. Otherwise it throws a NullPointerException naming the first ID that came back
 * null. The root must be a LinearLayout, and getRoot hands back that same view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.IncrementalTailTextView;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityVoiceMasterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final IncrementalTailTextView itvTempContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpertIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout lineMain;

  @NonNull
  public final LinearLayout llRecordingIndicator;

  @NonNull
  public final RelativeLayout llTempMessageContainer;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final ProgressBar progressLoadingMessage;

  @NonNull
  public final RecyclerView rlvVoice;

  @NonNull
  public final SmartRefreshLayout srlVoice;

  @NonNull
  public final CustomTextView tvExpertName;

  /**
   * Stores the arguments as given without checking them; only bind verifies that each one was
   * found under rootView.
   */
  public ActivityVoiceMasterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull IncrementalTailTextView itvTempContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpertIcon, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout lineMain, @NonNull LinearLayout llRecordingIndicator,
      @NonNull RelativeLayout llTempMessageContainer, @NonNull ProgressBar messageProgress,
      @NonNull ProgressBar progressLoadingMessage, @NonNull RecyclerView rlvVoice,
      @NonNull SmartRefreshLayout srlVoice, @NonNull CustomTextView tvExpertName) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itvTempContent = itvTempContent;
    this.ivClose = ivClose;
    this.ivExpertIcon = ivExpertIcon;
    this.ivSetting = ivSetting;
    this.lineMain = lineMain;
    this.llRecordingIndicator = llRecordingIndicator;
    this.llTempMessageContainer = llTempMessageContainer;
    this.messageProgress = messageProgress;
    this.progressLoadingMessage = progressLoadingMessage;
    this.rlvVoice = rlvVoice;
    this.srlVoice = srlVoice;
    this.tvExpertName = tvExpertName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityVoiceMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attachment happens below so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_voice_master, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers get either a binding with every field filled or an exception, never a partial one.
   */
  @NonNull
  public static ActivityVoiceMasterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that at a break it holds exactly the ID that
      // failed. For example, if empty_view through iv_expert_icon are found but iv_setting is not,
      // id equals R.id.iv_setting when control leaves the block.
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.itv_temp_content;
      IncrementalTailTextView itvTempContent = ViewBindings.findChildViewById(rootView, id);
      if (itvTempContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_expert_icon;
      ImageView ivExpertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.line_main;
      RelativeLayout lineMain = ViewBindings.findChildViewById(rootView, id);
      if (lineMain == null) {
        break missingId;
      }

      id = R.id.ll_recording_indicator;
      LinearLayout llRecordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingIndicator == null) {
        break missingId;
      }

      id = R.id.ll_temp_message_container;
      RelativeLayout llTempMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTempMessageContainer == null) {
        break missingId;
      }

      id = R.id.messageProgress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.progress_loading_message;
      ProgressBar progressLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingMessage == null) {
        break missingId;
      }

      id = R.id.rlv_voice;
      RecyclerView rlvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlvVoice == null) {
        break missingId;
      }

      id = R.id.srl_voice;
      SmartRefreshLayout srlVoice = ViewBindings.findChildViewById(rootView, id);
      if (srlVoice == null) {
        break missingId;
      }

      id = R.id.tv_expert_name;
      CustomTextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ActivityVoiceMasterBinding((LinearLayout) rootView, emptyView, itvTempContent,
          ivClose, ivExpertIcon, ivSetting, lineMain, llRecordingIndicator, llTempMessageContainer,
          messageProgress, progressLoadingMessage, rlvVoice, srlVoice, tvExpertName);
    }
    // getResourceName yields the full package:id/entry form, so a missing iv_setting reads as the
    // message followed by the package name and :id/iv_setting. Only the first missing ID is
    // reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_video_cloud_perview, a LinearLayout root holding image views, text views,
 * container layouts, a SeekBar and a VideoView. inflate creates the tree and passes its root to
 * bind. bind looks up all fifteen children by id in field order and returns a binding only when
 * every one is found. The first absent id stops the search and is named in a NullPointerException,
 * so a layout that lacks any of these ids fails when it is bound.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityVideoCloudPerviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionBarClose;

  @NonNull
  public final CustomTextView actionBarRight;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final LinearLayout lineFooterbar;

  @NonNull
  public final LinearLayout lineTime;

  @NonNull
  public final RelativeLayout relActionBar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CustomTextView tvCurrentTime;

  @NonNull
  public final CustomTextView tvTotalDuration;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes the root plus fifteen children in the same order as the fields. Arguments are stored
   * without checks, so a caller using this directly must pass the right views.
   */
  public ActivityVideoCloudPerviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView actionBarClose,
      @NonNull CustomTextView actionBarRight, @NonNull CustomTextView actionBarTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPlay, @NonNull ImageView ivShare,
      @NonNull LinearLayout lineBack, @NonNull LinearLayout lineFooterbar,
      @NonNull LinearLayout lineTime, @NonNull RelativeLayout relActionBar,
      @NonNull SeekBar seekbar, @NonNull CustomTextView tvCurrentTime,
      @NonNull CustomTextView tvTotalDuration, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarClose = actionBarClose;
    this.actionBarRight = actionBarRight;
    this.actionBarTitle = actionBarTitle;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.lineBack = lineBack;
    this.lineFooterbar = lineFooterbar;
    this.lineTime = lineTime;
    this.relActionBar = relActionBar;
    this.seekbar = seekbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCloudPerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCloudPerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. When attachToParent is true, the
    // view is added to parent afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.activity_video_cloud_perview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCloudPerviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each step sets id before its lookup, so on any break id names the view that was not found.
    // For instance, a layout missing only videoView passes fourteen checks and then reports
    // videoView.
    missingId: {
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.action_bar_close;
      ImageView actionBarClose = ViewBindings.findChildViewById(rootView, id);
      if (actionBarClose == null) {
        break missingId;
      }

      id = R.id.action_bar_right;
      CustomTextView actionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRight == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      CustomTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.line_footerbar;
      LinearLayout lineFooterbar = ViewBindings.findChildViewById(rootView, id);
      if (lineFooterbar == null) {
        break missingId;
      }

      id = R.id.line_time;
      LinearLayout lineTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTime == null) {
        break missingId;
      }

      // Typed as RelativeLayout although the root is a LinearLayout. The generic lookup result is
      // cast on assignment, so a view with this id of another type throws ClassCastException here.
      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      CustomTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      CustomTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Fields of the new binding follow the constructor's parameter order. Reordering either side
      // silently swaps views of the same type, such as the three ImageViews, because it still
      // compiles.
      return new ActivityVideoCloudPerviewBinding((LinearLayout) rootView, actionBarBack,
          actionBarClose, actionBarRight, actionBarTitle, ivDelete, ivPlay, ivShare, lineBack,
          lineFooterbar, lineTime, relActionBar, seekbar, tvCurrentTime, tvTotalDuration, videoView);
    }
    // getResourceName gives the package:id/name form of the failing id, for example one ending in
    // id/seekbar when only the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_image_cloud_preview layout so callers reach fifteen required
 * child views through final fields instead of repeated lookups. Both inflate overloads build the
 * tree and then hand it to bind, which finds each child by id and passes them all to the
 * constructor. If any child is absent, bind throws before an instance exists, so every field of a
 * built instance refers to a real view. An instance holds no other state and does no work after
 * construction.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityImageCloudPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot; bind casts the root to
   * ConstraintLayout, so the layout must use that as its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionBarClose;

  @NonNull
  public final CustomTextView actionBarRight;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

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

  /**
   * The declared type must match the view at photo_view, because the generic lookup in bind is
   * assigned to this type and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final TouchImageView photoView;

  @NonNull
  public final RelativeLayout relActionBar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CustomTextView tvCurrentTime;

  @NonNull
  public final CustomTextView tvTotalDuration;

  /**
   * Stores the given references without checks; only bind guarantees they are non-null, so code
   * calling this directly must keep that promise itself.
   */
  public ActivityImageCloudPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView actionBarClose,
      @NonNull CustomTextView actionBarRight, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPlay, @NonNull ImageView ivShare,
      @NonNull LinearLayout lineBack, @NonNull LinearLayout lineFooterbar,
      @NonNull LinearLayout lineTime, @NonNull TouchImageView photoView,
      @NonNull RelativeLayout relActionBar, @NonNull SeekBar seekbar,
      @NonNull CustomTextView tvCurrentTime, @NonNull CustomTextView tvTotalDuration) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarClose = actionBarClose;
    this.actionBarRight = actionBarRight;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.lineBack = lineBack;
    this.lineFooterbar = lineFooterbar;
    this.lineTime = lineTime;
    this.photoView = photoView;
    this.relActionBar = relActionBar;
    this.seekbar = seekbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCloudPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCloudPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent still
    // supplies layout params, and addView below does the attaching so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_image_cloud_preview, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCloudPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Any break skips the return and falls through to the throw with id set to the view just
    // missed. Lookups run in this fixed order, so if both iv_play and seekbar are absent the
    // message names iv_play.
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

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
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

      id = R.id.photo_view;
      TouchImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityImageCloudPreviewBinding((ConstraintLayout) rootView, actionBarBack,
          actionBarClose, actionBarRight, ivDelete, ivDownload, ivPlay, ivShare, lineBack,
          lineFooterbar, lineTime, photoView, relActionBar, seekbar, tvCurrentTime,
          tvTotalDuration);
    }
    // Turns the numeric id back into a name of the form package:id/entry, for example ending in
    // id/iv_share when that view is absent. The label above and this local share a name, which
    // Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

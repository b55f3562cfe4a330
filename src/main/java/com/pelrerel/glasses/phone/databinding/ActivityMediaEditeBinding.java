/*
 * Holds typed references to the fifteen child views of the activity_media_edite layout and to its
 * LinearLayout root; among the children are a VideoView, a SeekBar, several ImageViews and several
 * CustomTextViews. Callers get an instance either from inflate, which builds the layout and then
 * hands it to bind, or from bind on a tree that is already inflated. bind finds every child before
 * it builds the object, so a binding it returns never holds a null field; a missing child ends in
 * a NullPointerException instead. The instance keeps no other state.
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

public final class ActivityMediaEditeBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the tree's root to LinearLayout, so the layout
   * root must be a LinearLayout.
   */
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

  public ActivityMediaEditeBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionBarBack,
      @NonNull ImageView actionBarClose, @NonNull CustomTextView actionBarRight,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlay, @NonNull ImageView ivShare, @NonNull LinearLayout lineBack,
      @NonNull LinearLayout lineFooterbar, @NonNull LinearLayout lineTime,
      @NonNull RelativeLayout relActionBar, @NonNull SeekBar seekbar,
      @NonNull CustomTextView tvCurrentTime, @NonNull CustomTextView tvTotalDuration,
      @NonNull VideoView videoView) {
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
  public static ActivityMediaEditeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent and the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaEditeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the addView below, so with attachToParent true a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_media_edite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMediaEditeBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; reaching the return inside it is the only way out without an
    // exception.
    missingId: {
      id = R.id.action_bar_back;
      // findChildViewById searches below rootView and returns null when no view has this id; the
      // result is cast to the variable's type, so a view of another class under this id gives a
      // ClassCastException rather than null.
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

      // Example: if iv_play is absent while the six views before it exist, the block is left here
      // with id equal to R.id.iv_play, and the lookups after it are never tried.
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

      // The cast of rootView is reached only after all fifteen lookups succeed, and it throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityMediaEditeBinding((LinearLayout) rootView, actionBarBack, actionBarClose,
          actionBarRight, actionBarTitle, ivDelete, ivPlay, ivShare, lineBack, lineFooterbar,
          lineTime, relActionBar, seekbar, tvCurrentTime, tvTotalDuration, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so for the
    // iv_play example the message ends in id/iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null is what guarantees that bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

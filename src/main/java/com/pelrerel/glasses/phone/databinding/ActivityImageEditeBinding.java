/*
 * Wraps the view tree of the activity_image_edite layout, exposing its LinearLayout root and
 * sixteen required child views as final fields. The inflate overloads create the tree and delegate
 * to bind; bind looks up each child by id in a fixed order and builds the instance only when all
 * are present. A missing child stops construction with an exception that names it, so no instance
 * ever holds a null view. Once built, the object only carries these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityImageEditeBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the root to LinearLayout, so the layout must
   * use that type as its root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionBarClose;

  @NonNull
  public final CustomTextView actionBarRight;

  /**
   * Present in this layout but not in the image preview layouts; its lookup sits fourth, between
   * action_bar_right and iv_delete.
   */
  @NonNull
  public final CustomTextView actionBarTitle;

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

  @NonNull
  public final RelativeLayout relActionBar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CustomTextView tvCurrentTime;

  @NonNull
  public final CustomTextView tvTotalDuration;

  /**
   * Last lookup in bind, so a layout lacking only view_pager fails after the fifteen earlier views
   * were all found.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the references unchecked; bind is the path that ensures none is null before calling
   * here.
   */
  public ActivityImageEditeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView actionBarClose,
      @NonNull CustomTextView actionBarRight, @NonNull CustomTextView actionBarTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull LinearLayout lineBack,
      @NonNull LinearLayout lineFooterbar, @NonNull LinearLayout lineTime,
      @NonNull RelativeLayout relActionBar, @NonNull SeekBar seekbar,
      @NonNull CustomTextView tvCurrentTime, @NonNull CustomTextView tvTotalDuration,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarClose = actionBarClose;
    this.actionBarRight = actionBarRight;
    this.actionBarTitle = actionBarTitle;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.lineBack = lineBack;
    this.lineFooterbar = lineFooterbar;
    this.lineTime = lineTime;
    this.relActionBar = relActionBar;
    this.seekbar = seekbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root receives no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given; the parent still shapes its layout params. Attaching with true would return
    // the parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_image_edite, parent, false);
    // With attachToParent true the parent must be non-null, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Each break leaves id naming the first missing view and jumps past the return to the throw;
    // when iv_share and view_pager are both absent, only iv_share is reported.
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new ActivityImageEditeBinding((LinearLayout) rootView, actionBarBack, actionBarClose,
          actionBarRight, actionBarTitle, ivDelete, ivDownload, ivPlay, ivShare, lineBack,
          lineFooterbar, lineTime, relActionBar, seekbar, tvCurrentTime, tvTotalDuration,
          viewPager);
    }
    // getResourceName yields a package:id/entry string, so a missing view_pager produces a message
    // ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at inflate or bind time rather than at a later field access; as an unchecked
    // exception it needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_recording_cloud_detail layout to typed fields: a
 * ConstraintLayout root holding a title bar, rows of icons and labels, a seek bar and several text
 * fields. inflate builds the layout and forwards its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up each required view by id in a fixed order. The binding
 * is built only when all of them are found; otherwise bind throws, naming the first missing id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityRecordingCloudDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; unlike the other fields it is not looked up by id but
   * taken from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final ImageView ivScale05x;

  @NonNull
  public final ImageView ivScale15x;

  @NonNull
  public final ImageView ivScale1x;

  @NonNull
  public final ImageView ivScale2x;

  @NonNull
  public final ImageView ivScale3x;

  @NonNull
  public final LinearLayout line05x;

  @NonNull
  public final LinearLayout line15x;

  @NonNull
  public final LinearLayout line1x;

  @NonNull
  public final LinearLayout line2x;

  @NonNull
  public final LinearLayout line3x;

  @NonNull
  public final LinearLayout playerLayout;

  /**
   * A standard SeekBar found by id; the binding only holds the reference and sets no listener or
   * range on it.
   */
  @NonNull
  public final SeekBar playSeekBar;

  @NonNull
  public final CustomTextView tvScale05x;

  @NonNull
  public final CustomTextView tvScale15x;

  @NonNull
  public final CustomTextView tvScale1x;

  @NonNull
  public final CustomTextView tvScale2x;

  @NonNull
  public final CustomTextView tvScale3x;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvCreateTime;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Bound from the id tv_play while being typed as an ImageView, so the layout must declare an
   * ImageView or subclass at that id.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CustomTextView tvPlayTime;

  @NonNull
  public final CustomTextView tvPlayTimeAll;

  /**
   * Typed as a plain View, so any widget type may sit at v_btn_back; callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View vBtnBack;

  /**
   * Parameters arrive in the same order as bind passes them. Several neighbours share a type, so
   * reordering them would still compile but could swap views.
   */
  public ActivityRecordingCloudDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleBarLayout, @NonNull ImageView ivScale05x,
      @NonNull ImageView ivScale15x, @NonNull ImageView ivScale1x, @NonNull ImageView ivScale2x,
      @NonNull ImageView ivScale3x, @NonNull LinearLayout line05x, @NonNull LinearLayout line15x,
      @NonNull LinearLayout line1x, @NonNull LinearLayout line2x, @NonNull LinearLayout line3x,
      @NonNull LinearLayout playerLayout, @NonNull SeekBar playSeekBar,
      @NonNull CustomTextView tvScale05x, @NonNull CustomTextView tvScale15x,
      @NonNull CustomTextView tvScale1x, @NonNull CustomTextView tvScale2x,
      @NonNull CustomTextView tvScale3x, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvCreateTime, @NonNull CustomTextView tvName,
      @NonNull ImageView ivPlay, @NonNull CustomTextView tvPlayTime,
      @NonNull CustomTextView tvPlayTimeAll, @NonNull View vBtnBack) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.ivScale05x = ivScale05x;
    this.ivScale15x = ivScale15x;
    this.ivScale1x = ivScale1x;
    this.ivScale2x = ivScale2x;
    this.ivScale3x = ivScale3x;
    this.line05x = line05x;
    this.line15x = line15x;
    this.line1x = line1x;
    this.line2x = line2x;
    this.line3x = line3x;
    this.playerLayout = playerLayout;
    this.playSeekBar = playSeekBar;
    this.tvScale05x = tvScale05x;
    this.tvScale15x = tvScale15x;
    this.tvScale1x = tvScale1x;
    this.tvScale2x = tvScale2x;
    this.tvScale3x = tvScale3x;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.ivPlay = ivPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeAll = tvPlayTimeAll;
    this.vBtnBack = vBtnBack;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers receive the ConstraintLayout type
   * directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, so the root's layout
   * attributes are not turned into layout parameters.
   */
  @NonNull
  public static ActivityRecordingCloudDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingCloudDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent is used only to build layout
    // parameters, and the step below does the attaching.
    View root = inflater.inflate(R.layout.activity_recording_cloud_detail, parent, false);
    // Requires a non-null parent when true; the root is added to it before bind checks the
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding refers to the same root that was added to the parent, if any.
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when any required view is absent, so a
   * returned binding always has every field set.
   */
  @NonNull
  public static ActivityRecordingCloudDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it already holds that view's id for the
    // message.
    int id;
    // Each failed check breaks out of this block, skipping the return; the code after the block is
    // reached only on failure.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById checks only the descendants of rootView, not rootView itself, and yields
      // null when none carries the id; the result is cast to the variable's type.
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_0_5x;
      ImageView ivScale05x = ViewBindings.findChildViewById(rootView, id);
      if (ivScale05x == null) {
        break missingId;
      }

      id = R.id.iv_1_5x;
      ImageView ivScale15x = ViewBindings.findChildViewById(rootView, id);
      if (ivScale15x == null) {
        break missingId;
      }

      id = R.id.iv_1x;
      ImageView ivScale1x = ViewBindings.findChildViewById(rootView, id);
      if (ivScale1x == null) {
        break missingId;
      }

      id = R.id.iv_2x;
      ImageView ivScale2x = ViewBindings.findChildViewById(rootView, id);
      if (ivScale2x == null) {
        break missingId;
      }

      id = R.id.iv_3x;
      ImageView ivScale3x = ViewBindings.findChildViewById(rootView, id);
      if (ivScale3x == null) {
        break missingId;
      }

      id = R.id.line_0_5x;
      LinearLayout line05x = ViewBindings.findChildViewById(rootView, id);
      if (line05x == null) {
        break missingId;
      }

      id = R.id.line_1_5x;
      LinearLayout line15x = ViewBindings.findChildViewById(rootView, id);
      if (line15x == null) {
        break missingId;
      }

      id = R.id.line_1x;
      LinearLayout line1x = ViewBindings.findChildViewById(rootView, id);
      if (line1x == null) {
        break missingId;
      }

      id = R.id.line_2x;
      LinearLayout line2x = ViewBindings.findChildViewById(rootView, id);
      if (line2x == null) {
        break missingId;
      }

      id = R.id.line_3x;
      LinearLayout line3x = ViewBindings.findChildViewById(rootView, id);
      if (line3x == null) {
        break missingId;
      }

      id = R.id.ll_recording_player;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.play_seekbar;
      SeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_0_5x;
      CustomTextView tvScale05x = ViewBindings.findChildViewById(rootView, id);
      if (tvScale05x == null) {
        break missingId;
      }

      id = R.id.tv_1_5x;
      CustomTextView tvScale15x = ViewBindings.findChildViewById(rootView, id);
      if (tvScale15x == null) {
        break missingId;
      }

      id = R.id.tv_1x;
      CustomTextView tvScale1x = ViewBindings.findChildViewById(rootView, id);
      if (tvScale1x == null) {
        break missingId;
      }

      id = R.id.tv_2x;
      CustomTextView tvScale2x = ViewBindings.findChildViewById(rootView, id);
      if (tvScale2x == null) {
        break missingId;
      }

      id = R.id.tv_3x;
      CustomTextView tvScale3x = ViewBindings.findChildViewById(rootView, id);
      if (tvScale3x == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      CustomTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      CustomTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time_all;
      CustomTextView tvPlayTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimeAll == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top-level view is a
      // ConstraintLayout.
      return new ActivityRecordingCloudDetailBinding((ConstraintLayout) rootView, titleBarLayout,
          ivScale05x, ivScale15x, ivScale1x, ivScale2x, ivScale3x, line05x, line15x, line1x, line2x,
          line3x, playerLayout, playSeekBar, tvScale05x, tvScale15x, tvScale1x, tvScale2x, tvScale3x,
          tvAddress, tvCreateTime, tvName, ivPlay, tvPlayTime, tvPlayTimeAll, vBtnBack);
    }
    // For example, if every view up to tv_play_time is found but tv_play_time_all is not, id is
    // R.id.tv_play_time_all here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

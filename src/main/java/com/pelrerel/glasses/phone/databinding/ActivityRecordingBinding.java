/*
 * Binds the views of the activity_recording layout to typed fields so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind, or a caller can
 * call bind on a root inflated elsewhere. bind looks up each required child by id in a fixed
 * order. It constructs the binding only when every view is found and otherwise throws, so a
 * constructed instance never holds a missing view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityRecordingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object again as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerGallery;

  /**
   * Not a separate child: bind fills it by casting the root view, so it is the same instance as
   * rootView rather than a view found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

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
  public final ImageView ivRightArrow;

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
  public final CustomTextView tvName;

  /**
   * Looked up by the id tv_play although it is typed as an ImageView, so the layout entry with
   * that id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CustomTextView tvPlayTime;

  @NonNull
  public final CustomTextView tvStartTime;

  @NonNull
  public final CustomTextView tvLive;

  /**
   * Parameter order differs from field order, since rootLayout and recyclerGallery come after the
   * line layouts. Any change here must be matched at the positional call in bind, where same-typed
   * views could be swapped silently.
   */
  public ActivityRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScale05x, @NonNull ImageView ivScale15x, @NonNull ImageView ivScale1x,
      @NonNull ImageView ivScale2x, @NonNull ImageView ivScale3x, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout line05x, @NonNull LinearLayout line15x, @NonNull LinearLayout line1x,
      @NonNull LinearLayout line2x, @NonNull LinearLayout line3x,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerGallery,
      @NonNull CustomTextView tvScale05x,
      @NonNull CustomTextView tvScale15x, @NonNull CustomTextView tvScale1x,
      @NonNull CustomTextView tvScale2x, @NonNull CustomTextView tvScale3x,
      @NonNull CustomTextView tvName, @NonNull ImageView ivPlay, @NonNull CustomTextView tvPlayTime,
      @NonNull CustomTextView tvStartTime, @NonNull CustomTextView tvLive) {
    this.rootView = rootView;
    this.recyclerGallery = recyclerGallery;
    this.rootLayout = rootLayout;
    this.ivScale05x = ivScale05x;
    this.ivScale15x = ivScale15x;
    this.ivScale1x = ivScale1x;
    this.ivScale2x = ivScale2x;
    this.ivScale3x = ivScale3x;
    this.ivRightArrow = ivRightArrow;
    this.line05x = line05x;
    this.line15x = line15x;
    this.line1x = line1x;
    this.line2x = line2x;
    this.line3x = line3x;
    this.tvScale05x = tvScale05x;
    this.tvScale15x = tvScale15x;
    this.tvScale1x = tvScale1x;
    this.tvScale2x = tvScale2x;
    this.tvScale3x = tvScale3x;
    this.tvName = tvName;
    this.ivPlay = ivPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvStartTime = tvStartTime;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout attributes on the root are not turned into layout
   * parameters.
   */
  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already contains these views, not only one from inflate. Each lookup is
   * tried in turn and the first one that comes back null stops the search; no binding is partially
   * constructed.
   */
  @NonNull
  public static ActivityRecordingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each break skips the return and falls through to the exception after the block. For example,
    // if iv_0_5x is found but iv_1_5x is not, id still equals R.id.iv_1_5x when the block ends.
    missingId: {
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

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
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

      // Needs no lookup because the root itself serves as rootLayout; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.recycle_gllary;
      RecyclerView recyclerGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGallery == null) {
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

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_xianchang;
      CustomTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments follow the constructor's
      // parameter order, not the order of the lookups.
      return new ActivityRecordingBinding((LinearLayout) rootView, ivScale05x, ivScale15x,
          ivScale1x, ivScale2x, ivScale3x, ivRightArrow, line05x, line15x, line1x, line2x, line3x,
          rootLayout, recyclerGallery, tvScale05x, tvScale15x, tvScale1x, tvScale2x,
          tvScale3x, tvName, ivPlay, tvPlayTime, tvStartTime, tvLive);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

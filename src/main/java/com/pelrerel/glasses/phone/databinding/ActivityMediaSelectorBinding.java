/*
 * Holds typed references to the nine child views of the activity_media_selector layout and to its
 * ConstraintLayout root: three ConstraintLayouts, three FrameLayouts, a RecyclerView, a
 * CustomTextView and a plain View. inflate builds the layout and passes it to bind, and only bind
 * resolves the children. bind either returns a binding with every field filled or throws, naming
 * the first absent view. All fields are final and set once, so they reflect the tree as it was
 * when bind ran.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityMediaSelectorBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires the tree it is given to have a ConstraintLayout at its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyTips;

  @NonNull
  public final ConstraintLayout clSelectorMenu;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final FrameLayout flBtnCloud;

  @NonNull
  public final FrameLayout flBtnDelete;

  @NonNull
  public final FrameLayout flBtnShare;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final CustomTextView tvSelectedCount;

  /**
   * Typed as plain View, so a view of any class carrying the v_btn_back id satisfies the lookup.
   */
  @NonNull
  public final View vBtnBack;

  /**
   * Stores the references without checking them; bind is the path that ensures none is null.
   */
  public ActivityMediaSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyTips, @NonNull ConstraintLayout clSelectorMenu,
      @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout flBtnCloud,
      @NonNull FrameLayout flBtnDelete, @NonNull FrameLayout flBtnShare,
      @NonNull RecyclerView rvMedia, @NonNull CustomTextView tvSelectedCount,
      @NonNull View vBtnBack) {
    this.rootView = rootView;
    this.clEmptyTips = clEmptyTips;
    this.clSelectorMenu = clSelectorMenu;
    this.clTitleBar = clTitleBar;
    this.flBtnCloud = flBtnCloud;
    this.flBtnDelete = flBtnDelete;
    this.flBtnShare = flBtnShare;
    this.rvMedia = rvMedia;
    this.tvSelectedCount = tvSelectedCount;
    this.vBtnBack = vBtnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no parent-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which throws
    // a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_media_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectorBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // On any failed lookup, break leaves this block with id still set to the id that failed, which
    // the code after the block reports.
    missingId: {
      id = R.id.cl_empty_tips;
      ConstraintLayout clEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyTips == null) {
        break missingId;
      }

      id = R.id.cl_selector_menu;
      ConstraintLayout clSelectorMenu = ViewBindings.findChildViewById(rootView, id);
      if (clSelectorMenu == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_btn_cloud;
      FrameLayout flBtnCloud = ViewBindings.findChildViewById(rootView, id);
      if (flBtnCloud == null) {
        break missingId;
      }

      id = R.id.fl_btn_delete;
      FrameLayout flBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (flBtnDelete == null) {
        break missingId;
      }

      id = R.id.fl_btn_share;
      FrameLayout flBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (flBtnShare == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      CustomTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // This is the last of the nine lookups; if, say, rv_media were absent, the block would
      // already have been left there with id equal to R.id.rv_media.
      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and is checked
      // only after every child is found.
      return new ActivityMediaSelectorBinding((ConstraintLayout) rootView, clEmptyTips,
          clSelectorMenu, clTitleBar, flBtnCloud, flBtnDelete, flBtnShare, rvMedia,
          tvSelectedCount, vBtnBack);
    }
    // Converts the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

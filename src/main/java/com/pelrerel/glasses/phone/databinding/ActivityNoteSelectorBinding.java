/*
 * Holds typed references to the views of the note selector layout, so an activity can reach them
 * without doing its own lookups. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a view tree that already exists. bind
 * resolves nine child views by id. It fails with an exception naming the first id it cannot find,
 * so a returned binding has every field set.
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

public final class ActivityNoteSelectorBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to ConstraintLayout, so the layout root
   * must be of that type.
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
  public final RecyclerView rvNote;

  @NonNull
  public final CustomTextView tvSelectedCount;

  @NonNull
  public final View vBtnBack;

  public ActivityNoteSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyTips, @NonNull ConstraintLayout clSelectorMenu,
      @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout flBtnCloud,
      @NonNull FrameLayout flBtnDelete, @NonNull FrameLayout flBtnShare,
      @NonNull RecyclerView rvNote, @NonNull CustomTextView tvSelectedCount,
      @NonNull View vBtnBack) {
    this.rootView = rootView;
    this.clEmptyTips = clEmptyTips;
    this.clSelectorMenu = clSelectorMenu;
    this.clTitleBar = clTitleBar;
    this.flBtnCloud = flBtnCloud;
    this.flBtnDelete = flBtnDelete;
    this.flBtnShare = flBtnShare;
    this.rvNote = rvNote;
    this.tvSelectedCount = tvSelectedCount;
    this.vBtnBack = vBtnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always passed as false, and the attach is done by hand below when asked
    // for. The parent is still handed over so the inflater can build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.activity_note_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, and reaching
    // the return means all nine lookups succeeded. Checks run in field order, so when several
    // views are missing only the first is reported, for example cl_empty_tips ahead of rv_note.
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

      id = R.id.rv_note;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      CustomTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      return new ActivityNoteSelectorBinding((ConstraintLayout) rootView, clEmptyTips,
          clSelectorMenu, clTitleBar, flBtnCloud, flBtnDelete, flBtnShare, rvNote,
          tvSelectedCount, vBtnBack);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

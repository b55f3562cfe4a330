/*
 * Binds the fragment_ai layout, whose LinearLayout root holds a back ImageView, six LinearLayout
 * containers, three CustomTextView tabs and a ViewPager2. inflate creates the view tree from the
 * layout resource, adds it to the parent only on request, and passes it to bind. bind searches
 * below the root for each of the eleven child IDs in declaration order and passes them, with the
 * cast root, to the constructor. The first lookup that returns null stops the search and raises a
 * NullPointerException naming that resource, so bind never returns a binding with a missing view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final LinearLayout clModeBar;

  @NonNull
  public final LinearLayout flFilter;

  @NonNull
  public final LinearLayout flUpload;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final LinearLayout lineExpertShop;

  @NonNull
  public final LinearLayout lineMyExpert;

  @NonNull
  public final CustomTextView tabChat;

  @NonNull
  public final CustomTextView tvTabAinote;

  @NonNull
  public final CustomTextView tvTabLock;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only stores the given references in order; bind is the path that checks each
   * child exists before calling it, while a direct call relies on the caller to supply non-null
   * views.
   */
  public FragmentAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionBarBack,
      @NonNull LinearLayout clModeBar, @NonNull LinearLayout flFilter,
      @NonNull LinearLayout flUpload, @NonNull LinearLayout lineBack,
      @NonNull LinearLayout lineExpertShop, @NonNull LinearLayout lineMyExpert,
      @NonNull CustomTextView tabChat, @NonNull CustomTextView tvTabAinote,
      @NonNull CustomTextView tvTabLock, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.clModeBar = clModeBar;
    this.flFilter = flFilter;
    this.flUpload = flUpload;
    this.lineBack = lineBack;
    this.lineExpertShop = lineExpertShop;
    this.lineMyExpert = lineMyExpert;
    this.tabChat = tabChat;
    this.tvTabAinote = tvTabAinote;
    this.tvTabLock = tvTabLock;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the fragment_ai root and not the parent; if
    // attachToParent is true the root is added afterwards by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Every lookup below writes its ID into id before searching, so a break leaves id naming the
    // first missing child; for example, if line_my_expert is absent, id is R.id.line_my_expert and
    // tab_chat onward are never searched.
    missingId: {
      id = R.id.action_bar_back;
      // findChildViewById returns a generic view type, so the assignment casts the result; a child
      // with this ID that is not an ImageView fails with ClassCastException rather than the
      // missing-view exception.
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.cl_mode_bar;
      LinearLayout clModeBar = ViewBindings.findChildViewById(rootView, id);
      if (clModeBar == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      LinearLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.fl_upload;
      LinearLayout flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.line_expert_shop;
      LinearLayout lineExpertShop = ViewBindings.findChildViewById(rootView, id);
      if (lineExpertShop == null) {
        break missingId;
      }

      id = R.id.line_my_expert;
      LinearLayout lineMyExpert = ViewBindings.findChildViewById(rootView, id);
      if (lineMyExpert == null) {
        break missingId;
      }

      id = R.id.tab_chat;
      CustomTextView tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.tv_tab_ainote;
      CustomTextView tvTabAinote = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAinote == null) {
        break missingId;
      }

      id = R.id.tv_tab_lock;
      CustomTextView tvTabLock = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLock == null) {
        break missingId;
      }

      // This is the last of the eleven checks; passing it means every field for the constructor is
      // non-null.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here after all children were found.
      return new FragmentAiBinding((LinearLayout) rootView, actionBarBack, clModeBar, flFilter,
          flUpload, lineBack, lineExpertShop, lineMyExpert, tabChat, tvTabAinote, tvTabLock,
          viewPager);
    }
    // The id still holds the failing child's ID, and getResourceName expands it into
    // package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

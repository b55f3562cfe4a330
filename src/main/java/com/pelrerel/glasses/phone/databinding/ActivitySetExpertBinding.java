/*
 * Binds activity_set_expert: two ImageViews, a plain TextView and five CustomTextViews under a
 * RelativeLayout root that is also stored as mainContentView. The inflate overloads build the tree
 * and defer to bind, which fetches each child by id in field order. bind stops at the first child
 * not found and throws an exception that names that id. Every field of a returned binding is
 * therefore set, and the binding only holds references to views that live in the inflated tree.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivitySetExpertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpertIcon;

  /**
   * Refers to the root, not a child; bind casts rootView into this field.
   */
  @NonNull
  public final RelativeLayout mainContentView;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final TextView tvExpertImage;

  @NonNull
  public final CustomTextView tvExpertInfo;

  @NonNull
  public final CustomTextView tvExpertName;

  @NonNull
  public final CustomTextView tvExpertShortcut;

  /**
   * Public so that views found another way can be wrapped directly. It stores each reference as
   * given and does no null checks of its own.
   */
  public ActivitySetExpertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivExpertIcon, @NonNull RelativeLayout mainContentView,
      @NonNull CustomTextView tvAdd, @NonNull CustomTextView tvDelete,
      @NonNull TextView tvExpertImage, @NonNull CustomTextView tvExpertInfo,
      @NonNull CustomTextView tvExpertName, @NonNull CustomTextView tvExpertShortcut) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExpertIcon = ivExpertIcon;
    this.mainContentView = mainContentView;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvExpertImage = tvExpertImage;
    this.tvExpertInfo = tvExpertInfo;
    this.tvExpertName = tvExpertName;
    this.tvExpertShortcut = tvExpertShortcut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached, so this returns the
    // RelativeLayout root. Adding it to the parent afterwards means bind works on that root either
    // way.
    View root = inflater.inflate(R.layout.activity_set_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetExpertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Lookups run in field order. When both tv_add and tv_delete are absent, the exception names
    // tv_add and later children are never searched.
    missingId: {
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

      // Placed between lookups but not checked, since the root is always present. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout mainContentView = (RelativeLayout) rootView;

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_expert_image;
      TextView tvExpertImage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertImage == null) {
        break missingId;
      }

      id = R.id.tv_expert_info;
      CustomTextView tvExpertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertInfo == null) {
        break missingId;
      }

      id = R.id.tv_expert_name;
      CustomTextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      id = R.id.tv_expert_shortcut;
      CustomTextView tvExpertShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertShortcut == null) {
        break missingId;
      }

      return new ActivitySetExpertBinding((RelativeLayout) rootView, ivClose, ivExpertIcon,
          mainContentView, tvAdd, tvDelete, tvExpertImage, tvExpertInfo, tvExpertName,
          tvExpertShortcut);
    }
    // Resolves the failing id to its package:id/name form, so the message shows, for example,
    // tv_expert_shortcut rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_voice_master_expert layout to typed fields, so callers reach its views
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id and either builds the binding or throws
 * NullPointerException naming the first id it could not find. Every field is final and set once by
 * the constructor. rootRl and rootView hold the same root RelativeLayout.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityVoiceMasterExpertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomTextView ctvExpertSet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpertIcon;

  @NonNull
  public final LinearLayout llExpertSet;

  /**
   * Same object as rootView, since bind casts the root view itself instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rootRl;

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
   * Stores the views as given, without checks. Only bind guarantees that each one is non-null, so
   * a direct caller has to ensure the same for all twelve views.
   */
  public ActivityVoiceMasterExpertBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView ctvExpertSet, @NonNull ImageView ivClose,
      @NonNull ImageView ivExpertIcon, @NonNull LinearLayout llExpertSet,
      @NonNull RelativeLayout rootRl, @NonNull CustomTextView tvAdd, @NonNull CustomTextView tvDelete,
      @NonNull TextView tvExpertImage, @NonNull CustomTextView tvExpertInfo,
      @NonNull CustomTextView tvExpertName, @NonNull CustomTextView tvExpertShortcut) {
    this.rootView = rootView;
    this.ctvExpertSet = ctvExpertSet;
    this.ivClose = ivClose;
    this.ivExpertIcon = ivExpertIcon;
    this.llExpertSet = llExpertSet;
    this.rootRl = rootRl;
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
  public static ActivityVoiceMasterExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated layout itself; with
    // true, inflate would return parent instead. A parent, if given, still supplies layout params.
    // When attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_voice_master_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMasterExpertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. Lookups run in field order and the first miss wins. Example: if ctv_expert_set exists
    // but iv_close does not, the break happens with id == R.id.iv_close, and the eight later ids
    // are never searched.
    missingId: {
      id = R.id.ctv_expert_set;
      CustomTextView ctvExpertSet = ViewBindings.findChildViewById(rootView, id);
      if (ctvExpertSet == null) {
        break missingId;
      }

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

      id = R.id.ll_expert_set;
      LinearLayout llExpertSet = ViewBindings.findChildViewById(rootView, id);
      if (llExpertSet == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout. No lookup happens
      // here, so id is not updated.
      RelativeLayout rootRl = (RelativeLayout) rootView;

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

      return new ActivityVoiceMasterExpertBinding((RelativeLayout) rootView, ctvExpertSet, ivClose,
          ivExpertIcon, llExpertSet, rootRl, tvAdd, tvDelete, tvExpertImage, tvExpertInfo,
          tvExpertName, tvExpertShortcut);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception text,
    // e.g. ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_selector_media_row layout, a row of three media cells indexed 0, 1 and 2. Each
 * cell has its own container, image, duration text, cloud, icon and selector view, so the fields
 * form six groups of three. inflate produces the tree and passes it to bind, which finds all
 * eighteen children by id and stores them in final fields beside the root. Lookups run group by
 * group rather than cell by cell, and the first one that fails ends bind with a
 * NullPointerException naming that id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ItemSelectorMediaRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMedia0;

  @NonNull
  public final ConstraintLayout clMedia1;

  @NonNull
  public final ConstraintLayout clMedia2;

  @NonNull
  public final ImageView ivImg0;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final CustomTextView tvDuration0;

  @NonNull
  public final CustomTextView tvDuration1;

  @NonNull
  public final CustomTextView tvDuration2;

  @NonNull
  public final View vCloud0;

  @NonNull
  public final View vCloud1;

  @NonNull
  public final View vCloud2;

  @NonNull
  public final View vIcon0;

  @NonNull
  public final View vIcon1;

  @NonNull
  public final View vIcon2;

  @NonNull
  public final View vSelector0;

  @NonNull
  public final View vSelector1;

  @NonNull
  public final View vSelector2;

  /**
   * Takes the views in the same group-then-index order in which bind finds them. Swapping two
   * arguments of the same type, such as vCloud0 and vIcon0, would still compile but wire the wrong
   * view to the field.
   */
  public ItemSelectorMediaRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMedia0, @NonNull ConstraintLayout clMedia1,
      @NonNull ConstraintLayout clMedia2, @NonNull ImageView ivImg0, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull CustomTextView tvDuration0,
      @NonNull CustomTextView tvDuration1, @NonNull CustomTextView tvDuration2,
      @NonNull View vCloud0, @NonNull View vCloud1, @NonNull View vCloud2, @NonNull View vIcon0,
      @NonNull View vIcon1, @NonNull View vIcon2, @NonNull View vSelector0,
      @NonNull View vSelector1, @NonNull View vSelector2) {
    this.rootView = rootView;
    this.clMedia0 = clMedia0;
    this.clMedia1 = clMedia1;
    this.clMedia2 = clMedia2;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.tvDuration0 = tvDuration0;
    this.tvDuration1 = tvDuration1;
    this.tvDuration2 = tvDuration2;
    this.vCloud0 = vCloud0;
    this.vCloud1 = vCloud1;
    this.vCloud2 = vCloud2;
    this.vIcon0 = vIcon0;
    this.vIcon1 = vIcon1;
    this.vIcon2 = vIcon2;
    this.vSelector0 = vSelector0;
    this.vSelector1 = vSelector1;
    this.vSelector2 = vSelector2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorMediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached separately, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selector_media_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws with the row already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSelectorMediaRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Containers are checked for all three cells before any image. With cl_media_2 and iv_img_0
      // both missing, the error names cl_media_2, even though it belongs to a later cell.
      id = R.id.cl_media_0;
      ConstraintLayout clMedia0 = ViewBindings.findChildViewById(rootView, id);
      if (clMedia0 == null) {
        break missingId;
      }

      id = R.id.cl_media_1;
      ConstraintLayout clMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (clMedia1 == null) {
        break missingId;
      }

      id = R.id.cl_media_2;
      ConstraintLayout clMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (clMedia2 == null) {
        break missingId;
      }

      id = R.id.iv_img_0;
      ImageView ivImg0 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg0 == null) {
        break missingId;
      }

      id = R.id.iv_img_1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img_2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.tv_duration_0;
      CustomTextView tvDuration0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration0 == null) {
        break missingId;
      }

      id = R.id.tv_duration_1;
      CustomTextView tvDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration1 == null) {
        break missingId;
      }

      id = R.id.tv_duration_2;
      CustomTextView tvDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration2 == null) {
        break missingId;
      }

      // The cloud, icon and selector views are read as plain View, so any view type placed under
      // these ids is accepted without a cast failure.
      id = R.id.v_cloud_0;
      View vCloud0 = ViewBindings.findChildViewById(rootView, id);
      if (vCloud0 == null) {
        break missingId;
      }

      id = R.id.v_cloud_1;
      View vCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (vCloud1 == null) {
        break missingId;
      }

      id = R.id.v_cloud_2;
      View vCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (vCloud2 == null) {
        break missingId;
      }

      id = R.id.v_icon_0;
      View vIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (vIcon0 == null) {
        break missingId;
      }

      id = R.id.v_icon_1;
      View vIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (vIcon1 == null) {
        break missingId;
      }

      id = R.id.v_icon_2;
      View vIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (vIcon2 == null) {
        break missingId;
      }

      id = R.id.v_selector_0;
      View vSelector0 = ViewBindings.findChildViewById(rootView, id);
      if (vSelector0 == null) {
        break missingId;
      }

      id = R.id.v_selector_1;
      View vSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (vSelector1 == null) {
        break missingId;
      }

      id = R.id.v_selector_2;
      View vSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (vSelector2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSelectorMediaRowBinding((ConstraintLayout) rootView, clMedia0, clMedia1,
          clMedia2, ivImg0, ivImg1, ivImg2, tvDuration0, tvDuration1, tvDuration2, vCloud0,
          vCloud1, vCloud2, vIcon0, vIcon1, vIcon2, vSelector0, vSelector1, vSelector2);
    }
    // The numeric id is converted to its resource name of the form package:id/entry, so the
    // message shows, for example, id/v_selector_1 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

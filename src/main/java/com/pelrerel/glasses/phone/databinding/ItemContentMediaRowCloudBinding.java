/*
 * Binds item_content_media_row_cloud, a three-slot row that uses the same ids as
 * ItemContentMediaRowBinding plus iv_cloud_0 to iv_cloud_2. Each slot has a container, a cloud
 * ImageView, a plain ImageView, a duration CustomTextView and a plain View icon. inflate feeds the
 * new tree to bind, which resolves all fifteen children before handing them to the constructor, so
 * any returned binding is complete. Slot n is reached only through the fields with suffix n.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ItemContentMediaRowCloudBinding implements ViewBinding {
  /**
   * Root that bind cast to ConstraintLayout. The clMedia containers are separate children found by
   * id beneath it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout clMedia0;

  public final ConstraintLayout clMedia1;

  public final ConstraintLayout clMedia2;

  /**
   * Cloud and plain images share the ImageView type. The ivCloud and ivImg fields for the same
   * slot are told apart only by name, so mixing them up compiles without error.
   */
  public final ImageView ivCloud0;

  public final ImageView ivCloud1;

  public final ImageView ivCloud2;

  public final ImageView ivImg0;

  public final ImageView ivImg1;

  public final ImageView ivImg2;

  public final CustomTextView tvDuration0;

  public final CustomTextView tvDuration1;

  public final CustomTextView tvDuration2;

  /**
   * Typed as plain View, so only View methods are reachable on the icons without a cast.
   */
  public final View vIcon0;

  public final View vIcon1;

  public final View vIcon2;

  /**
   * The argument order is containers, cloud images, plain images, durations, then icons, each for
   * slots 0 to 2. The six ImageView arguments sit side by side, so any reordering of them still
   * compiles but binds the wrong views.
   */
  public ItemContentMediaRowCloudBinding(ConstraintLayout rootView,
      ConstraintLayout clMedia0, ConstraintLayout clMedia1,
      ConstraintLayout clMedia2, ImageView ivCloud0, ImageView ivCloud1,
      ImageView ivCloud2, ImageView ivImg0, ImageView ivImg1,
      ImageView ivImg2, CustomTextView tvDuration0,
      CustomTextView tvDuration1, CustomTextView tvDuration2,
      View vIcon0, View vIcon1, View vIcon2) {
    this.rootView = rootView;
    this.clMedia0 = clMedia0;
    this.clMedia1 = clMedia1;
    this.clMedia2 = clMedia2;
    this.ivCloud0 = ivCloud0;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.tvDuration0 = tvDuration0;
    this.tvDuration1 = tvDuration1;
    this.tvDuration2 = tvDuration2;
    this.vIcon0 = vIcon0;
    this.vIcon1 = vIcon1;
    this.vIcon2 = vIcon2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemContentMediaRowCloudBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to parent on request before bind runs. A true flag requires a non-null
    // parent, and a bind failure leaves the view attached.
    View root = inflater.inflate(R.layout.item_content_media_row_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is containers, cloud images, plain images, durations, then icons, each for slots
   * 0 to 2. The first gap is reported, for example "com.pelrerel.glasses.phone:id/iv_cloud_2" when
   * only that view is absent. The root must be a ConstraintLayout.
   */
  public static ItemContentMediaRowCloudBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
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

      // Cloud images are checked after all three containers and before any plain image. A row
      // lacking both iv_cloud_0 and iv_img_0 therefore reports iv_cloud_0.
      id = R.id.iv_cloud_0;
      ImageView ivCloud0 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud0 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_1;
      ImageView ivCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud1 == null) {
        break missingId;
      }

      id = R.id.iv_cloud_2;
      ImageView ivCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud2 == null) {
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

      // Icons are looked up as plain View, so any view type with these ids passes, unlike the
      // typed lookups above, which throw ClassCastException on a type mismatch.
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

      // Reached only after all fifteen lookups succeed. The cast rejects a root that is not a
      // ConstraintLayout.
      return new ItemContentMediaRowCloudBinding((ConstraintLayout) rootView, clMedia0, clMedia1,
          clMedia2, ivCloud0, ivCloud1, ivCloud2, ivImg0, ivImg1, ivImg2, tvDuration0, tvDuration1,
          tvDuration2, vIcon0, vIcon1, vIcon2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Each missing child raises this same exception type; the resource name in the message is the
    // only thing that varies.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_image_preview layout, holding its ConstraintLayout root and
 * six required child views in final fields. The inflate overloads create the tree and pass it to
 * bind, which looks up each child by id and builds the instance only when all six are found. A
 * missing child raises an exception naming it, so a built instance never holds null.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so that must be the layout's
   * root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionBarClose;

  @NonNull
  public final CustomTextView actionBarRight;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final TouchImageView photoView;

  @NonNull
  public final RelativeLayout relActionBar;

  /**
   * Keeps the references as given without checks; bind is what ensures each is non-null.
   */
  public ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView actionBarClose,
      @NonNull CustomTextView actionBarRight, @NonNull LinearLayout lineBack,
      @NonNull TouchImageView photoView, @NonNull RelativeLayout relActionBar) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarClose = actionBarClose;
    this.actionBarRight = actionBarRight;
    this.lineBack = lineBack;
    this.photoView = photoView;
    this.relActionBar = relActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // Requires a non-null parent when true; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A failed lookup breaks out with id naming that view; order decides which is reported, so if
    // line_back and photo_view are both absent the message names line_back.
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

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.photo_view;
      TouchImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, actionBarBack,
          actionBarClose, actionBarRight, lineBack, photoView, relActionBar);
    }
    // Converts the id to a package:id/entry name, for example ending in id/photo_view when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

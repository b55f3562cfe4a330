/*
 * Holds typed references to the views of the action bar layout, for code that already has the
 * inflated view, since no inflate method is offered here. bind looks up seven required children by
 * ID in a fixed order. It either builds the holder with all of them or stops at the first absent
 * one and throws a NullPointerException naming its resource. The root itself must be a
 * RelativeLayout, and getRoot hands it back.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionBarClose;

  @NonNull
  public final CustomTextView actionBarRight;

  @NonNull
  public final CustomTextView actionBarTitle;

  @NonNull
  public final ImageView iconBarRight;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final RelativeLayout relActionBar;

  public ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionBarBack,
      @NonNull ImageView actionBarClose, @NonNull CustomTextView actionBarRight,
      @NonNull CustomTextView actionBarTitle, @NonNull ImageView iconBarRight,
      @NonNull LinearLayout lineBack, @NonNull RelativeLayout relActionBar) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarClose = actionBarClose;
    this.actionBarRight = actionBarRight;
    this.actionBarTitle = actionBarTitle;
    this.iconBarRight = iconBarRight;
    this.lineBack = lineBack;
    this.relActionBar = relActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break the error path knows which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a full set of
    // views reaches the return inside it.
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

      id = R.id.action_bar_title;
      CustomTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.icon_bar_right;
      ImageView iconBarRight = ViewBindings.findChildViewById(rootView, id);
      if (iconBarRight == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another type fails here with
      // ClassCastException rather than the missing-ID message.
      return new ActionBarBinding((RelativeLayout) rootView, actionBarBack, actionBarClose,
          actionBarRight, actionBarTitle, iconBarRight, lineBack, relActionBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

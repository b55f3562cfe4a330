/*
 * Holds typed references to the five child views of the activity_my_expert layout: an ImageView,
 * two LinearLayouts, a ProgressBar and a RecyclerView, plus the LinearLayout root. inflate builds
 * the tree and hands it to bind, which finds the children in a fixed order. bind returns a fully
 * populated binding or throws naming the first absent view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityMyExpertBinding implements ViewBinding {
  /**
   * The layout root; bind casts the tree's root to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final LinearLayout lineCreatExpert;

  @NonNull
  public final LinearLayout lineMian;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Plain field assignment with no checks; bind is the path that guarantees non-null arguments.
   */
  public ActivityMyExpertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull LinearLayout lineCreatExpert,
      @NonNull LinearLayout lineMian, @NonNull ProgressBar messageProgress,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.lineCreatExpert = lineCreatExpert;
    this.lineMian = lineMian;
    this.messageProgress = messageProgress;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so layout params and placement are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyExpertBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this block carries the failed id in id to the exception below.
    missingId: {
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.line_creat_expert;
      LinearLayout lineCreatExpert = ViewBindings.findChildViewById(rootView, id);
      if (lineCreatExpert == null) {
        break missingId;
      }

      id = R.id.line_mian;
      LinearLayout lineMian = ViewBindings.findChildViewById(rootView, id);
      if (lineMian == null) {
        break missingId;
      }

      id = R.id.messageProgress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      // Last lookup: if all five exist, control reaches the return; a missing recycleView leaves
      // id equal to R.id.recycleView.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is checked only after
      // every child is found.
      return new ActivityMyExpertBinding((LinearLayout) rootView, actionBarBack, lineCreatExpert,
          lineMian, messageProgress, recycleView);
    }
    // Resolves the id to its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

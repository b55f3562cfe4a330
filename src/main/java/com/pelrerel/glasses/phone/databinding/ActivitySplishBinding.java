/*
 * Binds activity_splish, whose RelativeLayout root is exposed both as rootView and as
 * relativeLayout, plus two CustomTextViews found by tv_start and tv_verson. inflate builds the
 * tree and passes its root to bind. bind casts the root first, then looks up the two text views in
 * order, and throws with the name of the first missing id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivitySplishBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the root again, not a child view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CustomTextView tvStart;

  @NonNull
  public final CustomTextView tvVerson;

  public ActivitySplishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull CustomTextView tvStart,
      @NonNull CustomTextView tvVerson) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.tvStart = tvStart;
    this.tvVerson = tvVerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_splish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplishBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked. id is still unassigned here, which is allowed because no break can happen
      // before it is set.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_start;
      CustomTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_verson;
      CustomTextView tvVerson = ViewBindings.findChildViewById(rootView, id);
      if (tvVerson == null) {
        break missingId;
      }

      return new ActivitySplishBinding((RelativeLayout) rootView, relativeLayout, tvStart,
          tvVerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_led_indicator layout, whose root LinearLayout is the only view it exposes,
 * both as rootView and as device. inflate builds the tree and passes it to bind, which needs no
 * child lookups and so never reports a missing id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrerel.glasses.phone.R;

public final class ActivityLedIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout device;

  public ActivityLedIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout device) {
    this.rootView = rootView;
    this.device = device;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_led_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedIndicatorBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose two
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // device aliases the root, and a root of any other type throws ClassCastException here.
    LinearLayout device = (LinearLayout) rootView;

    return new ActivityLedIndicatorBinding((LinearLayout) rootView, device);
  }
}

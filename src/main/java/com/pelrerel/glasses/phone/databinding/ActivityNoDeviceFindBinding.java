/*
 * Binds the activity_no_device_find layout: a RelativeLayout, two CustomTextViews and the
 * LinearLayout root. inflate leads to bind, and bind checks the root's type before finding
 * re_rescan, tv_bind_modle and tv_reset by id in that order. If any of the three is missing, bind
 * throws a NullPointerException naming the first one that was absent. On success, each field
 * refers to a view inside the given root.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityNoDeviceFindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, produced by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout reRescan;

  @NonNull
  public final CustomTextView tvBindModle;

  @NonNull
  public final CustomTextView tvReset;

  public ActivityNoDeviceFindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout reRescan,
      @NonNull CustomTextView tvBindModle, @NonNull CustomTextView tvReset) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.reRescan = reRescan;
    this.tvBindModle = tvBindModle;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_no_device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDeviceFindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // Runs first, so a root of another type fails with ClassCastException before any child
      // lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.re_rescan;
      RelativeLayout reRescan = ViewBindings.findChildViewById(rootView, id);
      if (reRescan == null) {
        break missingId;
      }

      id = R.id.tv_bind_modle;
      CustomTextView tvBindModle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindModle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      CustomTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new ActivityNoDeviceFindBinding((LinearLayout) rootView, rootLayout, reRescan,
          tvBindModle, tvReset);
    }
    // Example: a layout lacking tv_reset passes the first two lookups and leaves id at tv_reset's
    // id. The message then ends with its resource name in the form package:id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

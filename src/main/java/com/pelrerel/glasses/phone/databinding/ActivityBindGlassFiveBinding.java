/*
 * Binds the activity_bind_glass_five layout: inflate turns the layout resource into a view tree
 * and passes its root to bind. bind fetches six required children by id in a fixed order and
 * stores them with the root in final fields. The root is stored twice, as rootView and rootLayout,
 * both the same LinearLayout. A missing child stops the lookup at once and raises a
 * NullPointerException with that id's resource name, so a binding object exists only when every
 * view was found.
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

public final class ActivityBindGlassFiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView bindFailText;

  @NonNull
  public final CustomTextView resumeText;

  @NonNull
  public final LinearLayout bindDeviceLayout;

  @NonNull
  public final RelativeLayout bindFailLayout;

  @NonNull
  public final LinearLayout activateDeviceLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView retryText;

  public ActivityBindGlassFiveBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView bindFailText, @NonNull CustomTextView resumeText,
      @NonNull LinearLayout bindDeviceLayout, @NonNull RelativeLayout bindFailLayout,
      @NonNull LinearLayout activateDeviceLayout, @NonNull LinearLayout rootLayout,
      @NonNull CustomTextView retryText) {
    this.rootView = rootView;
    this.bindFailText = bindFailText;
    this.resumeText = resumeText;
    this.bindDeviceLayout = bindDeviceLayout;
    this.bindFailLayout = bindFailLayout;
    this.activateDeviceLayout = activateDeviceLayout;
    this.rootLayout = rootLayout;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGlassFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from any
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGlassFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_glass_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGlassFiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block, id
    // still holds the id of the missing view. For example, if tv_retry alone is absent, the first
    // five lookups succeed and the message names tv_retry.
    missingId: {
      id = R.id.bindingfail;
      CustomTextView bindFailText = ViewBindings.findChildViewById(rootView, id);
      if (bindFailText == null) {
        break missingId;
      }

      id = R.id.huifuchuchang;
      CustomTextView resumeText = ViewBindings.findChildViewById(rootView, id);
      if (resumeText == null) {
        break missingId;
      }

      id = R.id.line_bind_device;
      LinearLayout bindDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceLayout == null) {
        break missingId;
      }

      id = R.id.line_bind_fail;
      RelativeLayout bindFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindFailLayout == null) {
        break missingId;
      }

      id = R.id.line_jihuo_device;
      LinearLayout activateDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateDeviceLayout == null) {
        break missingId;
      }

      // rootLayout is rootView cast, not a looked-up child, so it never takes the missing-id path.
      // A root that is not a LinearLayout raises ClassCastException here instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_retry;
      CustomTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      return new ActivityBindGlassFiveBinding((LinearLayout) rootView, bindFailText, resumeText,
          bindDeviceLayout, bindFailLayout, activateDeviceLayout, rootLayout, retryText);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

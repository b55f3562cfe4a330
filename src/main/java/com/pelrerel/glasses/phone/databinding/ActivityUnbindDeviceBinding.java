/*
 * Binds activity_unbind_device: a LinearLayout root, also stored as mainContentView, and one
 * CustomTextView found by the send_code id. inflate creates the view tree and hands it to bind.
 * bind either returns a full binding or throws naming send_code when that child is absent.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityUnbindDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the root view itself; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout mainContentView;

  @NonNull
  public final CustomTextView sendCode;

  public ActivityUnbindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentView, @NonNull CustomTextView sendCode) {
    this.rootView = rootView;
    this.mainContentView = mainContentView;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only during inflation. The view is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unbind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // With one lookup, the only failure path ends with id equal to R.id.send_code.
    missingId: {
      LinearLayout mainContentView = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      return new ActivityUnbindDeviceBinding((LinearLayout) rootView, mainContentView, sendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

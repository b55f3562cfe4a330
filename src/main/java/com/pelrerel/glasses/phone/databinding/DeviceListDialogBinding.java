/*
 * Holds a RelativeLayout root in a public field set externally, and getRoot returns the field as
 * currently stored.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceListDialogBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

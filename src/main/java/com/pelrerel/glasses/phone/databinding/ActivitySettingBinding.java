/*
 * Holds a FrameLayout in a public, mutable field and returns it from getRoot as it stands, which
 * is null until something assigns it.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

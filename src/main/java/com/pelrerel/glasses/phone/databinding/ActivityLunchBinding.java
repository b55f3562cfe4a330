/*
 * getRoot returns whatever FrameLayout was last stored in the public rootView field, or null if
 * none was.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLunchBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps a FrameLayout root held in a public, mutable field, with no constructor or bind method, so
 * getRoot returns null until a caller assigns it.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAiAndNotBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

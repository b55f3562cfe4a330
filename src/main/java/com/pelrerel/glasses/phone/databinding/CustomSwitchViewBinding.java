/*
 * Exposes a LinearLayout root through a public field that callers assign, and getRoot returns that
 * same reference.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomSwitchViewBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

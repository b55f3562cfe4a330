/*
 * Holds a LinearLayout root in a public mutable field; getRoot returns whatever it holds, null
 * until assigned.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityInputEmailPassWordBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

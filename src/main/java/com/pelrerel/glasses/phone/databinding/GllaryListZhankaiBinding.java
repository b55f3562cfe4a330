/*
 * Keeps a reassignable public LinearLayout root; getRoot hands back whatever it currently holds.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class GllaryListZhankaiBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

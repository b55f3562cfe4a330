/*
 * Wraps a mutable public RelativeLayout root; getRoot returns it as is, starting null.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class GllaryListItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

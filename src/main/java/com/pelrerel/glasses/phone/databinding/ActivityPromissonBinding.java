/*
 * Exposes a RelativeLayout root through ViewBinding; callers set the public field, and this class
 * never assigns it.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPromissonBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

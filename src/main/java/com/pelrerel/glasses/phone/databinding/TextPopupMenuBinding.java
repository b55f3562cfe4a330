/*
 * Wraps a LinearLayout root in a public field; getRoot returns its current value, null if never
 * set.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPopupMenuBinding implements ViewBinding {
  public LinearLayout rootLayout;

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}

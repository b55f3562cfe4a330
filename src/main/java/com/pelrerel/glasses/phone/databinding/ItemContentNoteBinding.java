/*
 * Wraps a public, non-final FrameLayout root; getRoot returns it as held, starting null.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemContentNoteBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

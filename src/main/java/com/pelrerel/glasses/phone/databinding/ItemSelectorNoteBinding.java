/*
 * Exposes a FrameLayout root held in a public mutable field; getRoot returns whatever value
 * callers stored there.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectorNoteBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

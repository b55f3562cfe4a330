/*
 * Holds a single mutable ConstraintLayout reference and returns it from getRoot unchanged; it is
 * null until something assigns it.
 */
package com.pelrerel.glasses.phone.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNoteCloudSelectorBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds nothing but a ConstraintLayout root: callers fill the public rootView field, and getRoot
 * returns it without checks or casts.
 */
package com.pelrerel.glasses.phone.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoteClockSelectBottomSheetBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Carries only a settable LinearLayout root and returns it from getRoot; it inflates no layout and
 * binds no views.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentContentMediaBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

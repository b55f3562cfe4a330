/*
 * Exposes a RelativeLayout root through getRoot; the public rootView field has no initializer, so
 * it reads null until assigned.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

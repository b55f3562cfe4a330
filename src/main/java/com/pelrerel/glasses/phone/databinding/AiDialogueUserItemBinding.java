/*
 * Exposes the LinearLayout held in the public, reassignable rootView field as its ViewBinding
 * root.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AiDialogueUserItemBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

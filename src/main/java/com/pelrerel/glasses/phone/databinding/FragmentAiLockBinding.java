/*
 * Binds the fragment_ai_lock layout: a ConstraintLayout root with three required children, a
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. Either inflate overload creates the tree
 * and passes its root to bind. bind looks up the three ids in order and either builds the binding
 * or throws, naming the first absent id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrerel.glasses.phone.R;

public final class FragmentAiLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lineAllEmptyLocal;

  @NonNull
  public final RecyclerView rvLocal;

  @NonNull
  public final SmartRefreshLayout srlLocal;

  public FragmentAiLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lineAllEmptyLocal, @NonNull RecyclerView rvLocal,
      @NonNull SmartRefreshLayout srlLocal) {
    this.rootView = rootView;
    this.lineAllEmptyLocal = lineAllEmptyLocal;
    this.rvLocal = rvLocal;
    this.srlLocal = srlLocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the inflater has no parent to build the root's layout params
   * from, and the root is left unattached.
   */
  @NonNull
  public static FragmentAiLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_lock, parent, false);
    // parent must be non-null whenever attachToParent is true; addView happens before bind, so the
    // root stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiLockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_all_empty_local;
      LinearLayout lineAllEmptyLocal = ViewBindings.findChildViewById(rootView, id);
      if (lineAllEmptyLocal == null) {
        break missingId;
      }

      // If rv_local were absent, the break leaves id equal to R.id.rv_local, so the message names
      // rv_local and srl_local is never looked up.
      id = R.id.rv_local;
      RecyclerView rvLocal = ViewBindings.findChildViewById(rootView, id);
      if (rvLocal == null) {
        break missingId;
      }

      id = R.id.srl_local;
      SmartRefreshLayout srlLocal = ViewBindings.findChildViewById(rootView, id);
      if (srlLocal == null) {
        break missingId;
      }

      // The cast is unchecked: a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentAiLockBinding((ConstraintLayout) rootView, lineAllEmptyLocal, rvLocal,
          srlLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

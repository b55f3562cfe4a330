/*
 * Binds the fragment_recording layout: inflate builds it, and bind finds the two required views
 * under a LinearLayout root, throwing a NullPointerException that names the first missing ID.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class FragmentRecordingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineAllEmpty;

  @NonNull
  public final RecyclerView recycleView;

  public FragmentRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineAllEmpty, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.lineAllEmpty = lineAllEmpty;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingBinding bind(@NonNull View rootView) {
    // Each lookup throws at once rather than breaking out of a labeled block; line_all_empty is
    // checked before recycleView, so it is the one reported when both are missing.
    int id = R.id.line_all_empty;
    LinearLayout lineAllEmpty = ViewBindings.findChildViewById(rootView, id);
    if (lineAllEmpty == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.recycleView;
    RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
    if (recycleView == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only after
    // both lookups passed.
    return new FragmentRecordingBinding((LinearLayout) rootView, lineAllEmpty, recycleView);
  }
}

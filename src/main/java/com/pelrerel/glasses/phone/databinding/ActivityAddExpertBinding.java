/*
 * Inflates the add-expert layout and binds its two required children, a LinearLayout and a
 * RecyclerView, into a holder whose root must be a LinearLayout. Both inflate overloads funnel
 * into bind, which throws a NullPointerException naming the first ID it cannot find.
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

public final class ActivityAddExpertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineMian;

  @NonNull
  public final RecyclerView recycleView;

  public ActivityAddExpertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineMian, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.lineMian = lineMian;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has none to build root layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view by hand, so the root handed to bind is the
    // layout's own top view; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExpertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when both views are missing only line_mian is named.
    missingId: {
      id = R.id.line_mian;
      LinearLayout lineMian = ViewBindings.findChildViewById(rootView, id);
      if (lineMian == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityAddExpertBinding((LinearLayout) rootView, lineMian, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

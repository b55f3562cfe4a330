/*
 * Wraps the activity_search_device layout so callers reach its views through typed fields instead
 * of repeated id lookups. Each inflate path builds the view tree and passes it to bind, which
 * casts the root, finds each required child by id, and fails fast by naming the first id it cannot
 * find. The root LinearLayout also serves as layoutMain, so both fields point at one object.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set in bind from the same root view as rootView, not from a child lookup.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final CustomTextView tvNotFindDevice;

  @NonNull
  public final CustomTextView tvSearch;

  public ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMain, @NonNull CustomTextView tvNotFindDevice,
      @NonNull CustomTextView tvSearch) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.tvNotFindDevice = tvNotFindDevice;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. Attaching is done by hand next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // A break from this labeled block jumps to the throw below while id still holds the lookup
    // that failed. For example, if tv_search is absent, the message ends with the resource name
    // for tv_search.
    missingId: {
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.tv_not_find_device;
      CustomTextView tvNotFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindDevice == null) {
        break missingId;
      }

      id = R.id.tv_search;
      CustomTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySearchDeviceBinding((LinearLayout) rootView, layoutMain, tvNotFindDevice,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_select_contry layout: a ListView, a text view, a SideBar and the root
 * LinearLayout, which is also exposed as linearLayout. inflate builds the tree and hands its root
 * to bind. bind checks the children in the order list, dialog, side bar, so the first absent one
 * is the one named in the exception. Casting the root throws a ClassCastException if the root is
 * not a LinearLayout.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.sortlistview.SideBar;

public final class ActivitySelectContryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView countryLvcountry;

  @NonNull
  public final CustomTextView dialog;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SideBar sidrbar;

  public ActivitySelectContryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryLvcountry, @NonNull CustomTextView dialog,
      @NonNull LinearLayout linearLayout, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.linearLayout = linearLayout;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent for layout parameters
    // without adding the view. The returned view is therefore the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_select_contry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.country_lvcountry;
      ListView countryLvcountry = ViewBindings.findChildViewById(rootView, id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      CustomTextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // Needs no null check because the root itself cannot be missing; only the id-based lookups
      // can break out of the block.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      return new ActivitySelectContryBinding((LinearLayout) rootView, countryLvcountry, dialog,
          linearLayout, sidrbar);
    }
    // id is the last value assigned before the break, for example R.id.dialog when the list was
    // found but the dialog was not. getResourceName turns it into a readable package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

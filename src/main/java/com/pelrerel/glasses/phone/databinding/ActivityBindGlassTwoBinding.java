/*
 * Binds the activity_bind_glass_two layout, a LinearLayout root with a class_info container and
 * two text views, tv_logout and tv_next. inflate builds the view tree from the layout resource and
 * passes the root to bind. bind looks the three children up by id, in that order, and keeps them
 * with the root in final fields. The root is also exposed as rootLayout, the same object cast
 * again. A missing child raises a NullPointerException with its resource name.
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

public final class ActivityBindGlassTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout classInfoLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView logoutText;

  @NonNull
  public final CustomTextView nextText;

  public ActivityBindGlassTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classInfoLayout, @NonNull LinearLayout rootLayout,
      @NonNull CustomTextView logoutText, @NonNull CustomTextView nextText) {
    this.rootView = rootView;
    this.classInfoLayout = classInfoLayout;
    this.rootLayout = rootLayout;
    this.logoutText = logoutText;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGlassTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGlassTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent only after inflating. parent must
    // then be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_glass_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGlassTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.class_info;
      LinearLayout classInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (classInfoLayout == null) {
        break missingId;
      }

      // This cast sits between two lookups but sets no id, so it cannot change which id a later
      // failure reports.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_logout;
      CustomTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      return new ActivityBindGlassTwoBinding((LinearLayout) rootView, classInfoLayout, rootLayout,
          logoutText, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

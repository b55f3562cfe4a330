/*
 * Gives typed access to the activity_service_record layout, whose root LinearLayout holds two
 * child LinearLayouts looked up by id. Callers use inflate, or bind on a view already built. bind
 * looks up line_blue_net and then line_wifi, and throws with the name of the first missing id.
 * Otherwise it returns a binding whose linearLayout and rootView are the same root.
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

public final class ActivityServiceRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineBlueNet;

  @NonNull
  public final LinearLayout lineWifi;

  /**
   * Not a child: bind assigns the root view here too.
   */
  @NonNull
  public final LinearLayout linearLayout;

  public ActivityServiceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineBlueNet, @NonNull LinearLayout lineWifi,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.lineBlueNet = lineBlueNet;
    this.lineWifi = lineWifi;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_record, parent, false);
    // With attachToParent true, a null parent fails here, so callers that attach must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Reaching the end of this block means every lookup succeeded. Any break falls through to the
    // resource-name lookup and the throw.
    missingId: {
      id = R.id.line_blue_net;
      LinearLayout lineBlueNet = ViewBindings.findChildViewById(rootView, id);
      if (lineBlueNet == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      LinearLayout lineWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineWifi == null) {
        break missingId;
      }

      // Assigned after both lookups, so a root of the wrong type is only caught once the children
      // have been found.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new ActivityServiceRecordBinding((LinearLayout) rootView, lineBlueNet, lineWifi,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

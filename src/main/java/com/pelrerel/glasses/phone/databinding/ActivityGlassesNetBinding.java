/*
 * Binds the activity_glasses_net layout to final fields: three rows, a switch from the kyleduo
 * SwitchButton library and a custom text view, all under a LinearLayout root. inflate creates the
 * tree and calls bind. bind fetches five children by id in a fixed order, casts the root after the
 * third, and throws NullPointerException naming the first id it cannot find.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityGlassesNetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineBlueNet;

  @NonNull
  public final LinearLayout lineWifi;

  @NonNull
  public final LinearLayout lineWifiPreference;

  @NonNull
  public final LinearLayout lineContainer;

  /**
   * Found under id switch_localNetWork; the view there must be a SwitchButton, since the
   * assignment in bind casts it.
   */
  @NonNull
  public final SwitchButton switchLocalNetwork;

  @NonNull
  public final CustomTextView tvWifiState;

  public ActivityGlassesNetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineBlueNet, @NonNull LinearLayout lineWifi,
      @NonNull LinearLayout lineWifiPreference, @NonNull LinearLayout lineContainer,
      @NonNull SwitchButton switchLocalNetwork, @NonNull CustomTextView tvWifiState) {
    this.rootView = rootView;
    this.lineBlueNet = lineBlueNet;
    this.lineWifi = lineWifi;
    this.lineWifiPreference = lineWifiPreference;
    this.lineContainer = lineContainer;
    this.switchLocalNetwork = switchLocalNetwork;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the separate addView below runs only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_glasses_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesNetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      id = R.id.line_wifi_preference;
      LinearLayout lineWifiPreference = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiPreference == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after three lookups and before the last two.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.switch_localNetWork;
      SwitchButton switchLocalNetwork = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalNetwork == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      CustomTextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // Reached only when all five lookups have found views.
      return new ActivityGlassesNetBinding((LinearLayout) rootView, lineBlueNet, lineWifi,
          lineWifiPreference, lineContainer, switchLocalNetwork, tvWifiState);
    }
    // Example: a layout without tv_wifi_state passes the first four lookups and the cast, leaves
    // the block with id equal to R.id.tv_wifi_state, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the activity_glasses_set_wifi layout to typed references for its views. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks up each required child by
 * id in a fixed order. It either returns an instance holding all of them or throws a
 * NullPointerException naming the first id it could not find. The root is cast to LinearLayout and
 * kept twice, as rootView and as container, so those two fields refer to the same view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityGlassesSetWifiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editPws;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sendCode;

  @NonNull
  public final CustomTextView tvWifiSsid;

  /**
   * Stores the references as given, with no checks; bind is what ensures each one was found.
   */
  public ActivityGlassesSetWifiBinding(@NonNull LinearLayout rootView, @NonNull EditText editPws,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout sendCode, @NonNull CustomTextView tvWifiSsid) {
    this.rootView = rootView;
    this.editPws = editPws;
    this.container = container;
    this.progressBar = progressBar;
    this.sendCode = sendCode;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself, then
    // attaches it by hand; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_glasses_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSetWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_pws;
      EditText editPws = ViewBindings.findChildViewById(rootView, id);
      if (editPws == null) {
        break missingId;
      }

      // The root doubles as container; if the layout root is not a LinearLayout, this cast throws
      // ClassCastException after edit_pws has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_code;
      LinearLayout sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_wifissid;
      CustomTextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      return new ActivityGlassesSetWifiBinding((LinearLayout) rootView, editPws, container,
          progressBar, sendCode, tvWifiSsid);
    }
    // id holds the last id tried, which is the one that failed: if progressBar is absent, the
    // message names that resource, and send_code and tv_wifissid are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

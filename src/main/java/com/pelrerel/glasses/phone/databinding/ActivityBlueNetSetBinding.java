/*
 * Binds the activity_blue_net_set layout, a LinearLayout root with one required text view,
 * send_code. inflate builds the tree and passes the root to bind. bind keeps the root both as
 * rootView and as rootLayout and looks up the text view. If the text view is absent, bind throws a
 * NullPointerException naming its id.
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

public final class ActivityBlueNetSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView sendCodeText;

  public ActivityBlueNetSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CustomTextView sendCodeText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sendCodeText = sendCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueNetSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueNetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blue_net_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueNetSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and sets no id. The only id the failure path can report is therefore
      // R.id.send_code, which is assigned before the single lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      return new ActivityBlueNetSetBinding((LinearLayout) rootView, rootLayout, sendCodeText);
    }
    // getResourceName yields the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

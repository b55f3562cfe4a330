/*
 * Binds the activity_new_email_number layout: a required EditText, a required sendCode text view
 * and the LinearLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds edit_phone_num and then send_code by id, and throws a NullPointerException naming the
 * first absent id if either is missing.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityNewEmailNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editPhoneNum;

  /**
   * Not a separate view: bind sets it to the root cast to LinearLayout, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView sendCode;

  public ActivityNewEmailNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPhoneNum, @NonNull LinearLayout rootLayout,
      @NonNull CustomTextView sendCode) {
    this.rootView = rootView;
    this.editPhoneNum = editPhoneNum;
    this.rootLayout = rootLayout;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEmailNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEmailNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually afterwards, so passing attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_email_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEmailNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.edit_phone_num;
      EditText editPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNum == null) {
        break missingId;
      }

      // The cast comes after the edit_phone_num lookup, so a missing edit field is reported before
      // a wrong root type would throw ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      return new ActivityNewEmailNumberBinding((LinearLayout) rootView, editPhoneNum, rootLayout,
          sendCode);
    }
    // Example: with edit_phone_num present but send_code absent, id holds send_code's id here and
    // the message names send_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_new_mobile_number layout into final references to an EditText, a LinearLayout
 * row, two CustomTextViews and the root. The inflate overloads lead into bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up edit_phone_num, line_select_contry,
 * send_code and tv_country in that order, and succeeds only if all four exist. Otherwise the first
 * absent one is named in the thrown NullPointerException.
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

public final class ActivityNewMobileNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final LinearLayout lineSelectContry;

  /**
   * Alias of rootView: bind assigns the root cast to LinearLayout, not a looked-up child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView sendCode;

  @NonNull
  public final CustomTextView tvCountry;

  public ActivityNewMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPhoneNum, @NonNull LinearLayout lineSelectContry,
      @NonNull LinearLayout rootLayout, @NonNull CustomTextView sendCode,
      @NonNull CustomTextView tvCountry) {
    this.rootView = rootView;
    this.editPhoneNum = editPhoneNum;
    this.lineSelectContry = lineSelectContry;
    this.rootLayout = rootLayout;
    this.sendCode = sendCode;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters during inflation. Attachment happens
    // afterwards through addView, so attachToParent true with no parent throws.
    View root = inflater.inflate(R.layout.activity_new_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMobileNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.edit_phone_num;
      EditText editPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNum == null) {
        break missingId;
      }

      id = R.id.line_select_contry;
      LinearLayout lineSelectContry = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectContry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once the first two
      // lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_country;
      CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new ActivityNewMobileNumberBinding((LinearLayout) rootView, editPhoneNum,
          lineSelectContry, rootLayout, sendCode, tvCountry);
    }
    // Lookup order decides the message: if both send_code and tv_country are missing, id was left
    // at send_code's id, so only send_code is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

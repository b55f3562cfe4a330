/*
 * Gives typed access to the activity_login layout: one EditText, one CheckBox, one child
 * LinearLayout and five CustomTextViews under a LinearLayout root. inflate creates the tree and
 * delegates to bind, which resolves eight children by id in a fixed order and stops at the first
 * one that is absent, reporting its resource name. The root is stored twice, as rootView and as
 * line1, so both fields refer to one view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editPhoneNum;

  /**
   * A child LinearLayout found by id, unlike line1 below, which is the root itself.
   */
  @NonNull
  public final LinearLayout lineSelectContry;

  /**
   * Not looked up: bind assigns the cast root here, so any change made through line1 shows on
   * rootView as well.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final CustomTextView sendCode;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvPaswordLoging;

  @NonNull
  public final CustomTextView xieyi;

  @NonNull
  public final CustomTextView yinsi;

  /**
   * Parameter order must match the call at the end of bind. With ten views of overlapping types,
   * swapping two CustomTextView arguments would still compile and silently exchange fields.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAgree,
      @NonNull EditText editPhoneNum, @NonNull LinearLayout lineSelectContry,
      @NonNull LinearLayout line1, @NonNull CustomTextView sendCode,
      @NonNull CustomTextView tvCountry, @NonNull CustomTextView tvPaswordLoging,
      @NonNull CustomTextView xieyi, @NonNull CustomTextView yinsi) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.editPhoneNum = editPhoneNum;
    this.lineSelectContry = lineSelectContry;
    this.line1 = line1;
    this.sendCode = sendCode;
    this.tvCountry = tvCountry;
    this.tvPaswordLoging = tvPaswordLoging;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stays fixed whatever attachToParent is: the inflater only borrows parent for
    // layout params, and the addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest
      // one; checkbox_agree is reported before any of the rest.
      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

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

      // Because this cast sits between lookups, it runs only after the first three children were
      // found. A root that is not a LinearLayout then throws ClassCastException instead of the
      // missing-view error.
      LinearLayout line1 = (LinearLayout) rootView;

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

      id = R.id.tv_pasword_loging;
      CustomTextView tvPaswordLoging = ViewBindings.findChildViewById(rootView, id);
      if (tvPaswordLoging == null) {
        break missingId;
      }

      id = R.id.xieyi;
      CustomTextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.yinsi;
      CustomTextView yinsi = ViewBindings.findChildViewById(rootView, id);
      if (yinsi == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, checkboxAgree, editPhoneNum,
          lineSelectContry, line1, sendCode, tvCountry, tvPaswordLoging, xieyi, yinsi);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_forgot_email_password layout to final fields: a checkbox, a text
 * field and four custom text views under a LinearLayout root. Both inflate overloads inflate the
 * layout and pass the result to bind. bind looks up six children by id in a fixed order and throws
 * NullPointerException naming the first one it does not find. The root is kept both as rootView
 * and as lineContainer.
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

public final class ActivityForgotEmailPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final CustomTextView tvSendCode;

  @NonNull
  public final CustomTextView tvPwsLogin;

  @NonNull
  public final CustomTextView tvXieyi;

  @NonNull
  public final CustomTextView tvYinsi;

  /**
   * Assigns the arguments without checks; when the binding is built through bind, the first and
   * fourth arguments are the same root object.
   */
  public ActivityForgotEmailPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAgree, @NonNull EditText editPhoneNum,
      @NonNull LinearLayout lineContainer, @NonNull CustomTextView tvSendCode,
      @NonNull CustomTextView tvPwsLogin, @NonNull CustomTextView tvXieyi,
      @NonNull CustomTextView tvYinsi) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.editPhoneNum = editPhoneNum;
    this.lineContainer = lineContainer;
    this.tvSendCode = tvSendCode;
    this.tvPwsLogin = tvPwsLogin;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching happens below only when requested, and
    // then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotEmailPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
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

      // The root is cast instead of looked up, so it must be a LinearLayout; any other type throws
      // ClassCastException here, after the first two views have already been found.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.send_code;
      // The view under id send_code must be a CustomTextView, or the implicit cast on this
      // assignment throws ClassCastException.
      CustomTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_pws_login;
      CustomTextView tvPwsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwsLogin == null) {
        break missingId;
      }

      id = R.id.xieyi;
      CustomTextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.yinsi;
      CustomTextView tvYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinsi == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views.
      return new ActivityForgotEmailPasswordBinding((LinearLayout) rootView, checkboxAgree,
          editPhoneNum, lineContainer, tvSendCode, tvPwsLogin, tvXieyi, tvYinsi);
    }
    // Example: if only yinsi is missing, the first five lookups pass, id still equals R.id.yinsi,
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

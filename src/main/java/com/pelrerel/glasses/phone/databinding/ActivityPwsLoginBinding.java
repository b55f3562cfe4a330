/*
 * Gives typed access to the views of the password login layout: phone and password fields, two
 * checkboxes, and text views for errors, links and actions. inflate builds the layout and passes
 * its root to bind, which can also be called on a tree that already exists. bind looks up fourteen
 * child views by id. It stops at the first missing one with an exception that names it, and it
 * reuses the root itself as container.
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

public final class ActivityPwsLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView acountError;

  @NonNull
  public final CheckBox checkShowPws;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final EditText editPws;

  /**
   * Resolved from the id line_select_contry, whose spelling differs from this field's name, so a
   * rename on either side must keep the two matched.
   */
  @NonNull
  public final LinearLayout lineSelectCountry;

  /**
   * Not a separate child: bind passes the root view here, so container and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView sendCode;

  @NonNull
  public final CustomTextView tvCodeLoging;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvForgotPws;

  @NonNull
  public final CustomTextView tvLoginError;

  /**
   * Looked up by the id tv_rigister, not by a name matching this field.
   */
  @NonNull
  public final CustomTextView tvRegister;

  @NonNull
  public final CustomTextView xieyi;

  @NonNull
  public final CustomTextView yinsi;

  public ActivityPwsLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView acountError, @NonNull CheckBox checkShowPws,
      @NonNull CheckBox checkboxAgree, @NonNull EditText editPhoneNum, @NonNull EditText editPws,
      @NonNull LinearLayout lineSelectCountry, @NonNull LinearLayout container,
      @NonNull CustomTextView sendCode, @NonNull CustomTextView tvCodeLoging,
      @NonNull CustomTextView tvCountry, @NonNull CustomTextView tvForgotPws,
      @NonNull CustomTextView tvLoginError, @NonNull CustomTextView tvRegister,
      @NonNull CustomTextView xieyi, @NonNull CustomTextView yinsi) {
    this.rootView = rootView;
    this.acountError = acountError;
    this.checkShowPws = checkShowPws;
    this.checkboxAgree = checkboxAgree;
    this.editPhoneNum = editPhoneNum;
    this.editPws = editPws;
    this.lineSelectCountry = lineSelectCountry;
    this.container = container;
    this.sendCode = sendCode;
    this.tvCodeLoging = tvCodeLoging;
    this.tvCountry = tvCountry;
    this.tvForgotPws = tvForgotPws;
    this.tvLoginError = tvLoginError;
    this.tvRegister = tvRegister;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attaching happens in the
    // next step, so it follows the flag.
    View root = inflater.inflate(R.layout.activity_pws_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwsLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out here with id still set to that lookup's id, and the code after
    // the block turns it into the error message. Only a full run reaches the constructor.
    missingId: {
      id = R.id.acount_error;
      CustomTextView acountError = ViewBindings.findChildViewById(rootView, id);
      if (acountError == null) {
        break missingId;
      }

      id = R.id.check_show_pws;
      CheckBox checkShowPws = ViewBindings.findChildViewById(rootView, id);
      if (checkShowPws == null) {
        break missingId;
      }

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

      id = R.id.edit_pws;
      EditText editPws = ViewBindings.findChildViewById(rootView, id);
      if (editPws == null) {
        break missingId;
      }

      id = R.id.line_select_contry;
      LinearLayout lineSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCountry == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // here, after the first six ids have been checked and before the rest are.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_code_loging;
      CustomTextView tvCodeLoging = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLoging == null) {
        break missingId;
      }

      id = R.id.tv_country;
      CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pws;
      CustomTextView tvForgotPws = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPws == null) {
        break missingId;
      }

      id = R.id.tv_login_error;
      CustomTextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tv_rigister;
      CustomTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // rootView is cast again for the first argument while root fills the container slot, so both
      // fields hold one object.
      return new ActivityPwsLoginBinding((LinearLayout) rootView, acountError, checkShowPws,
          checkboxAgree, editPhoneNum, editPws, lineSelectCountry, root, sendCode, tvCodeLoging,
          tvCountry, tvForgotPws, tvLoginError, tvRegister, xieyi, yinsi);
    }
    // When several views are absent, only the first in lookup order is named, for example
    // acount_error ahead of yinsi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_forgot_password layout to typed final fields: a checkbox, a text
 * field, a country row and five custom text views beneath a LinearLayout root. inflate builds the
 * view tree and hands it to bind. bind can also take a tree built elsewhere, as long as the same
 * ids sit below its root. bind looks up eight children in the order written and throws on the
 * first missing one, so a view is reported only if every earlier one was present.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final LinearLayout lineSelectCountry;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final CustomTextView tvSendCode;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvPwsLogin;

  @NonNull
  public final CustomTextView tvXieyi;

  @NonNull
  public final CustomTextView tvYinsi;

  /**
   * Takes ten references in the order bind passes them; when built through bind, the first and
   * fifth arguments are both the root.
   */
  public ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAgree, @NonNull EditText editPhoneNum,
      @NonNull LinearLayout lineSelectCountry, @NonNull LinearLayout lineContainer,
      @NonNull CustomTextView tvSendCode, @NonNull CustomTextView tvCountry,
      @NonNull CustomTextView tvPwsLogin, @NonNull CustomTextView tvXieyi,
      @NonNull CustomTextView tvYinsi) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.editPhoneNum = editPhoneNum;
    this.lineSelectCountry = lineSelectCountry;
    this.lineContainer = lineContainer;
    this.tvSendCode = tvSendCode;
    this.tvCountry = tvCountry;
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
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the returned root is detached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox_agree;
      // ActivityForgotEmailPasswordBinding also reads checkbox_agree, edit_phone_num, send_code,
      // tv_pws_login, xieyi and yinsi; each lookup stays within the root passed in, so the two
      // bindings never mix.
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
      LinearLayout lineSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCountry == null) {
        break missingId;
      }

      // The cast happens after three lookups, so with a root that is not a LinearLayout those
      // three still run before ClassCastException is thrown.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.send_code;
      CustomTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The view under tv_country must be a CustomTextView; any other type fails the implicit cast
      // on this assignment.
      id = R.id.tv_country;
      CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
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

      // Reached only when all eight lookups succeed.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, checkboxAgree, editPhoneNum,
          lineSelectCountry, lineContainer, tvSendCode, tvCountry, tvPwsLogin, tvXieyi, tvYinsi);
    }
    // Example: if tv_country is missing, the four lookups before it succeed, id holds
    // R.id.tv_country, and tv_pws_login, xieyi and yinsi are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_input_email_code layout with the same view set and id names
 * used by the input code binding, but inflating a different layout. The inflate overloads build
 * the tree and pass it to bind; bind finds six children by id, takes the root itself as container,
 * and constructs the instance only when every lookup succeeds. Otherwise it throws naming the
 * first missing view, so an instance never holds null.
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

public final class ActivityInputEmailCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputCode;

  /**
   * Same object as rootView; bind sets it from the root cast rather than from a lookup, so it is
   * never missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView notReceiveCode;

  @NonNull
  public final CustomTextView sendCode;

  @NonNull
  public final CustomTextView tvErrorMessage;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final CustomTextView tvYifasong;

  /**
   * Assigns references unchecked; bind is the path that ensures none is null.
   */
  public ActivityInputEmailCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputCode, @NonNull LinearLayout container,
      @NonNull CustomTextView notReceiveCode, @NonNull CustomTextView sendCode,
      @NonNull CustomTextView tvErrorMessage, @NonNull CustomTextView tvLogin,
      @NonNull CustomTextView tvYifasong) {
    this.rootView = rootView;
    this.inputCode = inputCode;
    this.container = container;
    this.notReceiveCode = notReceiveCode;
    this.sendCode = sendCode;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLogin = tvLogin;
    this.tvYifasong = tvYifasong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, with layout
    // params from the parent if one is given.
    View root = inflater.inflate(R.layout.activity_input_email_code, parent, false);
    // attachToParent true needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputEmailCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Breaking out skips the return with id set to the failed lookup; if not_recive_code and
    // tv_error_message are both missing, only not_recive_code is reported.
    missingId: {
      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException ahead of any missing-view exception for the children after
      // input_code.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.not_recive_code;
      CustomTextView notReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (notReceiveCode == null) {
        break missingId;
      }

      id = R.id.send_code;
      CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      CustomTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_login;
      CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_yifasong;
      CustomTextView tvYifasong = ViewBindings.findChildViewById(rootView, id);
      if (tvYifasong == null) {
        break missingId;
      }

      // The root appears both as rootView and as container, so the two fields are the same view.
      return new ActivityInputEmailCodeBinding((LinearLayout) rootView, inputCode, container,
          notReceiveCode, sendCode, tvErrorMessage, tvLogin, tvYifasong);
    }
    // Produces a package:id/entry name, for example ending in id/tv_yifasong when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_input_code layout, giving final fields for an EditText, five
 * CustomTextViews and the root. The inflate overloads build the tree and delegate to bind, which
 * looks up the children by id and builds the instance only if all are found. The container field
 * is not looked up: it is the root itself, so the only failure points are the six child lookups.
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

public final class ActivityInputCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout missing input_code fails before any other view is
   * checked.
   */
  @NonNull
  public final EditText inputCode;

  /**
   * Refers to the same object as rootView, since bind assigns the root cast to LinearLayout rather
   * than searching for a child.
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
   * Stores references without checks; callers other than bind must ensure each is non-null.
   */
  public ActivityInputCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText inputCode,
      @NonNull LinearLayout container, @NonNull CustomTextView notReceiveCode,
      @NonNull CustomTextView sendCode, @NonNull CustomTextView tvErrorMessage,
      @NonNull CustomTextView tvLogin, @NonNull CustomTextView tvYifasong) {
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
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's root; a supplied parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_input_code, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break leaves id pointing at the missing view; lookups run in this order, so with send_code
    // and tv_login both absent the message names send_code.
    missingId: {
      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // No id update or null check here because the root always exists; this line cannot be the
      // reported failure.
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

      // Passes the same root twice, once as rootView and once as container; a non-LinearLayout
      // root would already have failed at the earlier container cast.
      return new ActivityInputCodeBinding((LinearLayout) rootView, inputCode, container,
          notReceiveCode, sendCode, tvErrorMessage, tvLogin, tvYifasong);
    }
    // Yields a package:id/entry name, for example ending in id/tv_login when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

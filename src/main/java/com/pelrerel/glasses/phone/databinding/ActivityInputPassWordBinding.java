/*
 * Holds typed references to the views of the activity_input_pass_word layout: a CheckBox, an
 * EditText and three CustomTextViews, plus the root. Either inflate method builds the view tree
 * and passes its root to bind, which looks up the five children by id and stops at the first one
 * that is absent. The constructor then stores what bind found. The root must be a LinearLayout,
 * and it also serves as line1.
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

public final class ActivityInputPassWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkShowPws;

  @NonNull
  public final EditText editPws;

  /**
   * Same object as rootView, because bind casts the root for it instead of looking up a child.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final CustomTextView pwdError;

  @NonNull
  public final CustomTextView tvInputpasword;

  @NonNull
  public final CustomTextView tvVerify;

  /**
   * Stores the views as given, without checks; bind is the path that makes sure none of them is
   * null.
   */
  public ActivityInputPassWordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkShowPws, @NonNull EditText editPws, @NonNull LinearLayout line1,
      @NonNull CustomTextView pwdError, @NonNull CustomTextView tvInputpasword,
      @NonNull CustomTextView tvVerify) {
    this.rootView = rootView;
    this.checkShowPws = checkShowPws;
    this.editPws = editPws;
    this.line1 = line1;
    this.pwdError = pwdError;
    this.tvInputpasword = tvInputpasword;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // detached so the attach happens only below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_input_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPassWordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.check_show_pws;
      CheckBox checkShowPws = ViewBindings.findChildViewById(rootView, id);
      if (checkShowPws == null) {
        break missingId;
      }

      id = R.id.edit_pws;
      EditText editPws = ViewBindings.findChildViewById(rootView, id);
      if (editPws == null) {
        break missingId;
      }

      LinearLayout line1 = (LinearLayout) rootView;

      id = R.id.pwd_error;
      CustomTextView pwdError = ViewBindings.findChildViewById(rootView, id);
      if (pwdError == null) {
        break missingId;
      }

      id = R.id.tv_inputpasword;
      CustomTextView tvInputpasword = ViewBindings.findChildViewById(rootView, id);
      if (tvInputpasword == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      CustomTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new ActivityInputPassWordBinding((LinearLayout) rootView, checkShowPws, editPws,
          line1, pwdError, tvInputpasword, tvVerify);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

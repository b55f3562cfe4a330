/*
 * Holds typed references to the nine looked-up child views of the activity_my_acount layout,
 * mostly LinearLayouts plus three CustomTextViews, along with its LinearLayout root. The root is
 * exposed twice, as rootView and as root; both fields refer to the same object. inflate builds the
 * layout and delegates to bind, and bind either fills every field or throws. Any lookup failure,
 * or a root of the wrong type, stops bind before an instance exists.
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

public final class ActivityMyAcountBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the same object is also stored in root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView forgotPasswordText;

  @NonNull
  public final LinearLayout lineDeleteAcount;

  @NonNull
  public final LinearLayout lineForgotPaswword;

  @NonNull
  public final LinearLayout lineUpdateAcount;

  @NonNull
  public final LinearLayout lineUserAcount;

  @NonNull
  public final LinearLayout lineXieyi;

  @NonNull
  public final LinearLayout lineYinsi;

  /**
   * Not a separate child: bind fills it with the cast rootView, so root and rootView are always
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView tvLoginOut;

  @NonNull
  public final CustomTextView tvUserAcount;

  /**
   * Assigns each argument once; no null checks happen here, since bind has already made them.
   */
  public ActivityMyAcountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView forgotPasswordText, @NonNull LinearLayout lineDeleteAcount,
      @NonNull LinearLayout lineForgotPaswword, @NonNull LinearLayout lineUpdateAcount,
      @NonNull LinearLayout lineUserAcount, @NonNull LinearLayout lineXieyi,
      @NonNull LinearLayout lineYinsi, @NonNull LinearLayout root,
      @NonNull CustomTextView tvLoginOut, @NonNull CustomTextView tvUserAcount) {
    this.rootView = rootView;
    this.forgotPasswordText = forgotPasswordText;
    this.lineDeleteAcount = lineDeleteAcount;
    this.lineForgotPaswword = lineForgotPaswword;
    this.lineUpdateAcount = lineUpdateAcount;
    this.lineUserAcount = lineUserAcount;
    this.lineXieyi = lineXieyi;
    this.lineYinsi = lineYinsi;
    this.root = root;
    this.tvLoginOut = tvLoginOut;
    this.tvUserAcount = tvUserAcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachToParent true with a null parent makes
    // the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyAcountBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // Leaving this block early keeps id set to the lookup that failed, which is then reported.
    missingId: {
      // The field forgotPasswordText is filled from the id spelled forgot_paswword_text, so the
      // field name and the id name differ.
      id = R.id.forgot_paswword_text;
      CustomTextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.line_delete_acount;
      LinearLayout lineDeleteAcount = ViewBindings.findChildViewById(rootView, id);
      if (lineDeleteAcount == null) {
        break missingId;
      }

      id = R.id.line_forgot_paswword;
      LinearLayout lineForgotPaswword = ViewBindings.findChildViewById(rootView, id);
      if (lineForgotPaswword == null) {
        break missingId;
      }

      id = R.id.line_update_acount;
      LinearLayout lineUpdateAcount = ViewBindings.findChildViewById(rootView, id);
      if (lineUpdateAcount == null) {
        break missingId;
      }

      id = R.id.line_user_acount;
      LinearLayout lineUserAcount = ViewBindings.findChildViewById(rootView, id);
      if (lineUserAcount == null) {
        break missingId;
      }

      id = R.id.line_xieyi;
      LinearLayout lineXieyi = ViewBindings.findChildViewById(rootView, id);
      if (lineXieyi == null) {
        break missingId;
      }

      id = R.id.line_yinsi;
      LinearLayout lineYinsi = ViewBindings.findChildViewById(rootView, id);
      if (lineYinsi == null) {
        break missingId;
      }

      // This cast happens before the last two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if tv_login_out or tv_user_acount is missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_login_out;
      CustomTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_user_acount;
      CustomTextView tvUserAcount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAcount == null) {
        break missingId;
      }

      // Casts the same object again for rootView; by now it has already passed the cast above.
      return new ActivityMyAcountBinding((LinearLayout) rootView, forgotPasswordText,
          lineDeleteAcount, lineForgotPaswword, lineUpdateAcount, lineUserAcount, lineXieyi,
          lineYinsi, root, tvLoginOut, tvUserAcount);
    }
    // Builds the message from the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

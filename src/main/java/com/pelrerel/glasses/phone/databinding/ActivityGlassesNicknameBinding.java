/*
 * Binds the views of the activity_glasses_nickname layout to final fields: an edit field, an
 * image, a progress bar, a row and two custom text views under a LinearLayout root. Callers get
 * the binding through inflate, which inflates the layout detached and then calls bind, or they
 * call bind on an existing tree. bind fetches six children by id in order and throws
 * NullPointerException naming the first id with no view. The root is stored as both rootView and
 * lineContainer.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityGlassesNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from id send_code as a LinearLayout, while ActivityForgotEmailPasswordBinding reads the
   * same id name as a CustomTextView; each lookup only searches its own root, so the type check
   * applies to this layout's view alone.
   */
  @NonNull
  public final LinearLayout lineSendCode;

  /**
   * Holds the view with id textSize, a CustomTextView reference, not a number.
   */
  @NonNull
  public final CustomTextView tvTextSize;

  @NonNull
  public final CustomTextView tvSubmit;

  public ActivityGlassesNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNickname, @NonNull ImageView ivClear,
      @NonNull LinearLayout lineContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout lineSendCode, @NonNull CustomTextView tvTextSize,
      @NonNull CustomTextView tvSubmit) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.ivClear = ivClear;
    this.lineContainer = lineContainer;
    this.progressBar = progressBar;
    this.lineSendCode = lineSendCode;
    this.tvTextSize = tvTextSize;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the addView below is the only attaching step; it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_glasses_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesNicknameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_nickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The root is cast after two lookups, so a root of another type throws ClassCastException
      // before progressBar is checked.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_code;
      LinearLayout lineSendCode = ViewBindings.findChildViewById(rootView, id);
      if (lineSendCode == null) {
        break missingId;
      }

      id = R.id.textSize;
      CustomTextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityGlassesNicknameBinding((LinearLayout) rootView, editNickname, ivClear,
          lineContainer, progressBar, lineSendCode, tvTextSize, tvSubmit);
    }
    // Example: if iv_clear is missing, edit_nickname is found, id becomes R.id.iv_clear, and the
    // break skips the root cast and the remaining four lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

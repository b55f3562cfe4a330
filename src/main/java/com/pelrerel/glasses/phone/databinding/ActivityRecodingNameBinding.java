/*
 * Binds the recording name layout, with a nickname field, a clear icon, a progress bar and a
 * submit control, to typed fields. inflate builds the layout and hands the root to bind, which
 * looks up five children by id and throws with the name of the first missing id. The container
 * field is the root itself, not a child.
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

public final class ActivityRecodingNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The id send_code is read as a LinearLayout here; if the layout declares another view type
   * under that id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sendCode;

  @NonNull
  public final CustomTextView tvSubmit;

  public ActivityRecodingNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNickname, @NonNull ImageView ivClear, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sendCode,
      @NonNull CustomTextView tvSubmit) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.ivClear = ivClear;
    this.container = container;
    this.progressBar = progressBar;
    this.sendCode = sendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecodingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecodingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached. The parent, when given, supplies layout params, and the
    // attach below happens only on request.
    View root = inflater.inflate(R.layout.activity_recoding_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecodingNameBinding bind(@NonNull View rootView) {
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

      // The cast is done partway through the lookups. A root that is not a LinearLayout fails here
      // with ClassCastException after edit_nickname and iv_clear were already found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_code;
      LinearLayout sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // root and the re-cast rootView are one object, so container equals rootView.
      return new ActivityRecodingNameBinding((LinearLayout) rootView, editNickname, ivClear, root,
          progressBar, sendCode, tvSubmit);
    }
    // id still holds the last attempted lookup, so the message names exactly the view that broke
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

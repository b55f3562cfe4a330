/*
 * Wraps an inflated activity_voice_master_edit layout: a LinearLayout root holding a required
 * EditText and ImageView found by ID. Both inflate methods end in bind, which looks up
 * edit_content and then iv_clear, throwing a NullPointerException naming the first absent one.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityVoiceMasterEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView ivClear;

  public ActivityVoiceMasterEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContent, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMasterEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a non-null parent only supplies layout params here.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_voice_master_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMasterEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // Reached only once edit_content was found, so if both IDs are missing the message names
      // edit_content.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another class throws
      // ClassCastException even with both children present.
      return new ActivityVoiceMasterEditBinding((LinearLayout) rootView, editContent, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_cloud_description layout, a ConstraintLayout root with a title bar, three
 * text views and a plain back View. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up the five children in a fixed order and stores them with
 * the root in final fields; unlike several sibling bindings, no second field repeats the root.
 * bind stops at the first child not found and throws a NullPointerException naming that id, so it
 * never returns a partly filled binding.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityCloudDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView cloudLabelText;

  @NonNull
  public final CustomTextView freeSpaceLabelText;

  @NonNull
  public final View backButtonView;

  public ActivityCloudDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull CustomTextView descriptionText,
      @NonNull CustomTextView cloudLabelText, @NonNull CustomTextView freeSpaceLabelText,
      @NonNull View backButtonView) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.descriptionText = descriptionText;
    this.cloudLabelText = cloudLabelText;
    this.freeSpaceLabelText = freeSpaceLabelText;
    this.backButtonView = backButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while the
    // call still returns the layout's own root, which bind needs. addView then attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.activity_cloud_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cl_title_bar and tv_cloud_description are found but tv_cloud_label is
    // missing, id was last set to R.id.tv_cloud_label. The break skips the constructor and the
    // message names that id.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_description;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_cloud_label;
      CustomTextView cloudLabelText = ViewBindings.findChildViewById(rootView, id);
      if (cloudLabelText == null) {
        break missingId;
      }

      id = R.id.tv_free_space_label;
      CustomTextView freeSpaceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceLabelText == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      return new ActivityCloudDescriptionBinding((ConstraintLayout) rootView, clTitleBar,
          descriptionText, cloudLabelText, freeSpaceLabelText, backButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

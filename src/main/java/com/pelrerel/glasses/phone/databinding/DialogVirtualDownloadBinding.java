/*
 * Binds the dialog_virtual_download layout, exposing its ConstraintLayout root, two ProgressBars
 * and three CustomTextViews as final fields. inflate creates the view tree from the layout
 * resource, attaches it to the parent only on request, and always finishes through bind. bind
 * resolves the five children by ID one after another and builds the binding only when every lookup
 * succeeds. The first null lookup aborts with a NullPointerException that names the missing
 * resource, so a binding returned by bind holds all five views.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class DialogVirtualDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbSeeker;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvBtnCancel;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvTitle;

  public DialogVirtualDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbSeeker, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvBtnCancel, @NonNull CustomTextView tvProgress,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.pbSeeker = pbSeeker;
    this.progressBar = progressBar;
    this.tvBtnCancel = tvBtnCancel;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirtualDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself instead of the parent; the
    // optional addView afterwards needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_virtual_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVirtualDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // A failed lookup leaves this block with id still set to the failing child; for example, a
    // missing pb_seeker stops at the first check, so progressBar and the later IDs are never
    // searched.
    missingId: {
      id = R.id.pb_seeker;
      ProgressBar pbSeeker = ViewBindings.findChildViewById(rootView, id);
      if (pbSeeker == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      CustomTextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five children were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogVirtualDownloadBinding((ConstraintLayout) rootView, pbSeeker, progressBar,
          tvBtnCancel, tvProgress, tvTitle);
    }
    // Converts the id left by the failed lookup into its package:type/name resource string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

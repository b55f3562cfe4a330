/*
 * Inflates the AI cloud layout and binds sixteen required children into a holder rooted at a
 * ConstraintLayout. They are a title bar, two CardViews, a ProgressBar and eight CustomTextViews,
 * plus four entries held only as plain View, so any widget class under those IDs binds. inflate
 * hands the view to bind after optionally attaching it. bind walks the IDs in field order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityAiCloudBinding implements ViewBinding {
  /**
   * The root; clTitleBar is a separate ConstraintLayout found as a child by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final CardView cvAiCloud;

  @NonNull
  public final CardView cvAutoSync;

  @NonNull
  public final ProgressBar pbSeeker;

  @NonNull
  public final CustomTextView tvAiCloud;

  @NonNull
  public final CustomTextView tvAutoSync;

  @NonNull
  public final CustomTextView tvAutoSyncDesc;

  @NonNull
  public final CustomTextView tvCloudFileCount;

  @NonNull
  public final CustomTextView tvCloudTotalSpace;

  @NonNull
  public final CustomTextView tvMyCloudLabel;

  @NonNull
  public final CustomTextView tvStorageLabel;

  @NonNull
  public final CustomTextView tvStorageSpace;

  /**
   * These four are typed View, so the binding accepts whatever widget the layout uses for them;
   * callers needing more than View methods must cast themselves.
   */
  @NonNull
  public final View vBtnBack;

  @NonNull
  public final View vBtnDescription;

  @NonNull
  public final View vSwitchAiCloud;

  @NonNull
  public final View vSwitchAutoSync;

  /**
   * Stores references only, with no null or type checks, so direct callers must supply real views.
   */
  public ActivityAiCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull CardView cvAiCloud,
      @NonNull CardView cvAutoSync, @NonNull ProgressBar pbSeeker, @NonNull CustomTextView tvAiCloud,
      @NonNull CustomTextView tvAutoSync, @NonNull CustomTextView tvAutoSyncDesc,
      @NonNull CustomTextView tvCloudFileCount, @NonNull CustomTextView tvCloudTotalSpace,
      @NonNull CustomTextView tvMyCloudLabel, @NonNull CustomTextView tvStorageLabel,
      @NonNull CustomTextView tvStorageSpace, @NonNull View vBtnBack,
      @NonNull View vBtnDescription, @NonNull View vSwitchAiCloud, @NonNull View vSwitchAutoSync) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.cvAiCloud = cvAiCloud;
    this.cvAutoSync = cvAutoSync;
    this.pbSeeker = pbSeeker;
    this.tvAiCloud = tvAiCloud;
    this.tvAutoSync = tvAutoSync;
    this.tvAutoSyncDesc = tvAutoSyncDesc;
    this.tvCloudFileCount = tvCloudFileCount;
    this.tvCloudTotalSpace = tvCloudTotalSpace;
    this.tvMyCloudLabel = tvMyCloudLabel;
    this.tvStorageLabel = tvStorageLabel;
    this.tvStorageSpace = tvStorageSpace;
    this.vBtnBack = vBtnBack;
    this.vBtnDescription = vBtnDescription;
    this.vSwitchAiCloud = vSwitchAiCloud;
    this.vSwitchAutoSync = vSwitchAutoSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the returned view is the layout's own root, which bind casts to
    // ConstraintLayout; attaching happens afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCloudBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup in turn, so the error after the block can name whichever one
    // failed.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById is generic, so a view of another class under this ID fails at this
      // assignment with ClassCastException rather than reaching the missing-ID message.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.cv_ai_cloud;
      CardView cvAiCloud = ViewBindings.findChildViewById(rootView, id);
      if (cvAiCloud == null) {
        break missingId;
      }

      id = R.id.cv_auto_sync;
      CardView cvAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoSync == null) {
        break missingId;
      }

      id = R.id.pb_seeker;
      ProgressBar pbSeeker = ViewBindings.findChildViewById(rootView, id);
      if (pbSeeker == null) {
        break missingId;
      }

      id = R.id.tv_ai_cloud;
      CustomTextView tvAiCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCloud == null) {
        break missingId;
      }

      id = R.id.tv_auto_sync;
      CustomTextView tvAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSync == null) {
        break missingId;
      }

      id = R.id.tv_auto_sync_desc;
      CustomTextView tvAutoSyncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSyncDesc == null) {
        break missingId;
      }

      id = R.id.tv_cloud_file_count;
      CustomTextView tvCloudFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFileCount == null) {
        break missingId;
      }

      id = R.id.tv_cloud_total_space;
      CustomTextView tvCloudTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTotalSpace == null) {
        break missingId;
      }

      id = R.id.tv_my_cloud_label;
      CustomTextView tvMyCloudLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCloudLabel == null) {
        break missingId;
      }

      id = R.id.tv_storage_label;
      CustomTextView tvStorageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageLabel == null) {
        break missingId;
      }

      id = R.id.tv_storage_space;
      CustomTextView tvStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSpace == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      // For the plain View fields the null check is the only test, since any view type satisfies
      // the assignment.
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      id = R.id.v_btn_description;
      View vBtnDescription = ViewBindings.findChildViewById(rootView, id);
      if (vBtnDescription == null) {
        break missingId;
      }

      id = R.id.v_switch_ai_cloud;
      View vSwitchAiCloud = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchAiCloud == null) {
        break missingId;
      }

      id = R.id.v_switch_auto_sync;
      View vSwitchAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchAutoSync == null) {
        break missingId;
      }

      // The root cast comes only after all sixteen children are found, so a wrong root type
      // surfaces here as ClassCastException.
      return new ActivityAiCloudBinding((ConstraintLayout) rootView, clTitleBar, cvAiCloud,
          cvAutoSync, pbSeeker, tvAiCloud, tvAutoSync, tvAutoSyncDesc, tvCloudFileCount,
          tvCloudTotalSpace, tvMyCloudLabel, tvStorageLabel, tvStorageSpace, vBtnBack,
          vBtnDescription, vSwitchAiCloud, vSwitchAutoSync);
    }
    // For example, if v_btn_description and v_switch_auto_sync are both missing, the walk stops at
    // v_btn_description and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to nine typed children. These
 * are five views from the app's home view package, a SmartRefreshLayout, a Material
 * CircularProgressIndicator and two RelativeLayouts. inflate creates the tree and hands it to
 * bind, which looks each child up by id and returns a binding only when all nine are present. No
 * field aliases the root, unlike the LinearLayout-rooted bindings that store it as line1 or
 * device.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.home.view.AiAndNoteView;
import com.pelrerel.glasses.phone.ui.home.view.DeviceView;
import com.pelrerel.glasses.phone.ui.home.view.FileSyncView;
import com.pelrerel.glasses.phone.ui.home.view.MediaAndCloudView;
import com.pelrerel.glasses.phone.ui.home.view.ShopView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AiAndNoteView aiAndNote;

  @NonNull
  public final DeviceView deviceView;

  @NonNull
  public final RelativeLayout draggableButton;

  @NonNull
  public final FileSyncView fileSyncView;

  @NonNull
  public final MediaAndCloudView mediaAndCloudView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final ShopView shopView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Stores the ten references without checking them; only bind makes sure they are non-null and of
   * the declared types.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AiAndNoteView aiAndNote,
      @NonNull DeviceView deviceView, @NonNull RelativeLayout draggableButton,
      @NonNull FileSyncView fileSyncView, @NonNull MediaAndCloudView mediaAndCloudView,
      @NonNull CircularProgressIndicator progressCircular, @NonNull RelativeLayout rlUser,
      @NonNull ShopView shopView, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.aiAndNote = aiAndNote;
    this.deviceView = deviceView;
    this.draggableButton = draggableButton;
    this.fileSyncView = fileSyncView;
    this.mediaAndCloudView = mediaAndCloudView;
    this.progressCircular = progressCircular;
    this.rlUser = rlUser;
    this.shopView = shopView;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false gives the root layout params from parent.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id holds exactly the view that
      // was not found. aiAndNote is checked first and srlRefresh last.
      id = R.id.aiAndNote;
      // findChildViewById infers its type from this assignment. A view of another class under this
      // id therefore throws ClassCastException here rather than reaching the null check.
      AiAndNoteView aiAndNote = ViewBindings.findChildViewById(rootView, id);
      if (aiAndNote == null) {
        break missingId;
      }

      id = R.id.deviceView;
      DeviceView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.draggableButton;
      RelativeLayout draggableButton = ViewBindings.findChildViewById(rootView, id);
      if (draggableButton == null) {
        break missingId;
      }

      id = R.id.fileSyncView;
      FileSyncView fileSyncView = ViewBindings.findChildViewById(rootView, id);
      if (fileSyncView == null) {
        break missingId;
      }

      id = R.id.mediaAndCloudView;
      MediaAndCloudView mediaAndCloudView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAndCloudView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.shopView;
      ShopView shopView = ViewBindings.findChildViewById(rootView, id);
      if (shopView == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrongly typed root could throw ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, aiAndNote, deviceView,
          draggableButton, fileSyncView, mediaAndCloudView, progressCircular, rlUser, shopView,
          srlRefresh);
    }
    // Resources.getResourceName turns the int id back into its package:type/entry name for the
    // message. It throws NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_firmware_upgrade layout to typed final fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads inflate the layout and end in
 * bind, and bind can also take a root that was inflated elsewhere. bind checks the required
 * children in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name. Otherwise it builds one instance whose fields never change. The root must be a
 * LinearLayout, and it is stored twice, as rootView and as lineContainer.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCurrentVersion;

  @NonNull
  public final LinearLayout lineNewVersion;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvCheckUpdate;

  @NonNull
  public final CustomTextView tvIsNewVersion;

  @NonNull
  public final CustomTextView tvNewVersion;

  @NonNull
  public final CustomTextView tvNewVersionInfo;

  @NonNull
  public final CustomTextView tvUpdate;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Stores the references as given, without checking them; bind is the path that guarantees each
   * one is non-null before calling here.
   */
  public ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineCurrentVersion, @NonNull LinearLayout lineNewVersion,
      @NonNull LinearLayout lineContainer, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvCheckUpdate, @NonNull CustomTextView tvIsNewVersion,
      @NonNull CustomTextView tvNewVersion, @NonNull CustomTextView tvNewVersionInfo,
      @NonNull CustomTextView tvUpdate, @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.lineCurrentVersion = lineCurrentVersion;
    this.lineNewVersion = lineNewVersion;
    this.lineContainer = lineContainer;
    this.progressBar = progressBar;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvIsNewVersion = tvIsNewVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionInfo = tvNewVersionInfo;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but always with attach set to
    // false, so the root joins the parent at most once, in the step below.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.line_current_version;
      // findChildViewById returns null when no view below the root has this id, and the break then
      // jumps past the whole block to the throw.
      LinearLayout lineCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (lineCurrentVersion == null) {
        break missingId;
      }

      id = R.id.line_new_version;
      LinearLayout lineNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (lineNewVersion == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup; a root of another type fails here with
      // ClassCastException, before the remaining views are checked.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      CustomTextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_is_new_version;
      CustomTextView tvIsNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvIsNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      CustomTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_verson_info;
      CustomTextView tvNewVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_update;
      CustomTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root appears twice in the arguments, once
      // directly and again through lineContainer.
      return new ActivityFirmwareUpgradeBinding((LinearLayout) rootView, lineCurrentVersion,
          lineNewVersion, lineContainer, progressBar, tvCheckUpdate, tvIsNewVersion, tvNewVersion,
          tvNewVersionInfo, tvUpdate, tvVersion);
    }
    // Runs only after a break. Example: if progressBar is absent, id still holds R.id.progressBar,
    // so the message names that entry and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_media_cloud layout, rooted in a LinearLayout, to twenty-three typed children:
 * one ImageView, one RelativeLayout, one ProgressBar, one FrameLayout, eleven LinearLayouts and
 * eight CustomTextViews. inflate builds the tree and hands it to bind. bind resolves every id in
 * alphabetical order and fails on the first absent one, naming it by resource name. The
 * constructor only stores what bind found, and no child field aliases the root.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityMediaCloudBinding implements ViewBinding {
  /**
   * The inflated root itself, not a child; bind gets it by casting rather than by looking up an
   * id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only ImageView child. bind looks it up first, so a layout missing it is reported as
   * action_bar_back even if other views are absent too.
   */
  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final RelativeLayout clModeBar;

  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final LinearLayout flEdite;

  @NonNull
  public final LinearLayout flFilter;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Declared as LinearLayout, and bind assigns its lookup to that type. The view under iv_close
   * must therefore be a LinearLayout or a subclass for binding to succeed.
   */
  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final LinearLayout lineCloseAp;

  @NonNull
  public final LinearLayout lineError;

  @NonNull
  public final LinearLayout lineFileReceveSuccess;

  @NonNull
  public final LinearLayout lineHaveConnecting;

  @NonNull
  public final LinearLayout lineHaveDownloadFile;

  @NonNull
  public final LinearLayout lineHaveNewFile;

  @NonNull
  public final LinearLayout lineNoWifi;

  @NonNull
  public final CustomTextView tvCloseAp;

  @NonNull
  public final CustomTextView tvFileRecevesize;

  @NonNull
  public final CustomTextView tvFilesNum;

  @NonNull
  public final CustomTextView tvInputPhone;

  @NonNull
  public final CustomTextView tvRecevesSuccess;

  @NonNull
  public final CustomTextView tvRetry;

  @NonNull
  public final CustomTextView tvTabCloud;

  @NonNull
  public final CustomTextView tvTabLocal;

  /**
   * Takes the root plus twenty-three children in the same order bind passes them. Twelve
   * parameters are LinearLayouts and eight are CustomTextViews, so transposed arguments of one
   * type compile and silently swap fields.
   */
  public ActivityMediaCloudBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull RelativeLayout clModeBar,
      @NonNull ProgressBar downProgress, @NonNull LinearLayout flEdite,
      @NonNull LinearLayout flFilter, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout ivClose, @NonNull LinearLayout lineBack,
      @NonNull LinearLayout lineCloseAp, @NonNull LinearLayout lineError,
      @NonNull LinearLayout lineFileReceveSuccess, @NonNull LinearLayout lineHaveConnecting,
      @NonNull LinearLayout lineHaveDownloadFile, @NonNull LinearLayout lineHaveNewFile,
      @NonNull LinearLayout lineNoWifi, @NonNull CustomTextView tvCloseAp,
      @NonNull CustomTextView tvFileRecevesize, @NonNull CustomTextView tvFilesNum,
      @NonNull CustomTextView tvInputPhone, @NonNull CustomTextView tvRecevesSuccess,
      @NonNull CustomTextView tvRetry, @NonNull CustomTextView tvTabCloud,
      @NonNull CustomTextView tvTabLocal) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.clModeBar = clModeBar;
    this.downProgress = downProgress;
    this.flEdite = flEdite;
    this.flFilter = flFilter;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.lineBack = lineBack;
    this.lineCloseAp = lineCloseAp;
    this.lineError = lineError;
    this.lineFileReceveSuccess = lineFileReceveSuccess;
    this.lineHaveConnecting = lineHaveConnecting;
    this.lineHaveDownloadFile = lineHaveDownloadFile;
    this.lineHaveNewFile = lineHaveNewFile;
    this.lineNoWifi = lineNoWifi;
    this.tvCloseAp = tvCloseAp;
    this.tvFileRecevesize = tvFileRecevesize;
    this.tvFilesNum = tvFilesNum;
    this.tvInputPhone = tvInputPhone;
    this.tvRecevesSuccess = tvRecevesSuccess;
    this.tvRetry = tvRetry;
    this.tvTabCloud = tvTabCloud;
    this.tvTabLocal = tvTabLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers reach the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityMediaCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not turned into
    // layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The literal false leaves attaching to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaCloudBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Twenty-three lookups follow the same three steps: set id, search below the root, break on
      // null. The first absent view in this alphabetical order is the one reported.
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.cl_mode_bar;
      RelativeLayout clModeBar = ViewBindings.findChildViewById(rootView, id);
      if (clModeBar == null) {
        break missingId;
      }

      id = R.id.down_progress;
      // A ProgressBar must sit under down_progress. Because the lookup is generic, a view of
      // another class there throws ClassCastException at this assignment rather than breaking out.
      ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.fl_edite;
      LinearLayout flEdite = ViewBindings.findChildViewById(rootView, id);
      if (flEdite == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      LinearLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // bind only needs fragment_container to exist as a FrameLayout; it adds nothing to it and
      // reads nothing from it.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.line_close_ap;
      LinearLayout lineCloseAp = ViewBindings.findChildViewById(rootView, id);
      if (lineCloseAp == null) {
        break missingId;
      }

      id = R.id.line_error;
      LinearLayout lineError = ViewBindings.findChildViewById(rootView, id);
      if (lineError == null) {
        break missingId;
      }

      id = R.id.line_file_receve_success;
      LinearLayout lineFileReceveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lineFileReceveSuccess == null) {
        break missingId;
      }

      id = R.id.line_have_connecting;
      LinearLayout lineHaveConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveConnecting == null) {
        break missingId;
      }

      id = R.id.line_have_download_file;
      LinearLayout lineHaveDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveDownloadFile == null) {
        break missingId;
      }

      id = R.id.line_have_new_file;
      LinearLayout lineHaveNewFile = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveNewFile == null) {
        break missingId;
      }

      id = R.id.line_no_wifi;
      LinearLayout lineNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineNoWifi == null) {
        break missingId;
      }

      // The remaining eight lookups, tv_close_ap through tv_tab_local, all expect CustomTextView.
      id = R.id.tv_close_ap;
      CustomTextView tvCloseAp = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAp == null) {
        break missingId;
      }

      id = R.id.tv_file_recevesize;
      CustomTextView tvFileRecevesize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileRecevesize == null) {
        break missingId;
      }

      id = R.id.tv_files_num;
      CustomTextView tvFilesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesNum == null) {
        break missingId;
      }

      id = R.id.tv_input_phone;
      CustomTextView tvInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_receves_success;
      CustomTextView tvRecevesSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRecevesSuccess == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      CustomTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tab_cloud;
      CustomTextView tvTabCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCloud == null) {
        break missingId;
      }

      id = R.id.tv_tab_local;
      CustomTextView tvTabLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLocal == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast to LinearLayout is the
      // last check, and it throws ClassCastException for any other root type.
      return new ActivityMediaCloudBinding((LinearLayout) rootView, actionBarBack, clModeBar,
          downProgress, flEdite, flFilter, fragmentContainer, ivClose, lineBack, lineCloseAp,
          lineError, lineFileReceveSuccess, lineHaveConnecting, lineHaveDownloadFile, lineHaveNewFile,
          lineNoWifi, tvCloseAp, tvFileRecevesize, tvFilesNum, tvInputPhone, tvRecevesSuccess, tvRetry,
          tvTabCloud, tvTabLocal);
    }
    // Turns the id of the lookup that broke out into its package:type/entry name, so the message
    // reads as a layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

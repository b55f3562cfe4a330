/*
 * Binds the view_file_sync layout to typed fields, so callers can reach its progress bar, status
 * rows and text views without repeated lookups. inflate builds the view tree from the layout
 * resource, attaches it to a parent only on request, and passes the layout root to bind. bind
 * finds every required child, and only when all are present does it call the constructor, which
 * just stores the references. The root LinearLayout is exposed twice, as rootView and as lineRoot,
 * so both fields refer to the same view. The binding only holds references and never changes
 * visibility, text or progress itself.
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

public final class ViewFileSyncBinding implements ViewBinding {
  /**
   * The same object as lineRoot; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final LinearLayout lineCloseAp;

  @NonNull
  public final LinearLayout lineError;

  @NonNull
  public final LinearLayout lineFileReceveSuccess;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout lineRoot;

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
  public final CustomTextView tvErrorMessage;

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

  public ViewFileSyncBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar downProgress,
      @NonNull LinearLayout ivClose, @NonNull LinearLayout lineCloseAp,
      @NonNull LinearLayout lineError, @NonNull LinearLayout lineFileReceveSuccess,
      @NonNull LinearLayout lineRoot,
      @NonNull LinearLayout lineHaveConnecting, @NonNull LinearLayout lineHaveDownloadFile,
      @NonNull LinearLayout lineHaveNewFile, @NonNull LinearLayout lineNoWifi,
      @NonNull CustomTextView tvCloseAp, @NonNull CustomTextView tvErrorMessage,
      @NonNull CustomTextView tvFileRecevesize, @NonNull CustomTextView tvFilesNum,
      @NonNull CustomTextView tvInputPhone, @NonNull CustomTextView tvRecevesSuccess,
      @NonNull CustomTextView tvRetry) {
    this.rootView = rootView;
    this.downProgress = downProgress;
    this.ivClose = ivClose;
    this.lineCloseAp = lineCloseAp;
    this.lineError = lineError;
    this.lineFileReceveSuccess = lineFileReceveSuccess;
    this.lineRoot = lineRoot;
    this.lineHaveConnecting = lineHaveConnecting;
    this.lineHaveDownloadFile = lineHaveDownloadFile;
    this.lineHaveNewFile = lineHaveNewFile;
    this.lineNoWifi = lineNoWifi;
    this.tvCloseAp = tvCloseAp;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFileRecevesize = tvFileRecevesize;
    this.tvFilesNum = tvFilesNum;
    this.tvInputPhone = tvInputPhone;
    this.tvRecevesSuccess = tvRecevesSuccess;
    this.tvRetry = tvRetry;
  }

  /**
   * Satisfies ViewBinding by handing back the layout's top-level LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent so the root's layout parameters are generated by that parent, but
   * with attachToRoot false so inflate returns the layout root rather than the parent; the
   * explicit addView then attaches it only when asked. A true attachToParent needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ViewFileSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_file_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, so every lookup runs inside this layout.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in constructor order and throws
   * NullPointerException naming the first one it cannot find; rootView must be a LinearLayout, or
   * the casts fail with ClassCastException.
   */
  @NonNull
  public static ViewFileSyncBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // just found missing. Example: if line_error and tv_retry are both absent, the line_error
      // check runs fourth and breaks first, so line_error is the name reported.
      id = R.id.down_progress;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type, so a child of another class under this id
      // fails with ClassCastException here.
      ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.iv_close;
      LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Taken by cast rather than lookup and leaves id untouched, since the root cannot be
      // missing.
      LinearLayout lineRoot = (LinearLayout) rootView;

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

      id = R.id.tv_close_ap;
      CustomTextView tvCloseAp = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAp == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      CustomTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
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

      // Reached only when every lookup above returned a view.
      return new ViewFileSyncBinding((LinearLayout) rootView, downProgress, ivClose, lineCloseAp,
          lineError, lineFileReceveSuccess, lineRoot, lineHaveConnecting, lineHaveDownloadFile,
          lineHaveNewFile, lineNoWifi, tvCloseAp, tvErrorMessage, tvFileRecevesize, tvFilesNum,
          tvInputPhone, tvRecevesSuccess, tvRetry);
    }
    // getResourceName turns the id saved before the failed lookup into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to sixteen looked-up child views of the activity_my_wifi layout, among
 * them a RecyclerView, a ProgressBar, a SwitchButton, several ImageViews and several
 * CustomTextViews, and to its RelativeLayout root. The root is stored twice, as rootView and as
 * root, and both fields hold the same object. inflate builds the tree and hands it to bind, and
 * only bind searches for the children, in a fixed order. bind either returns a binding whose
 * fields are all non-null or throws; a missing view gives a NullPointerException and a root of the
 * wrong type gives a ClassCastException.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityMyWifiBinding implements ViewBinding {
  /**
   * The layout root; bind casts the incoming root to RelativeLayout, so the layout must use that
   * class at its top.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivIsConected;

  @NonNull
  public final ImageView ivRefreshWifi;

  @NonNull
  public final ImageView ivWhyNoNet;

  @NonNull
  public final LinearLayout lineWifiPreference;

  @NonNull
  public final LinearLayout llConnectWifi;

  /**
   * The same RelativeLayout object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the library SwitchButton, so the view under switch_localNetWork must be that class or
   * a subclass; any other class fails with ClassCastException at lookup.
   */
  @NonNull
  public final SwitchButton switchLocalNetWork;

  @NonNull
  public final CustomTextView tvConect;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvRight;

  @NonNull
  public final LinearLayout useWifiTitle;

  /**
   * Typed as plain View, so any view class carrying the v_btn_back id is accepted.
   */
  @NonNull
  public final View vBtnBack;

  /**
   * Also a plain View, so its lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View vBtnBackImage;

  @NonNull
  public final RecyclerView wifiList;

  /**
   * Stores seventeen views without checking them; bind supplies them only after each lookup has
   * succeeded.
   */
  public ActivityMyWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull LinearLayout emptyView,
      @NonNull ImageView ivIsConected, @NonNull ImageView ivRefreshWifi,
      @NonNull ImageView ivWhyNoNet, @NonNull LinearLayout lineWifiPreference,
      @NonNull LinearLayout llConnectWifi, @NonNull RelativeLayout root,
      @NonNull ProgressBar progressBar, @NonNull SwitchButton switchLocalNetWork,
      @NonNull CustomTextView tvConect, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvRight, @NonNull LinearLayout useWifiTitle, @NonNull View vBtnBack,
      @NonNull View vBtnBackImage, @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.emptyView = emptyView;
    this.ivIsConected = ivIsConected;
    this.ivRefreshWifi = ivRefreshWifi;
    this.ivWhyNoNet = ivWhyNoNet;
    this.lineWifiPreference = lineWifiPreference;
    this.llConnectWifi = llConnectWifi;
    this.root = root;
    this.progressBar = progressBar;
    this.switchLocalNetWork = switchLocalNetWork;
    this.tvConect = tvConect;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.useWifiTitle = useWifiTitle;
    this.vBtnBack = vBtnBack;
    this.vBtnBackImage = vBtnBackImage;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always returns the same rootView instance.
    return rootView;
  }

  @NonNull
  public static ActivityMyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for the root's layout params; attaching happens in addView below,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_my_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyWifiBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported below.
    int id;
    // Leaving this block by break keeps id on the failed lookup, and only that first failure is
    // reported.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById searches below rootView and returns null when nothing has this id; the
      // result is cast to the variable type, so a view of the wrong class throws instead.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_is_conected;
      ImageView ivIsConected = ViewBindings.findChildViewById(rootView, id);
      if (ivIsConected == null) {
        break missingId;
      }

      id = R.id.iv_refresh_wifi;
      ImageView ivRefreshWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshWifi == null) {
        break missingId;
      }

      id = R.id.iv_why_no_net;
      ImageView ivWhyNoNet = ViewBindings.findChildViewById(rootView, id);
      if (ivWhyNoNet == null) {
        break missingId;
      }

      id = R.id.line_wifi_preference;
      LinearLayout lineWifiPreference = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiPreference == null) {
        break missingId;
      }

      id = R.id.ll_connect_wifi;
      LinearLayout llConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (llConnectWifi == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, and because this cast precedes the
      // progress_bar lookup, a root that is not a RelativeLayout fails here even if later children
      // are missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id name switch_localNetWork mixes case and must match the layout's id exactly.
      id = R.id.switch_localNetWork;
      SwitchButton switchLocalNetWork = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalNetWork == null) {
        break missingId;
      }

      id = R.id.tv_conect;
      CustomTextView tvConect = ViewBindings.findChildViewById(rootView, id);
      if (tvConect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      CustomTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The useWifiTitle id is written in camelCase in the layout, unlike most ids here.
      id = R.id.useWifiTitle;
      LinearLayout useWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (useWifiTitle == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      id = R.id.v_btn_back_image;
      View vBtnBackImage = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBackImage == null) {
        break missingId;
      }

      // Last of the sixteen lookups; if wifi_list is absent, id equals R.id.wifi_list when the
      // block is left.
      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      // Casting rootView again cannot fail at this point, since the same object already passed the
      // cast into root.
      return new ActivityMyWifiBinding((RelativeLayout) rootView, clTitleBar, emptyView,
          ivIsConected, ivRefreshWifi, ivWhyNoNet, lineWifiPreference, llConnectWifi, root,
          progressBar, switchLocalNetWork, tvConect, tvName, tvRight, useWifiTitle, vBtnBack,
          vBtnBackImage, wifiList);
    }
    // getResourceName gives the package:type/entry name of the failed id, e.g. one ending in
    // id/wifi_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what ensures bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

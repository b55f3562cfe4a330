/*
 * Binds the views of the activity_my_wifi_home layout into one object that holds typed, final
 * references. A caller either uses one of the inflate overloads, which both end in bind, or passes
 * an already inflated root straight to bind. bind looks up each required child by id in a fixed
 * order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. rootLayout is not looked up: it is the
 * root itself, so it and rootView are always the same RelativeLayout.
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

/**
 * Holds only references and keeps no other state, so each instance describes exactly one inflated
 * copy of the layout.
 */
public final class ActivityMyWifiHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivRefreshWifi;

  @NonNull
  public final ImageView ivWhyNoNet;

  @NonNull
  public final LinearLayout lineWifiPreference;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchButton switchLocalNetWork;

  @NonNull
  public final CustomTextView tvGoHome;

  @NonNull
  public final RecyclerView wifiList;

  public ActivityMyWifiHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull LinearLayout emptyView,
      @NonNull ImageView ivRefreshWifi, @NonNull ImageView ivWhyNoNet,
      @NonNull LinearLayout lineWifiPreference, @NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar progressBar, @NonNull SwitchButton switchLocalNetWork,
      @NonNull CustomTextView tvGoHome, @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.emptyView = emptyView;
    this.ivRefreshWifi = ivRefreshWifi;
    this.ivWhyNoNet = ivWhyNoNet;
    this.lineWifiPreference = lineWifiPreference;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.switchLocalNetWork = switchLocalNetWork;
    this.tvGoHome = tvGoHome;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost inflated view; every other field is either this view or a view found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityMyWifiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWifiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // not the parent. The parent, if given, only supplies layout parameters, and attaching is done
    // by hand afterwards, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_wifi_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWifiHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      // findChildViewById yields null only when no view under the root has the id. A view with the
      // id but of another class fails with ClassCastException at the assignment instead of
      // reaching the missing-view error.
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // Cast, not lookup: a root that is not a RelativeLayout throws ClassCastException here, once
      // the first five lookups have succeeded, rather than the missing-view error below.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_localNetWork;
      SwitchButton switchLocalNetWork = ViewBindings.findChildViewById(rootView, id);
      if (switchLocalNetWork == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      CustomTextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      return new ActivityMyWifiHomeBinding((RelativeLayout) rootView, actionBar, emptyView,
          ivRefreshWifi, ivWhyNoNet, lineWifiPreference, rootLayout, progressBar,
          switchLocalNetWork, tvGoHome, wifiList);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view. For example, a layout without wifi_list passes eight lookups and yields a message
    // ending in the package:id/wifi_list resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the view_device_layout layout to 28 final, typed fields so callers reach its views
 * directly. inflate creates the view tree from R.layout.view_device_layout, attaches it to a
 * parent only when asked, and passes it to bind. bind looks up 26 children by id in a fixed order
 * and throws at the first one missing. Only when all are present does bind call the constructor;
 * the root LinearLayout fills both rootLayout and lineRoot, and getRoot returns it.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ViewDeviceLayoutBinding implements ViewBinding {
  /**
   * Same object as lineRoot: bind casts rootView once for lineRoot and again for this argument.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconWifi;

  @NonNull
  public final ImageView ivConectLoding;

  @NonNull
  public final ImageView ivDianliang;

  /**
   * Typed as a plain View, so the view under iv_fenge may be of any class; every other child must
   * match its narrower field type.
   */
  @NonNull
  public final View ivFenge;

  @NonNull
  public final ImageView ivNetWork;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWorkState;

  @NonNull
  public final ImageView ivYingliang;

  @NonNull
  public final LinearLayout lineBlueMusic;

  @NonNull
  public final LinearLayout lineConected;

  @NonNull
  public final LinearLayout lineDeviceIsBind;

  @NonNull
  public final LinearLayout lineDeviceState;

  @NonNull
  public final LinearLayout lineDeviceStateTwo;

  /**
   * Looked up as a RelativeLayout, so line_glasses_work must be a RelativeLayout in the layout,
   * unlike the other line fields, which are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout lineGlassesWork;

  /**
   * Filled from the root view itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout lineWifi;

  @NonNull
  public final LinearLayout lineYingliang;

  @NonNull
  public final CustomTextView tvBindDevice;

  @NonNull
  public final CustomTextView tvBlueMusic;

  @NonNull
  public final CustomTextView tvDeviceName;

  @NonNull
  public final CustomTextView tvDeviceNotConect;

  @NonNull
  public final CustomTextView tvDianliang;

  @NonNull
  public final CustomTextView tvGlassLowpower;

  @NonNull
  public final CustomTextView tvNetWork;

  @NonNull
  public final CustomTextView tvWifissid;

  @NonNull
  public final CustomTextView tvWorkState;

  @NonNull
  public final CustomTextView tvYingliang;

  public ViewDeviceLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconWifi,
      @NonNull ImageView ivConectLoding, @NonNull ImageView ivDianliang, @NonNull View ivFenge,
      @NonNull ImageView ivNetWork, @NonNull ImageView ivSetting, @NonNull ImageView ivWorkState,
      @NonNull ImageView ivYingliang, @NonNull LinearLayout lineRoot,
      @NonNull LinearLayout lineBlueMusic,
      @NonNull LinearLayout lineConected, @NonNull LinearLayout lineDeviceIsBind,
      @NonNull LinearLayout lineDeviceState, @NonNull LinearLayout lineDeviceStateTwo,
      @NonNull RelativeLayout lineGlassesWork,
      @NonNull LinearLayout lineWifi, @NonNull LinearLayout lineYingliang,
      @NonNull CustomTextView tvBindDevice, @NonNull CustomTextView tvBlueMusic,
      @NonNull CustomTextView tvDeviceName, @NonNull CustomTextView tvDeviceNotConect,
      @NonNull CustomTextView tvDianliang, @NonNull CustomTextView tvGlassLowpower,
      @NonNull CustomTextView tvNetWork, @NonNull CustomTextView tvWifissid,
      @NonNull CustomTextView tvWorkState, @NonNull CustomTextView tvYingliang) {
    this.rootLayout = rootLayout;
    this.iconWifi = iconWifi;
    this.ivConectLoding = ivConectLoding;
    this.ivDianliang = ivDianliang;
    this.ivFenge = ivFenge;
    this.ivNetWork = ivNetWork;
    this.ivSetting = ivSetting;
    this.ivWorkState = ivWorkState;
    this.ivYingliang = ivYingliang;
    this.lineBlueMusic = lineBlueMusic;
    this.lineConected = lineConected;
    this.lineDeviceIsBind = lineDeviceIsBind;
    this.lineDeviceState = lineDeviceState;
    this.lineDeviceStateTwo = lineDeviceStateTwo;
    this.lineGlassesWork = lineGlassesWork;
    this.lineRoot = lineRoot;
    this.lineWifi = lineWifi;
    this.lineYingliang = lineYingliang;
    this.tvBindDevice = tvBindDevice;
    this.tvBlueMusic = tvBlueMusic;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNotConect = tvDeviceNotConect;
    this.tvDianliang = tvDianliang;
    this.tvGlassLowpower = tvGlassLowpower;
    this.tvNetWork = tvNetWork;
    this.tvWifissid = tvWifissid;
    this.tvWorkState = tvWorkState;
    this.tvYingliang = tvYingliang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passing parent with attachToParent false lets parent shape the root's layout parameters
   * without attaching it; the explicit addView then attaches only on request. A null parent with
   * attachToParent true throws NullPointerException at addView. A layout lacking a required id
   * makes bind throw before anything is returned, even though the view was already added.
   */
  @NonNull
  public static ViewDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException when rootView is not a LinearLayout or a child's class differs
   * from its field type, and with NullPointerException naming the id when a child is absent.
   */
  @NonNull
  public static ViewDeviceLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves the failing id
    // for the throw below; the only other exit is the return.
    missingId: {
      id = R.id.icon_wifi;
      // The generic findChildViewById casts unchecked, so a child of the wrong class fails here
      // with ClassCastException, not with the missing-view message.
      ImageView iconWifi = ViewBindings.findChildViewById(rootView, id);
      if (iconWifi == null) {
        break missingId;
      }

      id = R.id.ivConectLoding;
      ImageView ivConectLoding = ViewBindings.findChildViewById(rootView, id);
      if (ivConectLoding == null) {
        break missingId;
      }

      id = R.id.iv_dianliang;
      ImageView ivDianliang = ViewBindings.findChildViewById(rootView, id);
      if (ivDianliang == null) {
        break missingId;
      }

      id = R.id.iv_fenge;
      // Any class of view satisfies this lookup, so only the absence of iv_fenge can fail it.
      View ivFenge = ViewBindings.findChildViewById(rootView, id);
      if (ivFenge == null) {
        break missingId;
      }

      id = R.id.iv_net_work;
      ImageView ivNetWork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetWork == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_work_state;
      ImageView ivWorkState = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkState == null) {
        break missingId;
      }

      id = R.id.iv_yingliang;
      ImageView ivYingliang = ViewBindings.findChildViewById(rootView, id);
      if (ivYingliang == null) {
        break missingId;
      }

      // The root is not searched by id, since findChildViewById looks below rootView. Placing this
      // cast after the first eight lookups means their absence is reported before a wrong root
      // class.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.line_blue_music;
      LinearLayout lineBlueMusic = ViewBindings.findChildViewById(rootView, id);
      if (lineBlueMusic == null) {
        break missingId;
      }

      id = R.id.line_conected;
      LinearLayout lineConected = ViewBindings.findChildViewById(rootView, id);
      if (lineConected == null) {
        break missingId;
      }

      id = R.id.lineDeviceIsBind;
      LinearLayout lineDeviceIsBind = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceIsBind == null) {
        break missingId;
      }

      id = R.id.lineDeviceState;
      LinearLayout lineDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceState == null) {
        break missingId;
      }

      id = R.id.lineDeviceStateTwo;
      LinearLayout lineDeviceStateTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceStateTwo == null) {
        break missingId;
      }

      id = R.id.line_glasses_work;
      // Lookups after this point run only if line_glasses_work exists and is a RelativeLayout.
      RelativeLayout lineGlassesWork = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesWork == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      LinearLayout lineWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineWifi == null) {
        break missingId;
      }

      id = R.id.line_yingliang;
      LinearLayout lineYingliang = ViewBindings.findChildViewById(rootView, id);
      if (lineYingliang == null) {
        break missingId;
      }

      id = R.id.tv_bind_device;
      CustomTextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_blue_music;
      CustomTextView tvBlueMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueMusic == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      CustomTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_not_conect;
      CustomTextView tvDeviceNotConect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNotConect == null) {
        break missingId;
      }

      id = R.id.tv_dianliang;
      CustomTextView tvDianliang = ViewBindings.findChildViewById(rootView, id);
      if (tvDianliang == null) {
        break missingId;
      }

      id = R.id.tv_glass_lowpower;
      CustomTextView tvGlassLowpower = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassLowpower == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      CustomTextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      // Ids like tv_wifissid must match the layout exactly; the Java field name is not used in the
      // lookup.
      id = R.id.tv_wifissid;
      CustomTextView tvWifissid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifissid == null) {
        break missingId;
      }

      id = R.id.tv_work_state;
      CustomTextView tvWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkState == null) {
        break missingId;
      }

      id = R.id.tv_yingliang;
      CustomTextView tvYingliang = ViewBindings.findChildViewById(rootView, id);
      if (tvYingliang == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and lineRoot end up as one object;
      // arguments follow the constructor's order, with lineRoot tenth.
      return new ViewDeviceLayoutBinding((LinearLayout) rootView, iconWifi, ivConectLoding,
          ivDianliang, ivFenge, ivNetWork, ivSetting, ivWorkState, ivYingliang, lineRoot,
          lineBlueMusic, lineConected, lineDeviceIsBind, lineDeviceState, lineDeviceStateTwo,
          lineGlassesWork, lineWifi, lineYingliang, tvBindDevice, tvBlueMusic, tvDeviceName,
          tvDeviceNotConect, tvDianliang, tvGlassLowpower, tvNetWork, tvWifissid, tvWorkState,
          tvYingliang);
    }
    // This is reached only through a break. getResourceName gives the full name, for example
    // "com.pelrerel.glasses.phone:id/line_wifi" when line_wifi is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above the message is "Missing required view with ID:
    // com.pelrerel.glasses.phone:id/line_wifi"; when several ids are missing, only the first in
    // lookup order is named, so adding one back may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_setting layout. inflate builds the view tree and
 * hands it to bind, which looks up sixteen required children by id, casts the root to LinearLayout
 * and passes everything to the constructor. The instance only holds references and keeps no other
 * state. A failed lookup stops bind at that id and becomes a NullPointerException naming the
 * resource, so bind never returns a partly filled binding. The public constructor itself does no
 * checks.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The same view that bind received and cast. getRoot returns it, and inflate may already have
   * added it to a parent.
   */
  public final LinearLayout rootView;

  /**
   * Each field here is final and set once by the constructor. bind passes only views it found, but
   * the constructor itself stores nulls without complaint.
   */
  public final ImageView actionBarBack;

  public final CustomTextView actionBarTitle;

  public final LinearLayout lineAiCloud;

  public final LinearLayout lineBack;

  /**
   * Bound from the camel-case id lineGlasseSet, unlike the underscore ids around it, so a layout
   * rename must keep that exact spelling or bind fails at this step.
   */
  public final LinearLayout lineGlasseSet;

  public final LinearLayout lineGlasseSetting;

  public final LinearLayout lineHelp;

  public final LinearLayout lineMessage;

  public final LinearLayout lineServiceRecord;

  public final LinearLayout lineUserAcount;

  public final LinearLayout llBottom;

  public final LinearLayout llMid;

  public final RelativeLayout relActionBar;

  public final CustomTextView tvAppVersion;

  public final CustomTextView tvUserAcount;

  public final CustomTextView tvWeixin;

  /**
   * Stores the arguments exactly as given, in the order bind passes them. Two arguments of the
   * same type swapped at a call site would compile and silently land in the wrong fields.
   */
  public FragmentSettingBinding(LinearLayout rootView, ImageView actionBarBack,
      CustomTextView actionBarTitle, LinearLayout lineAiCloud,
      LinearLayout lineBack, LinearLayout lineGlasseSet,
      LinearLayout lineGlasseSetting, LinearLayout lineHelp,
      LinearLayout lineMessage, LinearLayout lineServiceRecord,
      LinearLayout lineUserAcount, LinearLayout llBottom,
      LinearLayout llMid, RelativeLayout relActionBar,
      CustomTextView tvAppVersion, CustomTextView tvUserAcount,
      CustomTextView tvWeixin) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarTitle = actionBarTitle;
    this.lineAiCloud = lineAiCloud;
    this.lineBack = lineBack;
    this.lineGlasseSet = lineGlasseSet;
    this.lineGlasseSetting = lineGlasseSetting;
    this.lineHelp = lineHelp;
    this.lineMessage = lineMessage;
    this.lineServiceRecord = lineServiceRecord;
    this.lineUserAcount = lineUserAcount;
    this.llBottom = llBottom;
    this.llMid = llMid;
    this.relActionBar = relActionBar;
    this.tvAppVersion = tvAppVersion;
    this.tvUserAcount = tvUserAcount;
    this.tvWeixin = tvWeixin;
  }

  /**
   * Returns the LinearLayout held since construction, which is the view bind was called with.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the root can take layout parameters from parent,
   * then adds it only when attachToParent is true. A true flag with a null parent fails at
   * addView, and because addView runs before bind, a bind failure leaves the view already inside
   * parent.
   */
  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order inside this labelled block. Any null breaks out with id still set
    // to that lookup, so only the first gap is reported and later ids are never checked. For
    // example, if both line_help and ll_mid are absent, only line_help is named.
    missingId: {
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      CustomTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.line_ai_cloud;
      LinearLayout lineAiCloud = ViewBindings.findChildViewById(rootView, id);
      if (lineAiCloud == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.lineGlasseSet;
      LinearLayout lineGlasseSet = ViewBindings.findChildViewById(rootView, id);
      if (lineGlasseSet == null) {
        break missingId;
      }

      id = R.id.line_glasse_setting;
      LinearLayout lineGlasseSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineGlasseSetting == null) {
        break missingId;
      }

      id = R.id.line_help;
      LinearLayout lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.line_message;
      LinearLayout lineMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineMessage == null) {
        break missingId;
      }

      id = R.id.line_service_record;
      LinearLayout lineServiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (lineServiceRecord == null) {
        break missingId;
      }

      id = R.id.line_user_acount;
      LinearLayout lineUserAcount = ViewBindings.findChildViewById(rootView, id);
      if (lineUserAcount == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      CustomTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_acount;
      CustomTextView tvUserAcount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAcount == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      CustomTextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, actionBarBack, actionBarTitle,
          lineAiCloud, lineBack, lineGlasseSet, lineGlasseSetting, lineHelp, lineMessage,
          lineServiceRecord, lineUserAcount, llBottom, llMid, relActionBar, tvAppVersion,
          tvUserAcount, tvWeixin);
    }
    // getResourceName gives the qualified form, for example
    // "com.pelrerel.glasses.phone:id/tv_weixin" when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the success path returns from inside the block. Every
    // missing child raises this same exception type, differing only in the resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

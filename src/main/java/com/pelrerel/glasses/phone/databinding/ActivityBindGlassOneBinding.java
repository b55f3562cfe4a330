/*
 * Binds the activity_bind_glass_one layout: inflate builds the RelativeLayout tree and hands its
 * root to bind. bind looks up an included action bar, wraps it in its own ActionBarBinding, then
 * finds two text views, tv_next and tv_tips. The root appears twice, as rootView and as
 * rootLayout. Lookups run in that order and stop at the first view not found, whose id then goes
 * into the NullPointerException message.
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

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityBindGlassOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView nextText;

  @NonNull
  public final CustomTextView tipsText;

  public ActivityBindGlassOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RelativeLayout rootLayout,
      @NonNull CustomTextView nextText, @NonNull CustomTextView tipsText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rootLayout = rootLayout;
    this.nextText = nextText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGlassOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGlassOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params. Attaching happens afterwards with
    // addView, so the returned root is the layout's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_glass_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGlassOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_next;
      CustomTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // If tv_next is found but tv_tips is not, id was just set to R.id.tv_tips, so the break
      // below carries that id out and the message names tv_tips.
      id = R.id.tv_tips;
      CustomTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new ActivityBindGlassOneBinding((RelativeLayout) rootView, binding_actionBar, rootLayout,
          nextText, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_bind_glass_three layout, a RelativeLayout root holding an included action bar
 * and a tv_next text view. inflate builds the tree and hands its root to bind. bind finds the
 * action bar, wraps it in its own ActionBarBinding, finds the text view and stores everything in
 * final fields. The root is kept both as rootView and as rootLayout. Any missing view ends the
 * lookup with a NullPointerException naming its id.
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

public final class ActivityBindGlassThreeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView nextText;

  public ActivityBindGlassThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RelativeLayout rootLayout,
      @NonNull CustomTextView nextText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rootLayout = rootLayout;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGlassThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGlassThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_glass_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGlassThreeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left either by the return, when every view was found, or by a break.
    // After a break, id still holds the id that was not found, and the code below reports it.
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

      return new ActivityBindGlassThreeBinding((RelativeLayout) rootView, binding_actionBar,
          rootLayout, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

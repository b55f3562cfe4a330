/*
 * Binds the activity_bind_glass_four layout, whose RelativeLayout root holds an included action
 * bar and a search text view. inflate builds the tree and passes its root to bind. bind finds the
 * action bar view, wraps it in its own ActionBarBinding, then finds the text view, and stores all
 * of them with the root. Any required view that is missing ends in a NullPointerException naming
 * its id.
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

public final class ActivityBindGlassFourBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView searchText;

  public ActivityBindGlassFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RelativeLayout rootLayout,
      @NonNull CustomTextView searchText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rootLayout = rootLayout;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGlassFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGlassFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_glass_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGlassFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included bar is bound through ActionBarBinding.bind right after it is found and before
      // tv_search is checked. The field therefore holds that binding object rather than the bare
      // View.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      // This is the same object as rootView, only typed as RelativeLayout. It is cast, not looked
      // up, so it never triggers the missing-id path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_search;
      CustomTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ActivityBindGlassFourBinding((RelativeLayout) rootView, binding_actionBar,
          rootLayout, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

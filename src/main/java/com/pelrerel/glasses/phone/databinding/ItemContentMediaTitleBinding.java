/*
 * Binds item_content_media_title, whose single required child is tvTitle. bind checks that child,
 * casts the root to ConstraintLayout and builds the binding, and inflate feeds a freshly inflated
 * tree to bind.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ItemContentMediaTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomTextView tvTitle;

  public ItemContentMediaTitleBinding(ConstraintLayout rootView,
      CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemContentMediaTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the root itself when asked, before bind. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_media_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemContentMediaTitleBinding bind(View rootView) {
    // The lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after tvTitle is found. A root that both lacks it and is not a
      // ConstraintLayout therefore reports the missing id rather than the wrong type.
      return new ItemContentMediaTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Only tv_title can be missing here, so this always names
    // "com.pelrerel.glasses.phone:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

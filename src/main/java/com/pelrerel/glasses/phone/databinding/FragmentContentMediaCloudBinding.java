/*
 * Binds the fragment_content_media_cloud layout: a ConstraintLayout root with four required
 * children, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a second LinearLayout.
 * inflate produces the tree and passes its root to bind. bind checks the four ids in order and
 * either builds the binding or throws a NullPointerException naming the first absent id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrerel.glasses.phone.R;

public final class FragmentContentMediaCloudBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lineAllEmptyCloud;

  @NonNull
  public final RecyclerView rvCloud;

  @NonNull
  public final SmartRefreshLayout srlCloud;

  @NonNull
  public final LinearLayout tabMode1;

  /**
   * Only stores the five views and checks none of them; the guarantee that they are present comes
   * from bind.
   */
  public FragmentContentMediaCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lineAllEmptyCloud, @NonNull RecyclerView rvCloud,
      @NonNull SmartRefreshLayout srlCloud, @NonNull LinearLayout tabMode1) {
    this.rootView = rootView;
    this.lineAllEmptyCloud = lineAllEmptyCloud;
    this.rvCloud = rvCloud;
    this.srlCloud = srlCloud;
    this.tabMode1 = tabMode1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentMediaCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is this layout's root rather than
    // parent; a parent, when given, still shapes the root's layout params. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_content_media_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentMediaCloudBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_all_empty_cloud;
      LinearLayout lineAllEmptyCloud = ViewBindings.findChildViewById(rootView, id);
      if (lineAllEmptyCloud == null) {
        break missingId;
      }

      id = R.id.rv_cloud;
      RecyclerView rvCloud = ViewBindings.findChildViewById(rootView, id);
      if (rvCloud == null) {
        break missingId;
      }

      id = R.id.srl_cloud;
      SmartRefreshLayout srlCloud = ViewBindings.findChildViewById(rootView, id);
      if (srlCloud == null) {
        break missingId;
      }

      // The Java field tabMode1 comes from the id tabMode_1, so renaming that id in the layout
      // requires this lookup to change with it.
      id = R.id.tabMode_1;
      LinearLayout tabMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tabMode1 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentContentMediaCloudBinding((ConstraintLayout) rootView, lineAllEmptyCloud,
          rvCloud, srlCloud, tabMode1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_media_cloud layout, whose root LinearLayout holds a CardView, a RecyclerView,
 * empty and more rows and a CustomTextView, to typed fields. inflate builds the view tree and
 * passes its root to bind, which confirms each required child exists before the constructor stores
 * the references. rootView and lineRoot point to the same root view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ViewMediaCloudBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Set in bind by casting the root view rather than looking it up, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout lineEmpty;

  @NonNull
  public final LinearLayout lineMore;

  /**
   * Found under R.id.recycleView; the binding stores it but sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomTextView tvMore;

  public ViewMediaCloudBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout lineRoot, @NonNull LinearLayout lineEmpty,
      @NonNull LinearLayout lineMore, @NonNull RecyclerView recycleView,
      @NonNull CustomTextView tvMore) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lineRoot = lineRoot;
    this.lineEmpty = lineEmpty;
    this.lineMore = lineMore;
    this.recycleView = recycleView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, as addView is called on it; attachToRoot
   * false makes inflate return the layout root, which bind then needs.
   */
  @NonNull
  public static ViewMediaCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_media_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order cardView, lineEmpty, lineMore, recycleView, tv_more and
   * throws NullPointerException for the first one missing; a root that is not a LinearLayout fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static ViewMediaCloudBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup and no change to id here, so the id from the last lookup stays valid for
      // reporting a later failure.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.lineEmpty;
      LinearLayout lineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.lineMore;
      LinearLayout lineMore = ViewBindings.findChildViewById(rootView, id);
      if (lineMore == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      CustomTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ViewMediaCloudBinding((LinearLayout) rootView, cardView, lineRoot, lineEmpty,
          lineMore, recycleView, tvMore);
    }
    // Reached only by a break; id names the child whose lookup returned null, for example lineMore
    // when the third lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

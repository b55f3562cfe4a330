/*
 * Binds the view_shop layout to typed fields: the root LinearLayout, exposed as both rootView and
 * lineRoot, and one RelativeLayout found by id. inflate builds the view tree and passes its root
 * to bind, which checks the one required child before the constructor stores the references.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ViewShopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Assigned from the root view by cast in bind, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final RelativeLayout rlShop;

  public ViewShopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineRoot,
      @NonNull RelativeLayout rlShop) {
    this.rootView = rootView;
    this.lineRoot = lineRoot;
    this.rlShop = rlShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root, otherwise the cast throws ClassCastException; the one lookup,
   * rl_shop, searches only below the root.
   */
  @NonNull
  public static ViewShopBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.rl_shop;
      RelativeLayout rlShop = ViewBindings.findChildViewById(rootView, id);
      if (rlShop == null) {
        break missingId;
      }

      return new ViewShopBinding((LinearLayout) rootView, lineRoot, rlShop);
    }
    // Reached only when rl_shop was not found, so id always names rl_shop here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

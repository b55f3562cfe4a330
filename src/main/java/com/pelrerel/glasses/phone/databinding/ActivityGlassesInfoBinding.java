/*
 * Binds four custom text views of the activity_glasses_info layout, and its LinearLayout root, to
 * final fields. The inflate overloads inflate the layout without attaching it and call bind. bind
 * resolves the four views by id, then casts the root, and throws NullPointerException naming the
 * first id that has no matching view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityGlassesInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the id line_glasses_mac; the view there must be a CustomTextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView tvGlassesMac;

  @NonNull
  public final CustomTextView tvGlassesModel;

  @NonNull
  public final CustomTextView tvGlassesName;

  @NonNull
  public final CustomTextView tvGlassesSn;

  @NonNull
  public final LinearLayout lineContainer;

  public ActivityGlassesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvGlassesMac, @NonNull CustomTextView tvGlassesModel,
      @NonNull CustomTextView tvGlassesName, @NonNull CustomTextView tvGlassesSn,
      @NonNull LinearLayout lineContainer) {
    this.rootView = rootView;
    this.tvGlassesMac = tvGlassesMac;
    this.tvGlassesModel = tvGlassesModel;
    this.tvGlassesName = tvGlassesName;
    this.tvGlassesSn = tvGlassesSn;
    this.lineContainer = lineContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the addView below runs only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_glasses_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.line_glasses_mac;
      CustomTextView tvGlassesMac = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassesMac == null) {
        break missingId;
      }

      id = R.id.line_glasses_model;
      CustomTextView tvGlassesModel = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassesModel == null) {
        break missingId;
      }

      id = R.id.line_glasses_name;
      CustomTextView tvGlassesName = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassesName == null) {
        break missingId;
      }

      id = R.id.line_glasses_sn;
      CustomTextView tvGlassesSn = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassesSn == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing view is reported before a wrong
      // root type would be.
      LinearLayout lineContainer = (LinearLayout) rootView;

      // rootView and lineContainer end up as the same object.
      return new ActivityGlassesInfoBinding((LinearLayout) rootView, tvGlassesMac, tvGlassesModel,
          tvGlassesName, tvGlassesSn, lineContainer);
    }
    // Example: with line_glasses_sn absent, id still holds R.id.line_glasses_sn when the block is
    // left, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

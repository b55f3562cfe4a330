/*
 * Binds the view_home_more layout, whose root LinearLayout holds a ConstraintLayout and three
 * LinearLayout rows, to typed fields. inflate creates the view tree and passes its root to bind,
 * which checks every required child before the constructor stores the references. rootView and
 * lineRoot both refer to the root view.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ViewHomeMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlayoutYuyingzhiling;

  /**
   * Filled in bind by casting the root view, never by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout lineDeviceBoots;

  @NonNull
  public final LinearLayout lineLedYd;

  @NonNull
  public final LinearLayout lineOperaTips;

  public ViewHomeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlayoutYuyingzhiling, @NonNull LinearLayout lineRoot,
      @NonNull LinearLayout lineDeviceBoots, @NonNull LinearLayout lineLedYd,
      @NonNull LinearLayout lineOperaTips) {
    this.rootView = rootView;
    this.ctlayoutYuyingzhiling = ctlayoutYuyingzhiling;
    this.lineRoot = lineRoot;
    this.lineDeviceBoots = lineDeviceBoots;
    this.lineLedYd = lineLedYd;
    this.lineOperaTips = lineOperaTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, addView is called on parent, so parent must then be non-null;
   * inflating with attachToRoot false keeps the returned view as the layout root.
   */
  @NonNull
  public static ViewHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children below rootView in the order ctlayout_yuyingzhiling, line_device_boots,
   * line_led_yd, line_opera_tips; the first one absent is the one named in the
   * NullPointerException, and a root that is not a LinearLayout fails the cast.
   */
  @NonNull
  public static ViewHomeMoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ctlayout_yuyingzhiling;
      ConstraintLayout ctlayoutYuyingzhiling = ViewBindings.findChildViewById(rootView, id);
      if (ctlayoutYuyingzhiling == null) {
        break missingId;
      }

      // id is not reassigned here, so a later failure still reports the id of the child it
      // concerns.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.line_device_boots;
      LinearLayout lineDeviceBoots = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceBoots == null) {
        break missingId;
      }

      id = R.id.line_led_yd;
      LinearLayout lineLedYd = ViewBindings.findChildViewById(rootView, id);
      if (lineLedYd == null) {
        break missingId;
      }

      id = R.id.line_opera_tips;
      LinearLayout lineOperaTips = ViewBindings.findChildViewById(rootView, id);
      if (lineOperaTips == null) {
        break missingId;
      }

      return new ViewHomeMoreBinding((LinearLayout) rootView, ctlayoutYuyingzhiling, lineRoot,
          lineDeviceBoots, lineLedYd, lineOperaTips);
    }
    // Runs only after a break; id then names the missing child, for example line_led_yd when the
    // third lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the activity_help layout to typed references for its text inputs, images, row containers
 * and labels. inflate builds the view tree and passes its root to bind. bind looks up nineteen
 * required children by id in a fixed order. It either returns an instance holding them with the
 * root or throws a NullPointerException naming the first id it could not find. container and
 * rootView are the same LinearLayout, the layout root.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final EditText editProblem;

  @NonNull
  public final ImageView ivAppPro;

  @NonNull
  public final ImageView ivDeleteOne;

  @NonNull
  public final ImageView ivDeleteThree;

  @NonNull
  public final ImageView ivDeleteTwo;

  @NonNull
  public final ImageView ivGlassesPro;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout lineHelp;

  @NonNull
  public final LinearLayout lineMessage;

  @NonNull
  public final LinearLayout lingProTime;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout relAdd;

  @NonNull
  public final RelativeLayout relOne;

  @NonNull
  public final RelativeLayout relThree;

  @NonNull
  public final RelativeLayout relTwo;

  /**
   * Typed as a plain TextView, unlike tvProTime; the view under tv_login_out must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final CustomTextView tvProTime;

  /**
   * Eight ImageView parameters run together, followed later by four RelativeLayout ones.
   * Reordering same-typed arguments compiles but binds fields to the wrong views, so the call in
   * bind must keep this exact order.
   */
  public ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText editPhoneNum,
      @NonNull EditText editProblem, @NonNull ImageView ivAppPro, @NonNull ImageView ivDeleteOne,
      @NonNull ImageView ivDeleteThree, @NonNull ImageView ivDeleteTwo,
      @NonNull ImageView ivGlassesPro, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull LinearLayout lineHelp, @NonNull LinearLayout lineMessage,
      @NonNull LinearLayout lingProTime, @NonNull LinearLayout container,
      @NonNull RelativeLayout relAdd, @NonNull RelativeLayout relOne,
      @NonNull RelativeLayout relThree, @NonNull RelativeLayout relTwo, @NonNull TextView tvLoginOut,
      @NonNull CustomTextView tvProTime) {
    this.rootView = rootView;
    this.editPhoneNum = editPhoneNum;
    this.editProblem = editProblem;
    this.ivAppPro = ivAppPro;
    this.ivDeleteOne = ivDeleteOne;
    this.ivDeleteThree = ivDeleteThree;
    this.ivDeleteTwo = ivDeleteTwo;
    this.ivGlassesPro = ivGlassesPro;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.lineHelp = lineHelp;
    this.lineMessage = lineMessage;
    this.lingProTime = lingProTime;
    this.container = container;
    this.relAdd = relAdd;
    this.relOne = relOne;
    this.relThree = relThree;
    this.relTwo = relTwo;
    this.tvLoginOut = tvLoginOut;
    this.tvProTime = tvProTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then adds it to parent only when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_phone_num;
      EditText editPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNum == null) {
        break missingId;
      }

      id = R.id.edit_problem;
      EditText editProblem = ViewBindings.findChildViewById(rootView, id);
      if (editProblem == null) {
        break missingId;
      }

      id = R.id.iv_app_pro;
      ImageView ivAppPro = ViewBindings.findChildViewById(rootView, id);
      if (ivAppPro == null) {
        break missingId;
      }

      id = R.id.iv_delete_one;
      ImageView ivDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOne == null) {
        break missingId;
      }

      // Lookups follow the field order, in which Three precedes Two: iv_delete_three is tried
      // before iv_delete_two, so a layout missing both reports iv_delete_three.
      id = R.id.iv_delete_three;
      ImageView ivDeleteThree = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteThree == null) {
        break missingId;
      }

      id = R.id.iv_delete_two;
      ImageView ivDeleteTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTwo == null) {
        break missingId;
      }

      id = R.id.iv_glasses_pro;
      ImageView ivGlassesPro = ViewBindings.findChildViewById(rootView, id);
      if (ivGlassesPro == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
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

      id = R.id.ling_pro_time;
      LinearLayout lingProTime = ViewBindings.findChildViewById(rootView, id);
      if (lingProTime == null) {
        break missingId;
      }

      // The root doubles as container; a root that is not a LinearLayout throws ClassCastException
      // here, after the thirteen lookups above have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rel_add;
      RelativeLayout relAdd = ViewBindings.findChildViewById(rootView, id);
      if (relAdd == null) {
        break missingId;
      }

      id = R.id.rel_one;
      RelativeLayout relOne = ViewBindings.findChildViewById(rootView, id);
      if (relOne == null) {
        break missingId;
      }

      // As with the delete icons, rel_three is checked before rel_two, so it is the one named if
      // both are absent.
      id = R.id.rel_three;
      RelativeLayout relThree = ViewBindings.findChildViewById(rootView, id);
      if (relThree == null) {
        break missingId;
      }

      id = R.id.rel_two;
      RelativeLayout relTwo = ViewBindings.findChildViewById(rootView, id);
      if (relTwo == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // tv_pro_time must resolve to a CustomTextView; another view type fails with
      // ClassCastException at this assignment instead of reaching the missing-view error.
      id = R.id.tv_pro_time;
      CustomTextView tvProTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProTime == null) {
        break missingId;
      }

      // Argument order matches the constructor; the root is passed twice, as rootView and as
      // container.
      return new ActivityHelpBinding((LinearLayout) rootView, editPhoneNum, editProblem, ivAppPro,
          ivDeleteOne, ivDeleteThree, ivDeleteTwo, ivGlassesPro, ivOne, ivThree, ivTwo, lineHelp,
          lineMessage, lingProTime, container, relAdd, relOne, relThree, relTwo, tvLoginOut,
          tvProTime);
    }
    // Turns the failing id into its full resource name for the message, so a missing rel_add
    // yields a message ending in id/rel_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the AI chat layout and binds its twelve required children into a holder rooted at a
 * LinearLayout. The one-argument inflate delegates to the three-argument form, which inflates
 * without attaching, optionally adds the view to the parent and passes it to bind. bind checks
 * each ID in a fixed order and throws a NullPointerException naming the first missing one, so a
 * holder returned by bind has every field non-null.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityAiBinding implements ViewBinding {
  /**
   * The root view, distinct from lineMian, which bind finds as a child by its own ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editMessageText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpertIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout lineAiInputText;

  @NonNull
  public final LinearLayout lineMian;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout relativeAiSendBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvExpertImage;

  @NonNull
  public final CustomTextView tvExpertName;

  /**
   * Takes views that were already found and does no checks of its own; bind is the path that tests
   * each one for null.
   */
  public ActivityAiBinding(@NonNull LinearLayout rootView, @NonNull EditText editMessageText,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpertIcon, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout lineAiInputText, @NonNull LinearLayout lineMian,
      @NonNull ProgressBar messageProgress, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout relativeAiSendBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvExpertImage, @NonNull CustomTextView tvExpertName) {
    this.rootView = rootView;
    this.editMessageText = editMessageText;
    this.ivClose = ivClose;
    this.ivExpertIcon = ivExpertIcon;
    this.ivSetting = ivSetting;
    this.lineAiInputText = lineAiInputText;
    this.lineMian = lineMian;
    this.messageProgress = messageProgress;
    this.recycleView = recycleView;
    this.relativeAiSendBtn = relativeAiSendBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvExpertImage = tvExpertImage;
    this.tvExpertName = tvExpertName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off lets the inflater size the root from the parent's layout
    // parameters, while the returned view stays the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_ai, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow this order and stop at the first miss; for example, if iv_close and
    // iv_setting are both absent, the exception names only iv_close.
    missingId: {
      id = R.id.edit_message_text;
      // findChildViewById is generic, so a view of another class under an ID fails this assignment
      // with ClassCastException instead of being reported as missing.
      EditText editMessageText = ViewBindings.findChildViewById(rootView, id);
      if (editMessageText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_expert_icon;
      ImageView ivExpertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.line_ai_input_text;
      RelativeLayout lineAiInputText = ViewBindings.findChildViewById(rootView, id);
      if (lineAiInputText == null) {
        break missingId;
      }

      id = R.id.line_mian;
      LinearLayout lineMian = ViewBindings.findChildViewById(rootView, id);
      if (lineMian == null) {
        break missingId;
      }

      id = R.id.messageProgress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.relative_ai_send_btn;
      RelativeLayout relativeAiSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (relativeAiSendBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_expert_image;
      TextView tvExpertImage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertImage == null) {
        break missingId;
      }

      id = R.id.tv_expert_name;
      CustomTextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      // The root is cast last, after all twelve children were found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityAiBinding((LinearLayout) rootView, editMessageText, ivClose, ivExpertIcon,
          ivSetting, lineAiInputText, lineMian, messageProgress, recycleView, relativeAiSendBtn,
          swipeRefreshLayout, tvExpertImage, tvExpertName);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

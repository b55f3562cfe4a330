/*
 * Binds the ai_question_user_item layout, a LinearLayout root with seven required child views
 * including three image slots, to final fields. Only the three-argument inflate exists. It
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind
 * resolves the ids in declaration order and throws NullPointerException naming the first missing
 * one.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class AiQuestionUserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView customTextViewMessage;

  @NonNull
  public final CustomTextView customTextViewTime;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final LinearLayout lineImage;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Plain field assignment; callers other than bind must make sure all eight views are non-null
   * themselves.
   */
  public AiQuestionUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView customTextViewMessage, @NonNull CustomTextView customTextViewTime,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull LinearLayout lineImage, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.customTextViewMessage = customTextViewMessage;
    this.customTextViewTime = customTextViewTime;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.lineImage = lineImage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiQuestionUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the item root for bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_question_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiQuestionUserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always names the view being sought, so on break it identifies the absent one. For
    // example, if iv_image2 is missing, iv_image3, line_image and tv_time are never looked up.
    missingId: {
      id = R.id.customTextViewMessage;
      CustomTextView customTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewMessage == null) {
        break missingId;
      }

      id = R.id.customTextViewTime;
      CustomTextView customTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewTime == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.line_image;
      LinearLayout lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AiQuestionUserItemBinding((LinearLayout) rootView, customTextViewMessage,
          customTextViewTime, ivImage1, ivImage2, ivImage3, lineImage, tvTime);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

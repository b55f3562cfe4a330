/*
 * Binds the ai_question_ai_item layout, a LinearLayout root with twelve required child views, to
 * final typed fields. Unlike the activity bindings, it offers only the three-argument inflate, so
 * every caller passes a parent argument and an attach flag. bind resolves the twelve ids in the
 * order the fields are declared. It either builds the binding or throws NullPointerException
 * naming the first id it could not find; a root that is not a LinearLayout instead fails the cast
 * with ClassCastException.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class AiQuestionAiItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardTixin;

  @NonNull
  public final LinearLayout clAlarm;

  /**
   * Must be a LottieAnimationView in the layout; a different class under this id makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView customTextViewLoading;

  @NonNull
  public final CustomTextView customTextViewMessage;

  @NonNull
  public final CustomTextView customTextViewTime;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout relativeLayoutMessageText;

  @NonNull
  public final CustomTextView tvAlarmPeriod;

  @NonNull
  public final CustomTextView tvAlarmTime;

  @NonNull
  public final CustomTextView tvEnd;

  @NonNull
  public final CustomTextView tvPelrerel;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Assigns each argument as given. Only bind guarantees non-null views, so direct construction
   * relies on the caller to supply all thirteen.
   */
  public AiQuestionAiItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTixin,
      @NonNull LinearLayout clAlarm, @NonNull LottieAnimationView customTextViewLoading,
      @NonNull CustomTextView customTextViewMessage, @NonNull CustomTextView customTextViewTime,
      @NonNull ImageView ivImage, @NonNull RelativeLayout relativeLayoutMessageText,
      @NonNull CustomTextView tvAlarmPeriod, @NonNull CustomTextView tvAlarmTime,
      @NonNull CustomTextView tvEnd, @NonNull CustomTextView tvPelrerel, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.cardTixin = cardTixin;
    this.clAlarm = clAlarm;
    this.customTextViewLoading = customTextViewLoading;
    this.customTextViewMessage = customTextViewMessage;
    this.customTextViewTime = customTextViewTime;
    this.ivImage = ivImage;
    this.relativeLayoutMessageText = relativeLayoutMessageText;
    this.tvAlarmPeriod = tvAlarmPeriod;
    this.tvAlarmTime = tvAlarmTime;
    this.tvEnd = tvEnd;
    this.tvPelrerel = tvPelrerel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiQuestionAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null. With false, a parent, if any, only
    // supplies layout params and the root stays detached.
    View root = inflater.inflate(R.layout.ai_question_ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiQuestionAiItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is assigned ahead of each search, a break carries the failing id out of the
    // block. Example: with cardTixin and cl_alarm present but customTextViewLoading missing, the
    // third lookup breaks with id == R.id.customTextViewLoading, and nine later ids go unchecked.
    missingId: {
      id = R.id.cardTixin;
      CardView cardTixin = ViewBindings.findChildViewById(rootView, id);
      if (cardTixin == null) {
        break missingId;
      }

      id = R.id.cl_alarm;
      LinearLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.customTextViewLoading;
      LottieAnimationView customTextViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLoading == null) {
        break missingId;
      }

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

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMessageText;
      RelativeLayout relativeLayoutMessageText = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMessageText == null) {
        break missingId;
      }

      id = R.id.tv_alarm_period;
      CustomTextView tvAlarmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmPeriod == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      CustomTextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      CustomTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_pelrerel;
      CustomTextView tvPelrerel = ViewBindings.findChildViewById(rootView, id);
      if (tvPelrerel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so the cast to LinearLayout is the only thing
      // left that can fail.
      return new AiQuestionAiItemBinding((LinearLayout) rootView, cardTixin, clAlarm,
          customTextViewLoading, customTextViewMessage, customTextViewTime, ivImage,
          relativeLayoutMessageText, tvAlarmPeriod, tvAlarmTime, tvEnd, tvPelrerel, tvTime);
    }
    // Resolves the numeric id to its resource name, producing exception text that ends like
    // id/tv_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

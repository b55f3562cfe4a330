/*
 * Wraps an inflated activity_voice_master_detail layout, whose root must be a RelativeLayout, in
 * an object exposing forty required child views as typed final fields. The two inflate overloads
 * inflate without attaching, optionally add the root to a parent, and then pass it to bind. bind
 * is also the entry point for a root inflated elsewhere. It searches for each ID in ascending
 * order of ID name and constructs the binding only when all forty are present. The first null
 * result stops the search and becomes a NullPointerException naming that ID, and getRoot returns
 * the same root view the binding was built on.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.HorizontalChoiceLayout;

/**
 * Fields are final and set once, so each binding refers to one view tree for its whole life; a new
 * root needs a new call to bind.
 */
public final class ActivityVoiceMasterDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final CustomTextView barPlayTime;

  @NonNull
  public final HorizontalChoiceLayout hzLaySummary;

  /**
   * First of five ImageViews whose IDs are iv_0_5x, iv_1_5x, iv_1x, iv_2x and iv_3x. The line_
   * LinearLayouts and tv_ CustomTextViews below reuse the same five suffixes, giving three
   * parallel groups of five.
   */
  @NonNull
  public final ImageView ivZeroFiveX;

  @NonNull
  public final ImageView ivOneFiveX;

  @NonNull
  public final ImageView ivOneX;

  @NonNull
  public final ImageView ivTwoX;

  @NonNull
  public final ImageView ivThreeX;

  @NonNull
  public final ImageView ivBarPlayState;

  @NonNull
  public final ImageView ivGoButton;

  @NonNull
  public final ImageView ivMore;

  /**
   * Java names here spell the ID digits out, so line_0_5x maps to lineZeroFiveX; a text search for
   * the ID finds only the lookup in bind, not the field.
   */
  @NonNull
  public final LinearLayout lineZeroFiveX;

  @NonNull
  public final LinearLayout lineOneFiveX;

  @NonNull
  public final LinearLayout lineOneX;

  @NonNull
  public final LinearLayout lineTwoX;

  @NonNull
  public final LinearLayout lineThreeX;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llPlayTime;

  @NonNull
  public final LinearLayout llRecordingPlayer;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final LinearLayout llTranslateFunc;

  @NonNull
  public final SeekBar playSeekbar;

  @NonNull
  public final RelativeLayout relActionBar;

  @NonNull
  public final RelativeLayout rlVoiceInfo;

  @NonNull
  public final ScrollView scrollVoiceMasterDetail;

  @NonNull
  public final CustomTextView tvZeroFiveX;

  @NonNull
  public final CustomTextView tvOneFiveX;

  @NonNull
  public final CustomTextView tvOneX;

  @NonNull
  public final CustomTextView tvTwoX;

  @NonNull
  public final CustomTextView tvThreeX;

  @NonNull
  public final CustomTextView tvAudioLocation;

  @NonNull
  public final CustomTextView tvAudioName;

  /**
   * Typed as ImageView although the neighboring tv fields are CustomTextViews, so callers must use
   * ImageView methods on it.
   */
  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final CustomTextView tvPlayTime;

  @NonNull
  public final CustomTextView tvPlayTimeAll;

  @NonNull
  public final CustomTextView tvTabSummarize;

  @NonNull
  public final CustomTextView tvTabTranscription;

  /**
   * The only field typed as a plain TextView rather than CustomTextView.
   */
  @NonNull
  public final TextView tvTranslateLanguage;

  @NonNull
  public final CustomTextView tvVoiceContent;

  @NonNull
  public final CustomTextView tvVoiceSummary;

  /**
   * Takes forty-one positional arguments in the same order as the field declarations, with long
   * runs of one type such as the eight ImageViews from ivZeroFiveX to ivMore. Swapping two
   * same-typed arguments still compiles but binds the wrong views.
   */
  public ActivityVoiceMasterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull CustomTextView barPlayTime,
      @NonNull HorizontalChoiceLayout hzLaySummary, @NonNull ImageView ivZeroFiveX,
      @NonNull ImageView ivOneFiveX, @NonNull ImageView ivOneX, @NonNull ImageView ivTwoX,
      @NonNull ImageView ivThreeX, @NonNull ImageView ivBarPlayState,
      @NonNull ImageView ivGoButton, @NonNull ImageView ivMore, @NonNull LinearLayout lineZeroFiveX,
      @NonNull LinearLayout lineOneFiveX, @NonNull LinearLayout lineOneX,
      @NonNull LinearLayout lineTwoX, @NonNull LinearLayout lineThreeX, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llPlayTime, @NonNull LinearLayout llRecordingPlayer,
      @NonNull LinearLayout llTranslate, @NonNull LinearLayout llTranslateFunc,
      @NonNull SeekBar playSeekbar, @NonNull RelativeLayout relActionBar,
      @NonNull RelativeLayout rlVoiceInfo, @NonNull ScrollView scrollVoiceMasterDetail,
      @NonNull CustomTextView tvZeroFiveX, @NonNull CustomTextView tvOneFiveX,
      @NonNull CustomTextView tvOneX, @NonNull CustomTextView tvTwoX,
      @NonNull CustomTextView tvThreeX, @NonNull CustomTextView tvAudioLocation,
      @NonNull CustomTextView tvAudioName, @NonNull ImageView tvPlay,
      @NonNull CustomTextView tvPlayTime, @NonNull CustomTextView tvPlayTimeAll,
      @NonNull CustomTextView tvTabSummarize, @NonNull CustomTextView tvTabTranscription,
      @NonNull TextView tvTranslateLanguage, @NonNull CustomTextView tvVoiceContent,
      @NonNull CustomTextView tvVoiceSummary) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.barPlayTime = barPlayTime;
    this.hzLaySummary = hzLaySummary;
    this.ivZeroFiveX = ivZeroFiveX;
    this.ivOneFiveX = ivOneFiveX;
    this.ivOneX = ivOneX;
    this.ivTwoX = ivTwoX;
    this.ivThreeX = ivThreeX;
    this.ivBarPlayState = ivBarPlayState;
    this.ivGoButton = ivGoButton;
    this.ivMore = ivMore;
    this.lineZeroFiveX = lineZeroFiveX;
    this.lineOneFiveX = lineOneFiveX;
    this.lineOneX = lineOneX;
    this.lineTwoX = lineTwoX;
    this.lineThreeX = lineThreeX;
    this.llCopy = llCopy;
    this.llPlayTime = llPlayTime;
    this.llRecordingPlayer = llRecordingPlayer;
    this.llTranslate = llTranslate;
    this.llTranslateFunc = llTranslateFunc;
    this.playSeekbar = playSeekbar;
    this.relActionBar = relActionBar;
    this.rlVoiceInfo = rlVoiceInfo;
    this.scrollVoiceMasterDetail = scrollVoiceMasterDetail;
    this.tvZeroFiveX = tvZeroFiveX;
    this.tvOneFiveX = tvOneFiveX;
    this.tvOneX = tvOneX;
    this.tvTwoX = tvTwoX;
    this.tvThreeX = tvThreeX;
    this.tvAudioLocation = tvAudioLocation;
    this.tvAudioName = tvAudioName;
    this.tvPlay = tvPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeAll = tvPlayTimeAll;
    this.tvTabSummarize = tvTabSummarize;
    this.tvTabTranscription = tvTabTranscription;
    this.tvTranslateLanguage = tvTranslateLanguage;
    this.tvVoiceContent = tvVoiceContent;
    this.tvVoiceSummary = tvVoiceSummary;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller places getRoot()
   * itself.
   */
  @NonNull
  public static ActivityVoiceMasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is still passed so the inflater can
    // build layout params for the root, and attachment is done by addView below.
    View root = inflater.inflate(R.layout.activity_voice_master_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the root is already in the parent when lookups happen; a
    // missing ID then throws with the root still attached.
    return bind(root);
  }

  /**
   * Accepts a root from any source. The root must hold all forty IDs, and its class must be
   * RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityVoiceMasterDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The return inside this block is the only way to skip the throw below; any break leaves id
    // set to the ID that was not found.
    missingId: {
      // Each step assigns id before searching, which lets the code after the block name the failed
      // lookup without tracking it separately.
      id = R.id.action_bar_back;
      ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.bar_play_time;
      CustomTextView barPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (barPlayTime == null) {
        break missingId;
      }

      id = R.id.hz_lay_summary;
      // findChildViewById is generic, and the assignment casts its result to the declared type. A
      // view with this ID but of the wrong class therefore throws ClassCastException here, rather
      // than producing null and the missing-view message.
      HorizontalChoiceLayout hzLaySummary = ViewBindings.findChildViewById(rootView, id);
      if (hzLaySummary == null) {
        break missingId;
      }

      // Lookups follow ascending ID name order, which is why iv_1_5x is checked before iv_1x, as
      // '_' sorts before 'x'. If both iv_1_5x and iv_1x were absent, only iv_1_5x would be
      // reported.
      id = R.id.iv_0_5x;
      ImageView ivZeroFiveX = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroFiveX == null) {
        break missingId;
      }

      id = R.id.iv_1_5x;
      ImageView ivOneFiveX = ViewBindings.findChildViewById(rootView, id);
      if (ivOneFiveX == null) {
        break missingId;
      }

      id = R.id.iv_1x;
      ImageView ivOneX = ViewBindings.findChildViewById(rootView, id);
      if (ivOneX == null) {
        break missingId;
      }

      id = R.id.iv_2x;
      ImageView ivTwoX = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoX == null) {
        break missingId;
      }

      id = R.id.iv_3x;
      ImageView ivThreeX = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeX == null) {
        break missingId;
      }

      id = R.id.iv_bar_play_state;
      ImageView ivBarPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivBarPlayState == null) {
        break missingId;
      }

      id = R.id.iv_go_button;
      ImageView ivGoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivGoButton == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line_0_5x;
      LinearLayout lineZeroFiveX = ViewBindings.findChildViewById(rootView, id);
      if (lineZeroFiveX == null) {
        break missingId;
      }

      id = R.id.line_1_5x;
      LinearLayout lineOneFiveX = ViewBindings.findChildViewById(rootView, id);
      if (lineOneFiveX == null) {
        break missingId;
      }

      id = R.id.line_1x;
      LinearLayout lineOneX = ViewBindings.findChildViewById(rootView, id);
      if (lineOneX == null) {
        break missingId;
      }

      id = R.id.line_2x;
      LinearLayout lineTwoX = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoX == null) {
        break missingId;
      }

      id = R.id.line_3x;
      LinearLayout lineThreeX = ViewBindings.findChildViewById(rootView, id);
      if (lineThreeX == null) {
        break missingId;
      }

      // The ll_ IDs come in the order copy, play_time, recording_player, translate,
      // translate_func; ll_translate precedes ll_translate_func because a prefix sorts first.
      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_play_time;
      LinearLayout llPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTime == null) {
        break missingId;
      }

      id = R.id.ll_recording_player;
      LinearLayout llRecordingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingPlayer == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.ll_translate_func;
      LinearLayout llTranslateFunc = ViewBindings.findChildViewById(rootView, id);
      if (llTranslateFunc == null) {
        break missingId;
      }

      // The only SeekBar bound here; bind sets no range or listener on it, leaving both to the
      // caller.
      id = R.id.play_seekbar;
      SeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.rel_action_bar;
      RelativeLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
      if (relActionBar == null) {
        break missingId;
      }

      id = R.id.rl_voice_info;
      RelativeLayout rlVoiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceInfo == null) {
        break missingId;
      }

      // The search covers the whole tree under rootView, not only its direct children, so nesting
      // depth in the layout does not matter.
      id = R.id.scroll_voice_master_detail;
      ScrollView scrollVoiceMasterDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollVoiceMasterDetail == null) {
        break missingId;
      }

      id = R.id.tv_0_5x;
      CustomTextView tvZeroFiveX = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroFiveX == null) {
        break missingId;
      }

      id = R.id.tv_1_5x;
      CustomTextView tvOneFiveX = ViewBindings.findChildViewById(rootView, id);
      if (tvOneFiveX == null) {
        break missingId;
      }

      id = R.id.tv_1x;
      CustomTextView tvOneX = ViewBindings.findChildViewById(rootView, id);
      if (tvOneX == null) {
        break missingId;
      }

      id = R.id.tv_2x;
      CustomTextView tvTwoX = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoX == null) {
        break missingId;
      }

      id = R.id.tv_3x;
      CustomTextView tvThreeX = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeX == null) {
        break missingId;
      }

      id = R.id.tv_audio_location;
      CustomTextView tvAudioLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLocation == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      CustomTextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      // tv_play must be an ImageView in the layout. A text view under this ID would fail this
      // assignment with ClassCastException, not with the missing-view message.
      id = R.id.tv_play;
      ImageView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      CustomTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time_all;
      CustomTextView tvPlayTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimeAll == null) {
        break missingId;
      }

      id = R.id.tv_tab_summarize;
      CustomTextView tvTabSummarize = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSummarize == null) {
        break missingId;
      }

      id = R.id.tv_tab_transcription;
      CustomTextView tvTabTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTranscription == null) {
        break missingId;
      }

      id = R.id.tv_translate_language;
      TextView tvTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLanguage == null) {
        break missingId;
      }

      id = R.id.tv_voice_content;
      CustomTextView tvVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceContent == null) {
        break missingId;
      }

      id = R.id.tv_voice_summary;
      CustomTextView tvVoiceSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSummary == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all forty lookups succeed, so a root of another
      // type throws ClassCastException at this point even when every child is present.
      return new ActivityVoiceMasterDetailBinding((RelativeLayout) rootView, actionBarBack,
          barPlayTime, hzLaySummary, ivZeroFiveX, ivOneFiveX, ivOneX, ivTwoX, ivThreeX,
          ivBarPlayState, ivGoButton, ivMore, lineZeroFiveX, lineOneFiveX, lineOneX, lineTwoX,
          lineThreeX, llCopy, llPlayTime, llRecordingPlayer, llTranslate, llTranslateFunc,
          playSeekbar, relActionBar, rlVoiceInfo, scrollVoiceMasterDetail, tvZeroFiveX, tvOneFiveX,
          tvOneX, tvTwoX, tvThreeX, tvAudioLocation, tvAudioName, tvPlay, tvPlayTime,
          tvPlayTimeAll, tvTabSummarize, tvTabTranscription, tvTranslateLanguage, tvVoiceContent,
          tvVoiceSummary);
    }
    // getResourceName returns the package:id/entry form. A missing tv_voice_summary, the last
    // lookup, is reported only after the other thirty-nine were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_note_detail layout into final references to twenty-one child views plus the
 * ConstraintLayout root. The children are three ConstraintLayouts, two LinearLayouts, two
 * ImageViews, a SeekBar, a RecyclerView, seven CustomTextViews and five plain Views. The inflate
 * overloads inflate the layout and hand the root to bind, which is also the entry point for a root
 * inflated elsewhere. bind requires all twenty-one ids and finds them in a fixed order. It builds
 * the object only when all are present, and otherwise throws naming the first absent id. The root
 * is held only in rootView.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityNoteDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llRecordingPlayer;

  @NonNull
  public final SeekBar playSeekbar;

  @NonNull
  public final RecyclerView rvClock;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAlarmPeriod;

  @NonNull
  public final CustomTextView tvAlarmTime;

  /**
   * Typed ImageView, so the view found for tv_play must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final CustomTextView tvPlayTime;

  @NonNull
  public final CustomTextView tvPlayTimeAll;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Held as a plain View, so a view of any class with the id v_add satisfies bind; the same holds
   * for the other four View fields.
   */
  @NonNull
  public final View vAdd;

  @NonNull
  public final View vAlarmSwitch;

  @NonNull
  public final View vBtnBack;

  @NonNull
  public final View vBtnMore;

  @NonNull
  public final View vImage;

  public ActivityNoteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivPreview,
      @NonNull LinearLayout llClock, @NonNull LinearLayout llRecordingPlayer,
      @NonNull SeekBar playSeekbar, @NonNull RecyclerView rvClock,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAlarmPeriod,
      @NonNull CustomTextView tvAlarmTime, @NonNull ImageView tvPlay,
      @NonNull CustomTextView tvPlayTime, @NonNull CustomTextView tvPlayTimeAll,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle, @NonNull View vAdd,
      @NonNull View vAlarmSwitch, @NonNull View vBtnBack, @NonNull View vBtnMore,
      @NonNull View vImage) {
    // Stores the references as given, with no checks; bind is the path that ensures each is
    // non-null and found under the same root.
    this.rootView = rootView;
    this.clAlarm = clAlarm;
    this.clItem = clItem;
    this.clTitleBar = clTitleBar;
    this.ivPreview = ivPreview;
    this.llClock = llClock;
    this.llRecordingPlayer = llRecordingPlayer;
    this.playSeekbar = playSeekbar;
    this.rvClock = rvClock;
    this.tvAddress = tvAddress;
    this.tvAlarmPeriod = tvAlarmPeriod;
    this.tvAlarmTime = tvAlarmTime;
    this.tvPlay = tvPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeAll = tvPlayTimeAll;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vAdd = vAdd;
    this.vAlarmSwitch = vAlarmSwitch;
    this.vBtnBack = vBtnBack;
    this.vBtnMore = vBtnMore;
    this.vImage = vImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view; every other field refers to a view beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to resolve the root's XML layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching is done by
    // hand afterwards, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // The order of these lookups fixes which id an error names. With both cl_alarm and v_image
      // missing, the break happens at cl_alarm and v_image is never checked.
      id = R.id.cl_alarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      LinearLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.ll_recording_player;
      LinearLayout llRecordingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingPlayer == null) {
        break missingId;
      }

      id = R.id.play_seekbar;
      // findChildViewById returns null only when no view under the root has the id. A view with
      // play_seekbar's id that is not a SeekBar throws ClassCastException at this assignment
      // instead.
      SeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_clock;
      RecyclerView rvClock = ViewBindings.findChildViewById(rootView, id);
      if (rvClock == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_add;
      View vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.v_alarm_switch;
      View vAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      id = R.id.v_btn_more;
      View vBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (vBtnMore == null) {
        break missingId;
      }

      id = R.id.v_image;
      View vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-one lookups, so a root that is not a
      // ConstraintLayout is detected last, as a ClassCastException.
      return new ActivityNoteDetailBinding((ConstraintLayout) rootView, clAlarm, clItem, clTitleBar,
          ivPreview, llClock, llRecordingPlayer, playSeekbar, rvClock, tvAddress, tvAlarmPeriod,
          tvAlarmTime, tvPlay, tvPlayTime, tvPlayTimeAll, tvTime, tvTitle, vAdd, vAlarmSwitch,
          vBtnBack, vBtnMore, vImage);
    }
    // Worked case: a layout without tv_title passes fifteen lookups and breaks on the sixteenth
    // with id set to tv_title's id. getResourceName then turns that id into the
    // package:id/tv_title form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

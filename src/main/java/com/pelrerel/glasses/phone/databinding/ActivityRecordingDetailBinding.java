/*
 * Binds the recording detail layout's views to typed final fields so callers can reach them
 * without repeated lookups. The two inflate methods create the view tree and hand its root to
 * bind. bind looks up 26 child views by resource id in a fixed order and passes them to the
 * constructor. The first child that is absent stops the lookups and causes a NullPointerException
 * naming its id. A binding holds only these view references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityRecordingDetailBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final View btnBack;
  @NonNull
  public final View btnMore;
  @NonNull
  public final ImageView ivPlay;
  /**
   * Each of the five speed options has an ImageView, a LinearLayout and a CustomTextView, bound
   * from ids beginning iv_, line_ and tv_ that share the same suffix.
   */
  @NonNull
  public final ImageView ivSpeed05x;
  @NonNull
  public final ImageView ivSpeed15x;
  @NonNull
  public final ImageView ivSpeed1x;
  @NonNull
  public final ImageView ivSpeed2x;
  @NonNull
  public final ImageView ivSpeed3x;
  @NonNull
  public final LinearLayout lineSpeed05x;
  @NonNull
  public final LinearLayout lineSpeed15x;
  @NonNull
  public final LinearLayout lineSpeed1x;
  @NonNull
  public final LinearLayout lineSpeed2x;
  @NonNull
  public final LinearLayout lineSpeed3x;
  @NonNull
  public final LinearLayout recordingPlayerLayout;
  @NonNull
  public final SeekBar playSeekBar;
  @NonNull
  public final ConstraintLayout titleBarLayout;
  @NonNull
  public final CustomTextView tvAddress;
  @NonNull
  public final CustomTextView tvCreateTime;
  @NonNull
  public final CustomTextView tvName;
  @NonNull
  public final CustomTextView tvPlayTime;
  @NonNull
  public final CustomTextView tvPlayTimeAll;
  @NonNull
  public final CustomTextView tvSpeed05x;
  @NonNull
  public final CustomTextView tvSpeed15x;
  @NonNull
  public final CustomTextView tvSpeed1x;
  @NonNull
  public final CustomTextView tvSpeed2x;
  @NonNull
  public final CustomTextView tvSpeed3x;

  /**
   * Parameter order differs from field order: titleBarLayout comes second and btnBack and btnMore
   * come last. bind passes arguments in exactly this order. Many parameters share a type, so
   * swapping two of them would still compile but would attach fields to the wrong views.
   */
  public ActivityRecordingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleBarLayout,
      @NonNull ImageView ivSpeed05x, @NonNull ImageView ivSpeed15x, @NonNull ImageView ivSpeed1x,
      @NonNull ImageView ivSpeed2x, @NonNull ImageView ivSpeed3x,
      @NonNull LinearLayout lineSpeed05x, @NonNull LinearLayout lineSpeed15x,
      @NonNull LinearLayout lineSpeed1x, @NonNull LinearLayout lineSpeed2x,
      @NonNull LinearLayout lineSpeed3x, @NonNull LinearLayout recordingPlayerLayout,
      @NonNull SeekBar playSeekBar, @NonNull CustomTextView tvSpeed05x,
      @NonNull CustomTextView tvSpeed15x, @NonNull CustomTextView tvSpeed1x,
      @NonNull CustomTextView tvSpeed2x, @NonNull CustomTextView tvSpeed3x,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvCreateTime,
      @NonNull CustomTextView tvName, @NonNull ImageView ivPlay,
      @NonNull CustomTextView tvPlayTime, @NonNull CustomTextView tvPlayTimeAll,
      @NonNull View btnBack, @NonNull View btnMore) {
    this.rootLayout = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.ivPlay = ivPlay;
    this.ivSpeed05x = ivSpeed05x;
    this.ivSpeed15x = ivSpeed15x;
    this.ivSpeed1x = ivSpeed1x;
    this.ivSpeed2x = ivSpeed2x;
    this.ivSpeed3x = ivSpeed3x;
    this.lineSpeed05x = lineSpeed05x;
    this.lineSpeed15x = lineSpeed15x;
    this.lineSpeed1x = lineSpeed1x;
    this.lineSpeed2x = lineSpeed2x;
    this.lineSpeed3x = lineSpeed3x;
    this.recordingPlayerLayout = recordingPlayerLayout;
    this.playSeekBar = playSeekBar;
    this.titleBarLayout = titleBarLayout;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimeAll = tvPlayTimeAll;
    this.tvSpeed05x = tvSpeed05x;
    this.tvSpeed15x = tvSpeed15x;
    this.tvSpeed1x = tvSpeed1x;
    this.tvSpeed2x = tvSpeed2x;
    this.tvSpeed3x = tvSpeed3x;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so the caller can install the whole
   * tree through one reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent the root stays detached, and its layout_ attributes have no parent from
   * which to build LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityRecordingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. LayoutInflater.inflate with attach set to
    // true returns the parent rather than the inflated root, so bind would search the wrong view.
    // parent still supplies the LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_recording_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each break leaves this labeled block and falls through to the exception, while the success
    // path returns from inside it. Example: if iv_1x and tv_name were both absent, the lookups
    // stop at iv_1x and only that name is reported.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById returns null when no view with the id is found under rootView. Assigning
      // the result to a typed local casts it, so a view of another type fails with
      // ClassCastException rather than returning null.
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_0_5x;
      ImageView ivSpeed05x = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed05x == null) {
        break missingId;
      }

      id = R.id.iv_1_5x;
      ImageView ivSpeed15x = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed15x == null) {
        break missingId;
      }

      id = R.id.iv_1x;
      ImageView ivSpeed1x = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed1x == null) {
        break missingId;
      }

      id = R.id.iv_2x;
      ImageView ivSpeed2x = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed2x == null) {
        break missingId;
      }

      id = R.id.iv_3x;
      ImageView ivSpeed3x = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed3x == null) {
        break missingId;
      }

      id = R.id.line_0_5x;
      LinearLayout lineSpeed05x = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeed05x == null) {
        break missingId;
      }

      id = R.id.line_1_5x;
      LinearLayout lineSpeed15x = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeed15x == null) {
        break missingId;
      }

      id = R.id.line_1x;
      LinearLayout lineSpeed1x = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeed1x == null) {
        break missingId;
      }

      id = R.id.line_2x;
      LinearLayout lineSpeed2x = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeed2x == null) {
        break missingId;
      }

      id = R.id.line_3x;
      LinearLayout lineSpeed3x = ViewBindings.findChildViewById(rootView, id);
      if (lineSpeed3x == null) {
        break missingId;
      }

      id = R.id.ll_recording_player;
      LinearLayout recordingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayerLayout == null) {
        break missingId;
      }

      id = R.id.play_seekbar;
      SeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_0_5x;
      CustomTextView tvSpeed05x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed05x == null) {
        break missingId;
      }

      id = R.id.tv_1_5x;
      CustomTextView tvSpeed15x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed15x == null) {
        break missingId;
      }

      id = R.id.tv_1x;
      CustomTextView tvSpeed1x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1x == null) {
        break missingId;
      }

      id = R.id.tv_2x;
      CustomTextView tvSpeed2x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2x == null) {
        break missingId;
      }

      id = R.id.tv_3x;
      CustomTextView tvSpeed3x = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3x == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      CustomTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The id tv_play is read into the ImageView field ivPlay, so the view with that id must be
      // an ImageView or a subclass of it.
      id = R.id.tv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.v_btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.v_btn_more;
      View btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityRecordingDetailBinding((ConstraintLayout) rootView, titleBarLayout,
          ivSpeed05x, ivSpeed15x, ivSpeed1x, ivSpeed2x, ivSpeed3x, lineSpeed05x,
          lineSpeed15x, lineSpeed1x, lineSpeed2x, lineSpeed3x, recordingPlayerLayout, playSeekBar,
          tvSpeed05x, tvSpeed15x, tvSpeed1x, tvSpeed2x, tvSpeed3x, tvAddress, tvCreateTime,
          tvName, ivPlay, tvPlayTime, tvPlayTimeAll, btnBack, btnMore);
    }
    // getResourceName gives the full package:type/entry name of the id, which identifies the
    // missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives this exception instead of a binding, and no partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

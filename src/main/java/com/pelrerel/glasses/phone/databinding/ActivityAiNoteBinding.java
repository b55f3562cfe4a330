/*
 * Inflates the AI note layout and binds seven required children found by ID, plus a lineMian entry
 * that is not looked up but set to the root. Because of that, rootView and lineMian are one
 * object, and anything done through either affects the other. bind throws a NullPointerException
 * naming the first missing ID, and otherwise passes the root in both the root and lineMian
 * positions.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityAiNoteBinding implements ViewBinding {
  /**
   * Same object as lineMian; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotImage;

  /**
   * Not found by ID; bind assigns the root here, so the layout needs no child with the line_mian
   * ID.
   */
  @NonNull
  public final LinearLayout lineMian;

  @NonNull
  public final SeekBar playSeekbar;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final TextView tvAinotText;

  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final CustomTextView tvPlayTime;

  @NonNull
  public final CustomTextView tvStartTime;

  public ActivityAiNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotImage,
      @NonNull LinearLayout lineMian, @NonNull SeekBar playSeekbar,
      @NonNull CustomTextView tvAddress, @NonNull TextView tvAinotText, @NonNull ImageView tvPlay,
      @NonNull CustomTextView tvPlayTime, @NonNull CustomTextView tvStartTime) {
    this.rootView = rootView;
    this.ivNotImage = ivNotImage;
    this.lineMian = lineMian;
    this.playSeekbar = playSeekbar;
    this.tvAddress = tvAddress;
    this.tvAinotText = tvAinotText;
    this.tvPlay = tvPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach off, so the caller gets a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the returned view is the layout's own root, the one bind casts to
    // LinearLayout; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_ai_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss in this order; if tv_play and tv_start_time are both absent,
    // only tv_play is named.
    missingId: {
      id = R.id.iv_not_image;
      ImageView ivNotImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotImage == null) {
        break missingId;
      }

      // The root layout itself is the line_mian view.
      LinearLayout lineMian = (LinearLayout) rootView;

      // The root was already cast before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException before play_seekbar and the IDs after it are checked.
      id = R.id.play_seekbar;
      SeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_ainot_text;
      TextView tvAinotText = ViewBindings.findChildViewById(rootView, id);
      if (tvAinotText == null) {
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

      id = R.id.tv_start_time;
      CustomTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The same root object fills both the rootView and lineMian parameters.
      return new ActivityAiNoteBinding(lineMian, ivNotImage, lineMian, playSeekbar, tvAddress,
          tvAinotText, tvPlay, tvPlayTime, tvStartTime);
    }
    // id still holds the ID of the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

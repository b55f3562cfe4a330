/*
 * Binds the window_media_filter_menu layout to typed fields: four LinearLayout buttons for all,
 * audio, image and video, and four matching tick views. inflate builds the view tree and passes
 * the layout root to bind, which looks up all eight children and calls the constructor only when
 * none is missing. The binding stores references only; showing or hiding a tick to match the
 * chosen button is left to callers.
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

public final class WindowMediaFilterMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.ll_btn_all; each ll_btn field pairs with the v_tick field of the same suffix.
   */
  @NonNull
  public final LinearLayout llBtnAll;

  @NonNull
  public final LinearLayout llBtnAudio;

  @NonNull
  public final LinearLayout llBtnImage;

  @NonNull
  public final LinearLayout llBtnVideo;

  /**
   * Declared as plain View, so bind accepts any view class under these ids and only checks that
   * one is present.
   */
  @NonNull
  public final View vTickAll;

  @NonNull
  public final View vTickAudio;

  @NonNull
  public final View vTickImage;

  @NonNull
  public final View vTickVideo;

  /**
   * Stores the references without runtime null checks; bind is the path that verifies each view
   * first.
   */
  public WindowMediaFilterMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBtnAll, @NonNull LinearLayout llBtnAudio,
      @NonNull LinearLayout llBtnImage, @NonNull LinearLayout llBtnVideo, @NonNull View vTickAll,
      @NonNull View vTickAudio, @NonNull View vTickImage, @NonNull View vTickVideo) {
    this.rootView = rootView;
    this.llBtnAll = llBtnAll;
    this.llBtnAudio = llBtnAudio;
    this.llBtnImage = llBtnImage;
    this.llBtnVideo = llBtnVideo;
    this.vTickAll = vTickAll;
    this.vTickAudio = vTickAudio;
    this.vTickImage = vTickImage;
    this.vTickVideo = vTickVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, addView is called on parent, which must then be non-null;
   * attachToRoot false makes inflate return the layout root, not the parent.
   */
  @NonNull
  public static WindowMediaFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_media_filter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four buttons first and then the four ticks, each below rootView; the first
   * missing one is named in the NullPointerException, and a root that is not a LinearLayout fails
   * the cast.
   */
  @NonNull
  public static WindowMediaFilterMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each lookup stores its id first so a break leaves id pointing at the missing view.
      // Example: with only v_tick_audio absent, the four button lookups succeed, the sixth lookup
      // breaks and v_tick_audio is reported.
      id = R.id.ll_btn_all;
      LinearLayout llBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAll == null) {
        break missingId;
      }

      id = R.id.ll_btn_audio;
      LinearLayout llBtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAudio == null) {
        break missingId;
      }

      id = R.id.ll_btn_image;
      LinearLayout llBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (llBtnImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_video;
      LinearLayout llBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (llBtnVideo == null) {
        break missingId;
      }

      id = R.id.v_tick_all;
      View vTickAll = ViewBindings.findChildViewById(rootView, id);
      if (vTickAll == null) {
        break missingId;
      }

      id = R.id.v_tick_audio;
      View vTickAudio = ViewBindings.findChildViewById(rootView, id);
      if (vTickAudio == null) {
        break missingId;
      }

      id = R.id.v_tick_image;
      View vTickImage = ViewBindings.findChildViewById(rootView, id);
      if (vTickImage == null) {
        break missingId;
      }

      id = R.id.v_tick_video;
      View vTickVideo = ViewBindings.findChildViewById(rootView, id);
      if (vTickVideo == null) {
        break missingId;
      }

      return new WindowMediaFilterMenuBinding((LinearLayout) rootView, llBtnAll, llBtnAudio,
          llBtnImage, llBtnVideo, vTickAll, vTickAudio, vTickImage, vTickVideo);
    }
    // getResourceName expands the saved id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

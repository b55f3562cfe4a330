/*
 * Wraps the views of the fragment_ai_dialogue layout in one object of final fields: a
 * RelativeLayout root and 37 required child views. inflate builds the view tree from the layout
 * and hands its root to bind. bind looks up every child id in a fixed order. It either passes all
 * of the views to the constructor or, at the first id with no view, throws a NullPointerException
 * naming that id. Callers keep the binding and reach the views through its public fields, and
 * getRoot returns the top view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.OneLineTruncatingTextView;
import com.pelrerel.glasses.phone.ui.view.RecordView;

/**
 * Every field is final and set once in the constructor, so a binding keeps referring to the same
 * view objects for its whole lifetime and holds no other state.
 */
public final class FragmentAiDialogueBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to RelativeLayout, so a layout whose
   * root has another type fails with a ClassCastException before any binding exists.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editMessageText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View emptyView1;

  @NonNull
  public final OneLineTruncatingTextView itvTempContent;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivAiSend;

  @NonNull
  public final ImageView ivAiStop;

  @NonNull
  public final ImageView ivCheckExpert;

  @NonNull
  public final ImageView ivCheckPhoto;

  @NonNull
  public final ImageView ivGoButton;

  /**
   * bind looks up each of the numbered image groups (rlImageN, ivImageN, ivImageNClose) separately
   * by its own id, so the binding keeps no link between the members of a group, whatever nesting
   * the layout gives them.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage1Close;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage2Close;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage3Close;

  @NonNull
  public final ImageView ivInputAudio;

  /**
   * Typed as the custom RecordView, so the view declared under line_ai_input_audio must be a
   * RecordView or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final RecordView lineAiInputAudio;

  @NonNull
  public final LinearLayout lineAiInputText;

  @NonNull
  public final LinearLayout lineButton;

  @NonNull
  public final LinearLayout lineCheckPhoto;

  @NonNull
  public final LinearLayout lineDibu;

  @NonNull
  public final LinearLayout lineLoading1;

  @NonNull
  public final LinearLayout lineLoading2;

  @NonNull
  public final LinearLayout lineLoading3;

  @NonNull
  public final LinearLayout lineMian;

  @NonNull
  public final LinearLayout llRecordingIndicator;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout relayTempMessage;

  @NonNull
  public final RelativeLayout rlImage1;

  @NonNull
  public final RelativeLayout rlImage2;

  @NonNull
  public final RelativeLayout rlImage3;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView tvAiAnswering;

  public FragmentAiDialogueBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editMessageText, @NonNull View emptyView, @NonNull View emptyView1,
      @NonNull OneLineTruncatingTextView itvTempContent, @NonNull ImageView ivAddImage,
      @NonNull ImageView ivAiSend, @NonNull ImageView ivAiStop, @NonNull ImageView ivCheckExpert,
      @NonNull ImageView ivCheckPhoto, @NonNull ImageView ivGoButton, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage1Close, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImage2Close, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage3Close, @NonNull ImageView ivInputAudio,
      @NonNull RecordView lineAiInputAudio, @NonNull LinearLayout lineAiInputText,
      @NonNull LinearLayout lineButton, @NonNull LinearLayout lineCheckPhoto,
      @NonNull LinearLayout lineDibu, @NonNull LinearLayout lineLoading1,
      @NonNull LinearLayout lineLoading2, @NonNull LinearLayout lineLoading3,
      @NonNull LinearLayout lineMian, @NonNull LinearLayout llRecordingIndicator,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout relayTempMessage, @NonNull RelativeLayout rlImage1,
      @NonNull RelativeLayout rlImage2, @NonNull RelativeLayout rlImage3,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CustomTextView tvAiAnswering) {
    this.rootView = rootView;
    this.editMessageText = editMessageText;
    this.emptyView = emptyView;
    this.emptyView1 = emptyView1;
    this.itvTempContent = itvTempContent;
    this.ivAddImage = ivAddImage;
    this.ivAiSend = ivAiSend;
    this.ivAiStop = ivAiStop;
    this.ivCheckExpert = ivCheckExpert;
    this.ivCheckPhoto = ivCheckPhoto;
    this.ivGoButton = ivGoButton;
    this.ivImage1 = ivImage1;
    this.ivImage1Close = ivImage1Close;
    this.ivImage2 = ivImage2;
    this.ivImage2Close = ivImage2Close;
    this.ivImage3 = ivImage3;
    this.ivImage3Close = ivImage3Close;
    this.ivInputAudio = ivInputAudio;
    this.lineAiInputAudio = lineAiInputAudio;
    this.lineAiInputText = lineAiInputText;
    this.lineButton = lineButton;
    this.lineCheckPhoto = lineCheckPhoto;
    this.lineDibu = lineDibu;
    this.lineLoading1 = lineLoading1;
    this.lineLoading2 = lineLoading2;
    this.lineLoading3 = lineLoading3;
    this.lineMian = lineMian;
    this.llRecordingIndicator = llRecordingIndicator;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.recycleView = recycleView;
    this.relayTempMessage = relayTempMessage;
    this.rlImage1 = rlImage1;
    this.rlImage2 = rlImage2;
    this.rlImage3 = rlImage3;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAiAnswering = tvAiAnswering;
  }

  /**
   * Returns the RelativeLayout given to the constructor, typed more narrowly than the View that
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so LayoutInflater returns the layout's own root rather
   * than parent, while a non-null parent still supplies layout params for that root; attaching is
   * then done by hand, and only the root is passed to bind.
   */
  @NonNull
  public static FragmentAiDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_dialogue, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly; the root is attached before bind runs, so it stays in parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in the same order as the constructor parameters and checks each result
   * for null straight after its lookup. The ids are searched below rootView, so rootView must be
   * the root of this layout, such as the view inflate produced.
   */
  @NonNull
  public static FragmentAiDialogueBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labelled block serves as an early exit: break missingId leaves the block with id still
    // set to the failed lookup, and skips both the remaining lookups and the constructor call.
    missingId: {
      // Lookups stop at the first miss: if empty_view were absent, edit_message_text would already
      // be found, id would hold R.id.empty_view, and none of the 35 later ids would be checked.
      id = R.id.edit_message_text;
      // The view found under each id must also match the declared local type; a mismatch throws
      // ClassCastException at this assignment instead of the missing-view error.
      EditText editMessageText = ViewBindings.findChildViewById(rootView, id);
      if (editMessageText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view1;
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.itv_temp_content;
      OneLineTruncatingTextView itvTempContent = ViewBindings.findChildViewById(rootView, id);
      if (itvTempContent == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_send;
      ImageView ivAiSend = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSend == null) {
        break missingId;
      }

      id = R.id.iv_ai_stop;
      ImageView ivAiStop = ViewBindings.findChildViewById(rootView, id);
      if (ivAiStop == null) {
        break missingId;
      }

      id = R.id.iv_check_expert;
      ImageView ivCheckExpert = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckExpert == null) {
        break missingId;
      }

      id = R.id.iv_check_photo;
      ImageView ivCheckPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPhoto == null) {
        break missingId;
      }

      id = R.id.iv_go_button;
      ImageView ivGoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivGoButton == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image1_close;
      ImageView ivImage1Close = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1Close == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image2_close;
      ImageView ivImage2Close = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2Close == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.iv_image3_close;
      ImageView ivImage3Close = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3Close == null) {
        break missingId;
      }

      id = R.id.iv_input_audio;
      ImageView ivInputAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivInputAudio == null) {
        break missingId;
      }

      id = R.id.line_ai_input_audio;
      RecordView lineAiInputAudio = ViewBindings.findChildViewById(rootView, id);
      if (lineAiInputAudio == null) {
        break missingId;
      }

      id = R.id.line_ai_input_text;
      LinearLayout lineAiInputText = ViewBindings.findChildViewById(rootView, id);
      if (lineAiInputText == null) {
        break missingId;
      }

      id = R.id.line_button;
      LinearLayout lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.line_check_photo;
      LinearLayout lineCheckPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckPhoto == null) {
        break missingId;
      }

      id = R.id.line_dibu;
      LinearLayout lineDibu = ViewBindings.findChildViewById(rootView, id);
      if (lineDibu == null) {
        break missingId;
      }

      id = R.id.line_loading1;
      LinearLayout lineLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (lineLoading1 == null) {
        break missingId;
      }

      id = R.id.line_loading2;
      LinearLayout lineLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (lineLoading2 == null) {
        break missingId;
      }

      id = R.id.line_loading3;
      LinearLayout lineLoading3 = ViewBindings.findChildViewById(rootView, id);
      if (lineLoading3 == null) {
        break missingId;
      }

      id = R.id.line_mian;
      LinearLayout lineMian = ViewBindings.findChildViewById(rootView, id);
      if (lineMian == null) {
        break missingId;
      }

      id = R.id.ll_recording_indicator;
      LinearLayout llRecordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.relay_temp_message;
      RelativeLayout relayTempMessage = ViewBindings.findChildViewById(rootView, id);
      if (relayTempMessage == null) {
        break missingId;
      }

      id = R.id.rl_image1;
      RelativeLayout rlImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage1 == null) {
        break missingId;
      }

      id = R.id.rl_image2;
      RelativeLayout rlImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage2 == null) {
        break missingId;
      }

      id = R.id.rl_image3;
      RelativeLayout rlImage3 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage3 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Field tvAiAnswering is read from the id tv_ai_ansnering, so a rename of that id in the
      // layout has to be matched here.
      id = R.id.tv_ai_ansnering;
      CustomTextView tvAiAnswering = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAnswering == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned a view; the cast of rootView is unchecked, so a
      // root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentAiDialogueBinding((RelativeLayout) rootView, editMessageText, emptyView,
          emptyView1, itvTempContent, ivAddImage, ivAiSend, ivAiStop, ivCheckExpert, ivCheckPhoto,
          ivGoButton, ivImage1, ivImage1Close, ivImage2, ivImage2Close, ivImage3, ivImage3Close,
          ivInputAudio, lineAiInputAudio, lineAiInputText, lineButton, lineCheckPhoto, lineDibu,
          lineLoading1, lineLoading2, lineLoading3, lineMian, llRecordingIndicator, progressBar1,
          progressBar2, progressBar3, recycleView, relayTempMessage, rlImage1, rlImage2, rlImage3,
          swipeRefreshLayout, tvAiAnswering);
    }
    // Reached only through a break. getResourceName gives the full name, for example
    // "com.pelrerel.glasses.phone:id/iv_ai_send", so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field, so callers get either
    // a fully populated binding or an exception naming the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the view_aiandnote layout onto typed, final view fields so callers reach its children
 * without repeated lookups. inflate builds the layout from R.layout.view_aiandnote, adds it to a
 * parent only on request, and passes it to bind. bind finds each required child by id in a fixed
 * order, gives up at the first missing one, and only then runs the constructor. The outer
 * LinearLayout is stored twice, as rootLayout and lineRoot, and getRoot returns it. Once built, a
 * binding never changes, since every field is final.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.IncrementalTailTextView;

public final class ViewAiandnoteBinding implements ViewBinding {
  /**
   * The outermost LinearLayout; bind passes the same cast rootView here and to lineRoot, so the
   * two fields always hold one object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivExpertOne;

  @NonNull
  public final ImageView ivExpertTwo;

  @NonNull
  public final ImageView ivVoiceMaster;

  @NonNull
  public final LinearLayout lineAiOne;

  @NonNull
  public final LinearLayout lineAiTwo;

  @NonNull
  public final LinearLayout lineEmpty;

  @NonNull
  public final LinearLayout lineExpertOne;

  @NonNull
  public final LinearLayout lineExpertTwo;

  @NonNull
  public final LinearLayout lineMore;

  /**
   * Not looked up by id: bind takes the root view itself for this field, so it equals rootLayout.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout llVoiceMaster;

  @NonNull
  public final ProgressBar progressVoiceMaster;

  @NonNull
  public final RelativeLayout rlExpertOne;

  @NonNull
  public final RelativeLayout rlExpertTwo;

  @NonNull
  public final RelativeLayout rlayVoiceMaster;

  @NonNull
  public final IncrementalTailTextView rolTvVoiceMasterTemp;

  @NonNull
  public final CustomTextView tvAiCountOne;

  @NonNull
  public final CustomTextView tvAiCountTwo;

  @NonNull
  public final CustomTextView tvExpertOne;

  @NonNull
  public final CustomTextView tvExpertTwo;

  @NonNull
  public final TextView tvImageNameOne;

  @NonNull
  public final TextView tvImageNameTwo;

  @NonNull
  public final CustomTextView tvVoiceMasterName;

  public ViewAiandnoteBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivExpertOne,
      @NonNull ImageView ivExpertTwo, @NonNull ImageView ivVoiceMaster,
      @NonNull LinearLayout lineRoot, @NonNull LinearLayout lineAiOne,
      @NonNull LinearLayout lineAiTwo, @NonNull LinearLayout lineEmpty,
      @NonNull LinearLayout lineExpertOne, @NonNull LinearLayout lineExpertTwo,
      @NonNull LinearLayout lineMore, @NonNull LinearLayout llVoiceMaster,
      @NonNull ProgressBar progressVoiceMaster, @NonNull RelativeLayout rlExpertOne,
      @NonNull RelativeLayout rlExpertTwo, @NonNull RelativeLayout rlayVoiceMaster,
      @NonNull IncrementalTailTextView rolTvVoiceMasterTemp, @NonNull CustomTextView tvAiCountOne,
      @NonNull CustomTextView tvAiCountTwo, @NonNull CustomTextView tvExpertOne,
      @NonNull CustomTextView tvExpertTwo, @NonNull TextView tvImageNameOne,
      @NonNull TextView tvImageNameTwo, @NonNull CustomTextView tvVoiceMasterName) {
    this.rootLayout = rootLayout;
    this.ivExpertOne = ivExpertOne;
    this.ivExpertTwo = ivExpertTwo;
    this.ivVoiceMaster = ivVoiceMaster;
    this.lineAiOne = lineAiOne;
    this.lineAiTwo = lineAiTwo;
    this.lineEmpty = lineEmpty;
    this.lineExpertOne = lineExpertOne;
    this.lineExpertTwo = lineExpertTwo;
    this.lineMore = lineMore;
    this.lineRoot = lineRoot;
    this.llVoiceMaster = llVoiceMaster;
    this.progressVoiceMaster = progressVoiceMaster;
    this.rlExpertOne = rlExpertOne;
    this.rlExpertTwo = rlExpertTwo;
    this.rlayVoiceMaster = rlayVoiceMaster;
    this.rolTvVoiceMasterTemp = rolTvVoiceMasterTemp;
    this.tvAiCountOne = tvAiCountOne;
    this.tvAiCountTwo = tvAiCountTwo;
    this.tvExpertOne = tvExpertOne;
    this.tvExpertTwo = tvExpertTwo;
    this.tvImageNameOne = tvImageNameOne;
    this.tvImageNameTwo = tvImageNameTwo;
    this.tvVoiceMasterName = tvVoiceMasterName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The inflater gets parent but attachToParent false, so parent can still supply the root's
   * layout parameters while the attach step is done by hand below. With attachToParent true,
   * parent must not be null, or addView throws NullPointerException. The new root then goes
   * through bind, so a layout missing any required id fails here too.
   */
  @NonNull
  public static ViewAiandnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_aiandnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when rootView or a found child has another class than its field
   * expects, and NullPointerException naming the id when a required child is absent.
   */
  @NonNull
  public static ViewAiandnoteBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block sends every failed lookup to the single throw after it, with id still
    // holding the id that failed; success leaves only through the return.
    missingId: {
      id = R.id.ivExpertOne;
      // findChildViewById returns its result through an unchecked generic cast, so a child of the
      // wrong class under this id throws ClassCastException at this assignment rather than being
      // reported as missing.
      ImageView ivExpertOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertOne == null) {
        break missingId;
      }

      id = R.id.ivExpertTwo;
      ImageView ivExpertTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertTwo == null) {
        break missingId;
      }

      // Ids mix camel case and underscores, and the field name plays no part in the lookup: only
      // this R.id constant must match the layout.
      id = R.id.iv_voice_master;
      ImageView ivVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMaster == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root is taken directly. Because this
      // cast follows the three image lookups, a missing ivExpertOne, ivExpertTwo or
      // iv_voice_master is reported before a root of the wrong class fails here.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.lineAiOne;
      LinearLayout lineAiOne = ViewBindings.findChildViewById(rootView, id);
      if (lineAiOne == null) {
        break missingId;
      }

      id = R.id.lineAiTwo;
      LinearLayout lineAiTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineAiTwo == null) {
        break missingId;
      }

      id = R.id.lineEmpty;
      LinearLayout lineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.line_expert_one;
      LinearLayout lineExpertOne = ViewBindings.findChildViewById(rootView, id);
      if (lineExpertOne == null) {
        break missingId;
      }

      id = R.id.line_expert_two;
      LinearLayout lineExpertTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineExpertTwo == null) {
        break missingId;
      }

      id = R.id.lineMore;
      LinearLayout lineMore = ViewBindings.findChildViewById(rootView, id);
      if (lineMore == null) {
        break missingId;
      }

      id = R.id.ll_voice_master;
      LinearLayout llVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMaster == null) {
        break missingId;
      }

      id = R.id.progress_voice_master;
      ProgressBar progressVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (progressVoiceMaster == null) {
        break missingId;
      }

      id = R.id.rl_expert_one;
      RelativeLayout rlExpertOne = ViewBindings.findChildViewById(rootView, id);
      if (rlExpertOne == null) {
        break missingId;
      }

      id = R.id.rl_expert_two;
      RelativeLayout rlExpertTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlExpertTwo == null) {
        break missingId;
      }

      id = R.id.rlay_voice_master;
      RelativeLayout rlayVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (rlayVoiceMaster == null) {
        break missingId;
      }

      id = R.id.rol_tv_voice_master_temp;
      IncrementalTailTextView rolTvVoiceMasterTemp = ViewBindings.findChildViewById(rootView, id);
      if (rolTvVoiceMasterTemp == null) {
        break missingId;
      }

      id = R.id.tvAiCountOne;
      CustomTextView tvAiCountOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCountOne == null) {
        break missingId;
      }

      id = R.id.tvAiCountTwo;
      CustomTextView tvAiCountTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCountTwo == null) {
        break missingId;
      }

      id = R.id.tvExpertOne;
      CustomTextView tvExpertOne = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertOne == null) {
        break missingId;
      }

      id = R.id.tvExpertTwo;
      CustomTextView tvExpertTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTwo == null) {
        break missingId;
      }

      id = R.id.tvImageNameOne;
      TextView tvImageNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNameOne == null) {
        break missingId;
      }

      id = R.id.tvImageNameTwo;
      TextView tvImageNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNameTwo == null) {
        break missingId;
      }

      id = R.id.tv_voice_master_name;
      CustomTextView tvVoiceMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMasterName == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, giving the same object already stored in lineRoot;
      // argument order follows the constructor, not the field list.
      return new ViewAiandnoteBinding((LinearLayout) rootView, ivExpertOne, ivExpertTwo,
          ivVoiceMaster, lineRoot, lineAiOne, lineAiTwo, lineEmpty, lineExpertOne, lineExpertTwo,
          lineMore, llVoiceMaster, progressVoiceMaster, rlExpertOne, rlExpertTwo, rlayVoiceMaster,
          rolTvVoiceMasterTemp, tvAiCountOne, tvAiCountTwo, tvExpertOne, tvExpertTwo,
          tvImageNameOne, tvImageNameTwo, tvVoiceMasterName);
    }
    // This is reached only through a break. getResourceName gives the full name, for example
    // "com.pelrerel.glasses.phone:id/lineMore" when lineMore is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // With the example above, the message reads "Missing required view with ID:
    // com.pelrerel.glasses.phone:id/lineMore"; when several ids are missing, the order of lookups
    // decides which one is named, here the earliest in the sequence.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

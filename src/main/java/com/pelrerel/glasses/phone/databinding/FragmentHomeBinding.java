/*
 * Binds the views of the fragment_home layout into one object whose public final fields each hold
 * a required view, so callers reach them without repeated lookups. A caller either lets inflate
 * build the layout or hands an already inflated root to bind, and both paths end in bind. bind
 * looks up every ID in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that ID; otherwise it passes all views to the constructor. The root
 * must be a RelativeLayout, and it is stored twice, as rootView and as rootRelativeLayout.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.ui.view.IncrementalTailTextView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; when the binding is built through bind it is the
   * same object as rootRelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctlayoutYuyingzhiling;

  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final ConstraintLayout draggableButton;

  @NonNull
  public final ImageView iconBlueWhyNot;

  @NonNull
  public final ImageView iconWifi;

  @NonNull
  public final ImageView ivBl;

  /**
   * Declared as a LinearLayout rather than an ImageView, so ImageView methods such as
   * setImageResource cannot be called on it directly.
   */
  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final ImageView ivDianliang;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivNetWork;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWorkState;

  @NonNull
  public final LinearLayout lineAiLingan;

  @NonNull
  public final LinearLayout lineCloseAp;

  @NonNull
  public final LinearLayout lineDeviceBoots;

  /**
   * One of the few line-prefixed fields typed as ConstraintLayout instead of LinearLayout, so code
   * treating the line views alike must not assume LinearLayout params or methods.
   */
  @NonNull
  public final ConstraintLayout lineDeviceConected;

  @NonNull
  public final LinearLayout lineError;

  @NonNull
  public final LinearLayout lineFileReceveSuccess;

  @NonNull
  public final LinearLayout lineGlassesBind;

  @NonNull
  public final LinearLayout lineGlassesWork;

  @NonNull
  public final LinearLayout lineHaveConnecting;

  @NonNull
  public final LinearLayout lineHaveDownloadFile;

  @NonNull
  public final LinearLayout lineHaveNewFile;

  @NonNull
  public final LinearLayout lineLedYd;

  @NonNull
  public final LinearLayout lineNoWifi;

  @NonNull
  public final LinearLayout lineNote;

  @NonNull
  public final LinearLayout lineOperaTips;

  @NonNull
  public final LinearLayout lineSetGlasseValume;

  /**
   * Typed as RelativeLayout, unlike its LinearLayout neighbours, which matters when changing its
   * layout params.
   */
  @NonNull
  public final RelativeLayout lineVoiceMaster;

  @NonNull
  public final LinearLayout lineWifi;

  @NonNull
  public final ConstraintLayout llShanji;

  @NonNull
  public final LinearLayout llVoiceMaster;

  /**
   * Holds the root view itself rather than a child found by ID, because bind fills it by casting
   * rootView; changes made through this field affect the whole layout's root.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final ProgressBar progressVoiceMaster;

  @NonNull
  public final IncrementalTailTextView rolTvVoiceMasterTemp;

  @NonNull
  public final CustomTextView tvBindDevice;

  @NonNull
  public final CustomTextView tvCloseAp;

  @NonNull
  public final CustomTextView tvDeviceName;

  @NonNull
  public final CustomTextView tvDeviceNotConect;

  @NonNull
  public final CustomTextView tvDianliang;

  @NonNull
  public final CustomTextView tvFileRecevesize;

  @NonNull
  public final CustomTextView tvFilesNum;

  @NonNull
  public final CustomTextView tvGlassLowpower;

  @NonNull
  public final CustomTextView tvGlassVolume;

  @NonNull
  public final CustomTextView tvInputPhone;

  @NonNull
  public final CustomTextView tvNetWork;

  @NonNull
  public final CustomTextView tvRecevesSuccess;

  @NonNull
  public final CustomTextView tvRetry;

  @NonNull
  public final CustomTextView tvWifissid;

  @NonNull
  public final CustomTextView tvWorkState;

  /**
   * Typed only as View, so bind accepts any view class placed under this ID.
   */
  @NonNull
  public final View vMidLine;

  @NonNull
  public final SeekBar volumeSeekBar;

  public FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlayoutYuyingzhiling, @NonNull ProgressBar downProgress,
      @NonNull ConstraintLayout draggableButton, @NonNull ImageView iconBlueWhyNot,
      @NonNull ImageView iconWifi, @NonNull ImageView ivBl, @NonNull LinearLayout ivClose,
      @NonNull ImageView ivDianliang, @NonNull ImageView ivL, @NonNull ImageView ivNetWork,
      @NonNull ImageView ivWifi, @NonNull ImageView ivWorkState,
      @NonNull LinearLayout lineAiLingan, @NonNull LinearLayout lineCloseAp,
      @NonNull LinearLayout lineDeviceBoots, @NonNull ConstraintLayout lineDeviceConected,
      @NonNull LinearLayout lineError, @NonNull LinearLayout lineFileReceveSuccess,
      @NonNull LinearLayout lineGlassesBind, @NonNull LinearLayout lineGlassesWork,
      @NonNull LinearLayout lineHaveConnecting, @NonNull LinearLayout lineHaveDownloadFile,
      @NonNull LinearLayout lineHaveNewFile, @NonNull LinearLayout lineLedYd,
      @NonNull LinearLayout lineNoWifi, @NonNull LinearLayout lineNote,
      @NonNull LinearLayout lineOperaTips, @NonNull LinearLayout lineSetGlasseValume,
      @NonNull RelativeLayout lineVoiceMaster, @NonNull LinearLayout lineWifi,
      @NonNull ConstraintLayout llShanji, @NonNull LinearLayout llVoiceMaster,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull ProgressBar progressVoiceMaster,
      @NonNull IncrementalTailTextView rolTvVoiceMasterTemp,
      @NonNull CustomTextView tvBindDevice, @NonNull CustomTextView tvCloseAp,
      @NonNull CustomTextView tvDeviceName, @NonNull CustomTextView tvDeviceNotConect,
      @NonNull CustomTextView tvDianliang, @NonNull CustomTextView tvFileRecevesize,
      @NonNull CustomTextView tvFilesNum, @NonNull CustomTextView tvGlassLowpower,
      @NonNull CustomTextView tvGlassVolume, @NonNull CustomTextView tvInputPhone,
      @NonNull CustomTextView tvNetWork, @NonNull CustomTextView tvRecevesSuccess,
      @NonNull CustomTextView tvRetry, @NonNull CustomTextView tvWifissid,
      @NonNull CustomTextView tvWorkState, @NonNull View vMidLine,
      @NonNull SeekBar volumeSeekBar) {
    // Each field is final, so the set of bound views is fixed once this constructor returns;
    // rebinding needs a new instance.
    this.rootView = rootView;
    this.ctlayoutYuyingzhiling = ctlayoutYuyingzhiling;
    this.downProgress = downProgress;
    this.draggableButton = draggableButton;
    this.iconBlueWhyNot = iconBlueWhyNot;
    this.iconWifi = iconWifi;
    this.ivBl = ivBl;
    this.ivClose = ivClose;
    this.ivDianliang = ivDianliang;
    this.ivL = ivL;
    this.ivNetWork = ivNetWork;
    this.ivWifi = ivWifi;
    this.ivWorkState = ivWorkState;
    this.lineAiLingan = lineAiLingan;
    this.lineCloseAp = lineCloseAp;
    this.lineDeviceBoots = lineDeviceBoots;
    this.lineDeviceConected = lineDeviceConected;
    this.lineError = lineError;
    this.lineFileReceveSuccess = lineFileReceveSuccess;
    this.lineGlassesBind = lineGlassesBind;
    this.lineGlassesWork = lineGlassesWork;
    this.lineHaveConnecting = lineHaveConnecting;
    this.lineHaveDownloadFile = lineHaveDownloadFile;
    this.lineHaveNewFile = lineHaveNewFile;
    this.lineLedYd = lineLedYd;
    this.lineNoWifi = lineNoWifi;
    this.lineNote = lineNote;
    this.lineOperaTips = lineOperaTips;
    this.lineSetGlasseValume = lineSetGlasseValume;
    this.lineVoiceMaster = lineVoiceMaster;
    this.lineWifi = lineWifi;
    this.llShanji = llShanji;
    this.llVoiceMaster = llVoiceMaster;
    this.rootRelativeLayout = rootRelativeLayout;
    this.progressVoiceMaster = progressVoiceMaster;
    this.rolTvVoiceMasterTemp = rolTvVoiceMasterTemp;
    this.tvBindDevice = tvBindDevice;
    this.tvCloseAp = tvCloseAp;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNotConect = tvDeviceNotConect;
    this.tvDianliang = tvDianliang;
    this.tvFileRecevesize = tvFileRecevesize;
    this.tvFilesNum = tvFilesNum;
    this.tvGlassLowpower = tvGlassLowpower;
    this.tvGlassVolume = tvGlassVolume;
    this.tvInputPhone = tvInputPhone;
    this.tvNetWork = tvNetWork;
    this.tvRecevesSuccess = tvRecevesSuccess;
    this.tvRetry = tvRetry;
    this.tvWifissid = tvWifissid;
    this.tvWorkState = tvWorkState;
    this.vMidLine = vMidLine;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_home and binds it in one call; when attachToParent is true, parent
   * must be non-null because it is dereferenced to add the new root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attaching turned off, so the inflater can still build the root's layout
    // params from parent while the adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent only controls this addView; the binding itself is built the same way either
    // way, after the root is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A required view missing from the inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as a fragment's own view, and checks that every
   * required ID is present beneath it before building the binding.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the code after the block can report it.
    int id;
    // Each lookup first writes its ID into id and then breaks out of this block on null, so only
    // the first missing view in this order is reported; for example, if both down_progress and
    // iv_bl are absent, the message names down_progress.
    missingId: {
      id = R.id.ctlayout_yuyingzhiling;
      // The view's class comes from the variable's declared type; if the view under this ID is of
      // another class, the implicit cast throws a ClassCastException instead of the missing-ID
      // error.
      ConstraintLayout ctlayoutYuyingzhiling = ViewBindings.findChildViewById(rootView, id);
      if (ctlayoutYuyingzhiling == null) {
        break missingId;
      }

      id = R.id.down_progress;
      ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.draggableButton;
      ConstraintLayout draggableButton = ViewBindings.findChildViewById(rootView, id);
      if (draggableButton == null) {
        break missingId;
      }

      id = R.id.icon_blue_why_not;
      ImageView iconBlueWhyNot = ViewBindings.findChildViewById(rootView, id);
      if (iconBlueWhyNot == null) {
        break missingId;
      }

      id = R.id.icon_wifi;
      ImageView iconWifi = ViewBindings.findChildViewById(rootView, id);
      if (iconWifi == null) {
        break missingId;
      }

      id = R.id.iv_bl;
      ImageView ivBl = ViewBindings.findChildViewById(rootView, id);
      if (ivBl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dianliang;
      ImageView ivDianliang = ViewBindings.findChildViewById(rootView, id);
      if (ivDianliang == null) {
        break missingId;
      }

      id = R.id.iv_l;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.iv_net_work;
      ImageView ivNetWork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetWork == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_work_state;
      ImageView ivWorkState = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkState == null) {
        break missingId;
      }

      id = R.id.line_ai_lingan;
      LinearLayout lineAiLingan = ViewBindings.findChildViewById(rootView, id);
      if (lineAiLingan == null) {
        break missingId;
      }

      id = R.id.line_close_ap;
      LinearLayout lineCloseAp = ViewBindings.findChildViewById(rootView, id);
      if (lineCloseAp == null) {
        break missingId;
      }

      id = R.id.line_device_boots;
      LinearLayout lineDeviceBoots = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceBoots == null) {
        break missingId;
      }

      id = R.id.line_device_conected;
      ConstraintLayout lineDeviceConected = ViewBindings.findChildViewById(rootView, id);
      if (lineDeviceConected == null) {
        break missingId;
      }

      id = R.id.line_error;
      LinearLayout lineError = ViewBindings.findChildViewById(rootView, id);
      if (lineError == null) {
        break missingId;
      }

      id = R.id.line_file_receve_success;
      LinearLayout lineFileReceveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lineFileReceveSuccess == null) {
        break missingId;
      }

      id = R.id.line_glasses_bind;
      LinearLayout lineGlassesBind = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesBind == null) {
        break missingId;
      }

      id = R.id.line_glasses_work;
      LinearLayout lineGlassesWork = ViewBindings.findChildViewById(rootView, id);
      if (lineGlassesWork == null) {
        break missingId;
      }

      id = R.id.line_have_connecting;
      LinearLayout lineHaveConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveConnecting == null) {
        break missingId;
      }

      id = R.id.line_have_download_file;
      LinearLayout lineHaveDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveDownloadFile == null) {
        break missingId;
      }

      id = R.id.line_have_new_file;
      LinearLayout lineHaveNewFile = ViewBindings.findChildViewById(rootView, id);
      if (lineHaveNewFile == null) {
        break missingId;
      }

      id = R.id.line_led_yd;
      LinearLayout lineLedYd = ViewBindings.findChildViewById(rootView, id);
      if (lineLedYd == null) {
        break missingId;
      }

      id = R.id.line_no_wifi;
      LinearLayout lineNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineNoWifi == null) {
        break missingId;
      }

      id = R.id.line_note;
      LinearLayout lineNote = ViewBindings.findChildViewById(rootView, id);
      if (lineNote == null) {
        break missingId;
      }

      id = R.id.line_opera_tips;
      LinearLayout lineOperaTips = ViewBindings.findChildViewById(rootView, id);
      if (lineOperaTips == null) {
        break missingId;
      }

      id = R.id.line_set_glasse_valume;
      LinearLayout lineSetGlasseValume = ViewBindings.findChildViewById(rootView, id);
      if (lineSetGlasseValume == null) {
        break missingId;
      }

      // The resource name keeps its capital V, so the R.id reference here must match the layout's
      // spelling exactly, case included, while the field name does not follow that case.
      id = R.id.line_Voice_master;
      RelativeLayout lineVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (lineVoiceMaster == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      LinearLayout lineWifi = ViewBindings.findChildViewById(rootView, id);
      if (lineWifi == null) {
        break missingId;
      }

      id = R.id.ll_shanji;
      ConstraintLayout llShanji = ViewBindings.findChildViewById(rootView, id);
      if (llShanji == null) {
        break missingId;
      }

      id = R.id.ll_voice_master;
      LinearLayout llVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMaster == null) {
        break missingId;
      }

      // Fills rootRelativeLayout from the root itself with no lookup and no null check; a root of
      // another class throws a ClassCastException here, before the remaining IDs are checked.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.progress_voice_master;
      ProgressBar progressVoiceMaster = ViewBindings.findChildViewById(rootView, id);
      if (progressVoiceMaster == null) {
        break missingId;
      }

      id = R.id.rol_tv_voice_master_temp;
      // Like the CustomTextView lookups after it, this succeeds only if the layout puts this
      // project view class, or a subclass, under the ID.
      IncrementalTailTextView rolTvVoiceMasterTemp = ViewBindings.findChildViewById(rootView, id);
      if (rolTvVoiceMasterTemp == null) {
        break missingId;
      }

      id = R.id.tv_bind_device;
      CustomTextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_close_ap;
      CustomTextView tvCloseAp = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAp == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      CustomTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_not_conect;
      CustomTextView tvDeviceNotConect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNotConect == null) {
        break missingId;
      }

      id = R.id.tv_dianliang;
      CustomTextView tvDianliang = ViewBindings.findChildViewById(rootView, id);
      if (tvDianliang == null) {
        break missingId;
      }

      id = R.id.tv_file_recevesize;
      CustomTextView tvFileRecevesize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileRecevesize == null) {
        break missingId;
      }

      id = R.id.tv_files_num;
      CustomTextView tvFilesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesNum == null) {
        break missingId;
      }

      id = R.id.tv_glass_lowpower;
      CustomTextView tvGlassLowpower = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassLowpower == null) {
        break missingId;
      }

      id = R.id.tv_glass_volume;
      CustomTextView tvGlassVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassVolume == null) {
        break missingId;
      }

      id = R.id.tv_input_phone;
      CustomTextView tvInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      CustomTextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      id = R.id.tv_receves_success;
      CustomTextView tvRecevesSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRecevesSuccess == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      CustomTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_wifissid;
      CustomTextView tvWifissid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifissid == null) {
        break missingId;
      }

      id = R.id.tv_work_state;
      CustomTextView tvWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkState == null) {
        break missingId;
      }

      id = R.id.v_mid_line;
      View vMidLine = ViewBindings.findChildViewById(rootView, id);
      if (vMidLine == null) {
        break missingId;
      }

      // The ID is spelled volumeSeekbar with a lowercase b while the field is volumeSeekBar, so a
      // search by one spelling will not find the other.
      id = R.id.volumeSeekbar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed once as rootView and again
      // through rootRelativeLayout, so both fields hold the same object. The argument order must
      // match the constructor's parameter order exactly, because many neighbouring views share a
      // type and a swap would still compile.
      return new FragmentHomeBinding((RelativeLayout) rootView, ctlayoutYuyingzhiling, downProgress,
          draggableButton, iconBlueWhyNot, iconWifi, ivBl, ivClose, ivDianliang, ivL, ivNetWork,
          ivWifi, ivWorkState, lineAiLingan, lineCloseAp, lineDeviceBoots, lineDeviceConected,
          lineError, lineFileReceveSuccess, lineGlassesBind, lineGlassesWork, lineHaveConnecting,
          lineHaveDownloadFile, lineHaveNewFile, lineLedYd, lineNoWifi, lineNote, lineOperaTips,
          lineSetGlasseValume, lineVoiceMaster, lineWifi, llShanji, llVoiceMaster,
          rootRelativeLayout, progressVoiceMaster, rolTvVoiceMasterTemp, tvBindDevice, tvCloseAp,
          tvDeviceName, tvDeviceNotConect, tvDianliang, tvFileRecevesize, tvFilesNum,
          tvGlassLowpower, tvGlassVolume, tvInputPhone, tvNetWork, tvRecevesSuccess, tvRetry,
          tvWifissid, tvWorkState, vMidLine, volumeSeekBar);
    }
    // Turns the numeric ID left in id into its full resource name (package, type and entry) for
    // the message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException signals the missing view, so a caller that catches it cannot
    // tell it apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

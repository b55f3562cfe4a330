/*
 * Wraps the item_content_note_clock layout: inflate builds the view tree and hands it to bind,
 * which looks up the alarm views by id and stores them with the root in final fields, so callers
 * reach each child without repeated lookups. bind throws a NullPointerException naming the first
 * required id it cannot find. clContainer is not looked up; it is the root view itself.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ItemContentNoteClockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CustomTextView tvAlarmPeriod;

  @NonNull
  public final CustomTextView tvAlarmTime;

  @NonNull
  public final View vAlarmSwitch;

  public ItemContentNoteClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clContainer,
      @NonNull CustomTextView tvAlarmPeriod, @NonNull CustomTextView tvAlarmTime,
      @NonNull View vAlarmSwitch) {
    this.rootView = rootView;
    this.clAlarm = clAlarm;
    this.clContainer = clContainer;
    this.tvAlarmPeriod = tvAlarmPeriod;
    this.tvAlarmTime = tvAlarmTime;
    this.vAlarmSwitch = vAlarmSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentNoteClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then attaches by hand.
    // With attachToParent true, a null parent fails at addView, and the root is already added
    // before bind can throw.
    View root = inflater.inflate(R.layout.item_content_note_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentNoteClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_alarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      // Because the root doubles as clContainer, no lookup is done for it and it can never be the
      // missing id. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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

      id = R.id.v_alarm_switch;
      View vAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSwitch == null) {
        break missingId;
      }

      return new ItemContentNoteClockBinding((ConstraintLayout) rootView, clAlarm, clContainer,
          tvAlarmPeriod, tvAlarmTime, vAlarmSwitch);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message, so a
    // layout lacking v_alarm_switch yields a message ending in id/v_alarm_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

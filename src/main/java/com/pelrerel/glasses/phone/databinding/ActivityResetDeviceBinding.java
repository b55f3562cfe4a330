/*
 * Binds the reset-device layout: a nested action bar binding and a send_code CustomTextView, with
 * the root RelativeLayout stored under two field names. bind finds the action bar view, wraps it
 * with ActionBarBinding.bind, casts the root and then finds send_code. The first missing id is
 * reported in a NullPointerException.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityResetDeviceBinding implements ViewBinding {
@NonNull
public final RelativeLayout rootLayout;
/**
 * This field holds a nested binding for the view with id action_bar, not the View itself.
 */
@NonNull
public final ActionBarBinding actionBar;
@NonNull
public final RelativeLayout rootContainer;
@NonNull
public final CustomTextView sendCode;

public ActivityResetDeviceBinding(@NonNull RelativeLayout rootView,
    @NonNull ActionBarBinding actionBar, @NonNull RelativeLayout rootContainer,
    @NonNull CustomTextView sendCode) {
    this.rootLayout = rootView;
    this.actionBar = actionBar;
    this.rootContainer = rootContainer;
    this.sendCode = sendCode;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootLayout;
}

@NonNull
public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, and attaching is done by hand when
    // requested.
    View root = inflater.inflate(R.layout.activity_reset_device, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityResetDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.action_bar;
        View actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar == null) {
            break missingId;
        }
        // The action_bar child is handed to ActionBarBinding.bind, so that call runs before
        // send_code is checked.
        ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

        // rootContainer and rootLayout end up as the same RelativeLayout. A root of another type
        // throws ClassCastException here, before send_code is looked up.
        RelativeLayout rootContainer = (RelativeLayout) rootView;

        id = R.id.send_code;
        CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
        if (sendCode == null) {
            break missingId;
        }

        return new ActivityResetDeviceBinding(rootContainer, binding_actionBar,
                rootContainer, sendCode);
    }
    // id still holds the last id tried, either action_bar or send_code, which is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

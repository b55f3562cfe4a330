/*
 * Binds the expert registration form to typed final fields: six EditTexts, three length
 * CustomTextViews, two ImageViews, five LinearLayout rows, two RadioButtons and the registExpert
 * CustomTextView. inflate builds the tree without attaching it and passes the root to bind. bind
 * looks up 19 children in alphabetical id order and passes them by position to the constructor.
 * The first absent id stops the lookups and is reported in a NullPointerException; the binding
 * keeps nothing beyond the view references.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityRigestExpertBinding implements ViewBinding {
@NonNull
public final LinearLayout rootLayout;
@NonNull
public final EditText editApikey;
@NonNull
public final EditText editBotid;
@NonNull
public final EditText editExpertDescription;
@NonNull
public final EditText editExpertName;
@NonNull
public final EditText editExpertVoiceShortcut;
@NonNull
public final EditText editUrl;
/**
 * The three length views are separate from their EditTexts. Nothing here links them, so their text
 * must be set by the caller.
 */
@NonNull
public final CustomTextView expertDescriptionLen;
@NonNull
public final CustomTextView expertNameLen;
@NonNull
public final CustomTextView expertVoiceShortcutLen;
@NonNull
public final ImageView ivAddExpertIcon;
@NonNull
public final ImageView ivExpertIcon;
@NonNull
public final LinearLayout lineCameraResolution;
@NonNull
public final LinearLayout lineCoze;
@NonNull
public final LinearLayout lineMian;
@NonNull
public final LinearLayout lineOpenai;
@NonNull
public final LinearLayout lineRecordingDuration;
/**
 * Both RadioButtons are bound individually, and no group view is looked up in this binding.
 */
@NonNull
public final RadioButton radioButton1;
@NonNull
public final RadioButton radioButton2;
@NonNull
public final CustomTextView registExpert;

/**
 * Parameters follow field order, which also matches the order of the lookups in bind. Several
 * parameters share a type, so two swapped arguments would still compile and silently attach fields
 * to the wrong views.
 */
public ActivityRigestExpertBinding(@NonNull LinearLayout rootView, @NonNull EditText editApikey,
    @NonNull EditText editBotid, @NonNull EditText editExpertDescription,
    @NonNull EditText editExpertName, @NonNull EditText editExpertVoiceShortcut,
    @NonNull EditText editUrl, @NonNull CustomTextView expertDescriptionLen,
    @NonNull CustomTextView expertNameLen, @NonNull CustomTextView expertVoiceShortcutLen,
    @NonNull ImageView ivAddExpertIcon, @NonNull ImageView ivExpertIcon,
    @NonNull LinearLayout lineCameraResolution, @NonNull LinearLayout lineCoze,
    @NonNull LinearLayout lineMian, @NonNull LinearLayout lineOpenai,
    @NonNull LinearLayout lineRecordingDuration, @NonNull RadioButton radioButton1,
    @NonNull RadioButton radioButton2, @NonNull CustomTextView registExpert) {
    this.rootLayout = rootView;
    this.editApikey = editApikey;
    this.editBotid = editBotid;
    this.editExpertDescription = editExpertDescription;
    this.editExpertName = editExpertName;
    this.editExpertVoiceShortcut = editExpertVoiceShortcut;
    this.editUrl = editUrl;
    this.expertDescriptionLen = expertDescriptionLen;
    this.expertNameLen = expertNameLen;
    this.expertVoiceShortcutLen = expertVoiceShortcutLen;
    this.ivAddExpertIcon = ivAddExpertIcon;
    this.ivExpertIcon = ivExpertIcon;
    this.lineCameraResolution = lineCameraResolution;
    this.lineCoze = lineCoze;
    this.lineMian = lineMian;
    this.lineOpenai = lineOpenai;
    this.lineRecordingDuration = lineRecordingDuration;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.registExpert = registExpert;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootLayout;
}

@NonNull
public static ActivityRigestExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityRigestExpertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. With true, inflate would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_rigest_expert, parent, false);
    if (attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The lookups run in a fixed order, and the binding is built only when all 19 are found.
 */
@NonNull
public static ActivityRigestExpertBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the failing lookup. Example: if edit_url and
    // regist_expert were both missing, the lookups stop at edit_url and only that id is named.
    missingId: {
        id = R.id.edit_apikey;
        // Assigning to a typed local casts the found view, so a view of the wrong type throws
        // ClassCastException instead of yielding null.
        EditText editApikey = ViewBindings.findChildViewById(rootView, id);
        if (editApikey == null) {
            break missingId;
        }

        id = R.id.edit_botid;
        EditText editBotid = ViewBindings.findChildViewById(rootView, id);
        if (editBotid == null) {
            break missingId;
        }

        id = R.id.edit_expert_description;
        EditText editExpertDescription = ViewBindings.findChildViewById(rootView, id);
        if (editExpertDescription == null) {
            break missingId;
        }

        id = R.id.edit_expert_name;
        EditText editExpertName = ViewBindings.findChildViewById(rootView, id);
        if (editExpertName == null) {
            break missingId;
        }

        id = R.id.edit_expert_voice_shortcut;
        EditText editExpertVoiceShortcut = ViewBindings.findChildViewById(rootView, id);
        if (editExpertVoiceShortcut == null) {
            break missingId;
        }

        id = R.id.edit_url;
        EditText editUrl = ViewBindings.findChildViewById(rootView, id);
        if (editUrl == null) {
            break missingId;
        }

        id = R.id.expert_description_len;
        CustomTextView expertDescriptionLen = ViewBindings.findChildViewById(rootView, id);
        if (expertDescriptionLen == null) {
            break missingId;
        }

        id = R.id.expert_name_len;
        CustomTextView expertNameLen = ViewBindings.findChildViewById(rootView, id);
        if (expertNameLen == null) {
            break missingId;
        }

        id = R.id.expert_voice_shortcut_len;
        CustomTextView expertVoiceShortcutLen = ViewBindings.findChildViewById(rootView, id);
        if (expertVoiceShortcutLen == null) {
            break missingId;
        }

        id = R.id.iv_add_expert_icon;
        ImageView ivAddExpertIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivAddExpertIcon == null) {
            break missingId;
        }

        id = R.id.iv_expert_icon;
        ImageView ivExpertIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivExpertIcon == null) {
            break missingId;
        }

        id = R.id.line_camera_resolution;
        LinearLayout lineCameraResolution = ViewBindings.findChildViewById(rootView, id);
        if (lineCameraResolution == null) {
            break missingId;
        }

        id = R.id.line_coze;
        LinearLayout lineCoze = ViewBindings.findChildViewById(rootView, id);
        if (lineCoze == null) {
            break missingId;
        }

        id = R.id.line_mian;
        LinearLayout lineMian = ViewBindings.findChildViewById(rootView, id);
        if (lineMian == null) {
            break missingId;
        }

        id = R.id.line_openai;
        LinearLayout lineOpenai = ViewBindings.findChildViewById(rootView, id);
        if (lineOpenai == null) {
            break missingId;
        }

        // The id line_recording_durationo fills the field lineRecordingDuration; renaming either
        // side must keep this pairing.
        id = R.id.line_recording_durationo;
        LinearLayout lineRecordingDuration = ViewBindings.findChildViewById(rootView, id);
        if (lineRecordingDuration == null) {
            break missingId;
        }

        id = R.id.radio_button_1;
        RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
        if (radioButton1 == null) {
            break missingId;
        }

        id = R.id.radio_button_2;
        RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
        if (radioButton2 == null) {
            break missingId;
        }

        id = R.id.regist_expert;
        CustomTextView registExpert = ViewBindings.findChildViewById(rootView, id);
        if (registExpert == null) {
            break missingId;
        }

        // The root is cast only after all children are found, so a root that is not a LinearLayout
        // throws ClassCastException here.
        return new ActivityRigestExpertBinding((LinearLayout) rootView, editApikey, editBotid,
                editExpertDescription, editExpertName, editExpertVoiceShortcut, editUrl,
                expertDescriptionLen, expertNameLen, expertVoiceShortcutLen, ivAddExpertIcon,
                ivExpertIcon, lineCameraResolution, lineCoze, lineMian, lineOpenai,
                lineRecordingDuration, radioButton1, radioButton2, registExpert);
    }
    // getResourceName turns the saved id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

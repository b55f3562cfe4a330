/*
 * Binds the registration layout's views to typed final fields: a CheckBox, an EditText, a
 * LinearLayout row and several CustomTextViews. inflate builds the tree without attaching it and
 * passes the root to bind. bind looks up eight children by id and throws a NullPointerException
 * naming the first one that is absent. The root LinearLayout is exposed twice, as rootLayout and
 * as rootContainer.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityRegesterBinding implements ViewBinding {
@NonNull
public final LinearLayout rootLayout;
@NonNull
public final CheckBox checkboxAgree;
@NonNull
public final EditText editPhoneNum;
@NonNull
public final LinearLayout lineSelectContry;
/**
 * This is the same object as rootLayout. It has no id of its own and is taken from the root view
 * itself in bind.
 */
@NonNull
public final LinearLayout rootContainer;
@NonNull
public final CustomTextView sendCode;
@NonNull
public final CustomTextView tvAgreement;
@NonNull
public final CustomTextView tvCountry;
@NonNull
public final CustomTextView tvPrivacy;
@NonNull
public final CustomTextView tvPwsLogin;

/**
 * tvCountry and tvPwsLogin come before tvAgreement and tvPrivacy here, unlike the field order.
 * bind must pass its arguments in this parameter order.
 */
public ActivityRegesterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAgree,
    @NonNull EditText editPhoneNum, @NonNull LinearLayout lineSelectContry,
    @NonNull LinearLayout rootContainer, @NonNull CustomTextView sendCode,
    @NonNull CustomTextView tvCountry, @NonNull CustomTextView tvPwsLogin,
    @NonNull CustomTextView tvAgreement, @NonNull CustomTextView tvPrivacy) {
    this.rootLayout = rootView;
    this.checkboxAgree = checkboxAgree;
    this.editPhoneNum = editPhoneNum;
    this.lineSelectContry = lineSelectContry;
    this.rootContainer = rootContainer;
    this.sendCode = sendCode;
    this.tvAgreement = tvAgreement;
    this.tvCountry = tvCountry;
    this.tvPrivacy = tvPrivacy;
    this.tvPwsLogin = tvPwsLogin;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootLayout;
}

@NonNull
public static ActivityRegesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityRegesterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Passing true would return the
    // parent instead, so the tree is attached separately.
    View root = inflater.inflate(R.layout.activity_regester, parent, false);
    if (attachToParent) {
        // When attachToParent is true, parent must not be null, since addView is called on it.
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityRegesterBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to that view's id, and the code after the block
    // turns it into a resource name.
    missingId: {
        id = R.id.checkbox_agree;
        CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
        if (checkboxAgree == null) {
            break missingId;
        }

        id = R.id.edit_phone_num;
        EditText editPhoneNum = ViewBindings.findChildViewById(rootView, id);
        if (editPhoneNum == null) {
            break missingId;
        }

        id = R.id.line_select_contry;
        LinearLayout lineSelectContry = ViewBindings.findChildViewById(rootView, id);
        if (lineSelectContry == null) {
            break missingId;
        }

        // The root is cast before the later lookups, so a root that is not a LinearLayout throws
        // ClassCastException here even if send_code or a later view is also absent.
        LinearLayout rootContainer = (LinearLayout) rootView;

        id = R.id.send_code;
        CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
        if (sendCode == null) {
            break missingId;
        }

        id = R.id.tv_country;
        CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
        if (tvCountry == null) {
            break missingId;
        }

        id = R.id.tv_pws_login;
        CustomTextView tvPwsLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvPwsLogin == null) {
            break missingId;
        }

        // The ids xieyi and yinsi fill tvAgreement and tvPrivacy; the field names do not follow
        // the ids.
        id = R.id.xieyi;
        CustomTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
        if (tvAgreement == null) {
            break missingId;
        }

        id = R.id.yinsi;
        CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (tvPrivacy == null) {
            break missingId;
        }

        // rootContainer is passed both as the root and as the rootContainer argument, which makes
        // the two fields the same reference.
        return new ActivityRegesterBinding(rootContainer, checkboxAgree, editPhoneNum,
                lineSelectContry, rootContainer, sendCode, tvCountry, tvPwsLogin, tvAgreement,
                tvPrivacy);
    }
    // Example: if edit_phone_num is absent, id still holds that id, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Holds typed references to the views of the activity_email_regester layout: a CheckBox, an
 * EditText and three CustomTextViews under a LinearLayout root. inflate creates the tree and
 * passes its root to bind, which can also be called on an existing tree. bind looks up the five
 * children by id in order, uses the root itself as llContainer, and throws naming the first id it
 * cannot find.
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

public final class ActivityEmailRegesterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxAgree;

    @NonNull
    public final EditText editPhoneNum;

    /**
     * Same object as rootView. bind fills it by casting the root, so it is never the view reported
     * missing.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final CustomTextView sendCode;

    @NonNull
    public final CustomTextView xieyi;

    @NonNull
    public final CustomTextView yinsi;

    /**
     * Three CustomTextView parameters sit side by side, so swapping them compiles yet binds the
     * wrong views. bind passes them in field order.
     */
    public ActivityEmailRegesterBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkboxAgree, @NonNull EditText editPhoneNum,
            @NonNull LinearLayout llContainer, @NonNull CustomTextView sendCode,
            @NonNull CustomTextView xieyi, @NonNull CustomTextView yinsi) {
        this.rootView = rootView;
        this.checkboxAgree = checkboxAgree;
        this.editPhoneNum = editPhoneNum;
        this.llContainer = llContainer;
        this.sendCode = sendCode;
        this.xieyi = xieyi;
        this.yinsi = yinsi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailRegesterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailRegesterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params. The addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_email_regester, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailRegesterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run in the order written. The first null exits with id set to the id that
            // failed.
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

            // This runs after checkbox_agree and edit_phone_num were found. If the root is not a
            // LinearLayout, the cast throws ClassCastException before send_code is checked.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.send_code;
            CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
            if (sendCode == null) {
                break missingId;
            }

            id = R.id.xieyi;
            CustomTextView xieyi = ViewBindings.findChildViewById(rootView, id);
            if (xieyi == null) {
                break missingId;
            }

            id = R.id.yinsi;
            CustomTextView yinsi = ViewBindings.findChildViewById(rootView, id);
            if (yinsi == null) {
                break missingId;
            }

            return new ActivityEmailRegesterBinding((LinearLayout) rootView, checkboxAgree,
                    editPhoneNum, llContainer, sendCode, xieyi, yinsi);
        }
        // Example: with checkbox_agree, edit_phone_num and send_code present but xieyi absent, id
        // is R.id.xieyi. The message then ends with a name of the form package:id/xieyi, and yinsi
        // is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

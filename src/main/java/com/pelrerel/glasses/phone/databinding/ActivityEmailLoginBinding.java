/*
 * Holds typed references to the views of the activity_email_login layout: two EditTexts, two
 * CheckBoxes, action-bar views and seven CustomTextViews. A caller gets an instance from inflate,
 * which creates the tree and forwards its root to bind, or from bind on a tree it already has.
 * bind looks up fourteen children by id in the order the fields are declared and takes the root
 * itself as llContainer. It returns a binding only when all are found; otherwise it throws, naming
 * the first missing id. All fields are final, so a binding never changes which views it points to.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityEmailLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView acountError;

    @NonNull
    public final ImageView actionBarBack;

    /**
     * Typed only as View, so bind accepts any view type that carries action_bar_close. Callers
     * need a cast to use subclass methods.
     */
    @NonNull
    public final View actionBarClose;

    @NonNull
    public final CheckBox checkShowPws;

    @NonNull
    public final CheckBox checkboxAgree;

    @NonNull
    public final EditText editPhoneNum;

    @NonNull
    public final EditText editPws;

    @NonNull
    public final LinearLayout lineBack;

    /**
     * Same object as rootView. bind takes it from the root cast rather than by id, so it is never
     * the view reported missing.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final CustomTextView sendCode;

    @NonNull
    public final CustomTextView tvForgotPws;

    @NonNull
    public final CustomTextView tvLoginError;

    @NonNull
    public final CustomTextView tvRigister;

    @NonNull
    public final CustomTextView xieyi;

    @NonNull
    public final CustomTextView yinsi;

    /**
     * Arguments are positional, and the types repeat: seven CustomTextViews, two CheckBoxes, two
     * EditTexts and three LinearLayouts. Argument order is therefore significant, and a swap
     * compiles but wires the wrong views.
     */
    public ActivityEmailLoginBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView acountError, @NonNull ImageView actionBarBack,
            @NonNull View actionBarClose, @NonNull CheckBox checkShowPws,
            @NonNull CheckBox checkboxAgree, @NonNull EditText editPhoneNum,
            @NonNull EditText editPws, @NonNull LinearLayout lineBack,
            @NonNull LinearLayout llContainer, @NonNull CustomTextView sendCode,
            @NonNull CustomTextView tvForgotPws, @NonNull CustomTextView tvLoginError,
            @NonNull CustomTextView tvRigister, @NonNull CustomTextView xieyi,
            @NonNull CustomTextView yinsi) {
        this.rootView = rootView;
        this.acountError = acountError;
        this.actionBarBack = actionBarBack;
        this.actionBarClose = actionBarClose;
        this.checkShowPws = checkShowPws;
        this.checkboxAgree = checkboxAgree;
        this.editPhoneNum = editPhoneNum;
        this.editPws = editPws;
        this.lineBack = lineBack;
        this.llContainer = llContainer;
        this.sendCode = sendCode;
        this.tvForgotPws = tvForgotPws;
        this.tvLoginError = tvLoginError;
        this.tvRigister = tvRigister;
        this.xieyi = xieyi;
        this.yinsi = yinsi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params. The addView
        // below attaches the view and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step records its id before the lookup. A null breaks out with id pointing at
            // that view, and the remaining lookups do not run.
            id = R.id.acount_error;
            CustomTextView acountError = ViewBindings.findChildViewById(rootView, id);
            if (acountError == null) {
                break missingId;
            }

            id = R.id.action_bar_back;
            ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBarBack == null) {
                break missingId;
            }

            id = R.id.action_bar_close;
            // The lookup goes into a View-typed variable, so any view carrying this id passes the
            // check.
            View actionBarClose = ViewBindings.findChildViewById(rootView, id);
            if (actionBarClose == null) {
                break missingId;
            }

            id = R.id.check_show_pws;
            CheckBox checkShowPws = ViewBindings.findChildViewById(rootView, id);
            if (checkShowPws == null) {
                break missingId;
            }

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

            id = R.id.edit_pws;
            EditText editPws = ViewBindings.findChildViewById(rootView, id);
            if (editPws == null) {
                break missingId;
            }

            id = R.id.line_back;
            LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
            if (lineBack == null) {
                break missingId;
            }

            // This runs after eight lookups have succeeded. If the root is not a LinearLayout, the
            // cast throws ClassCastException before send_code is checked.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.send_code;
            CustomTextView sendCode = ViewBindings.findChildViewById(rootView, id);
            if (sendCode == null) {
                break missingId;
            }

            id = R.id.tv_forgot_pws;
            CustomTextView tvForgotPws = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPws == null) {
                break missingId;
            }

            id = R.id.tv_login_error;
            CustomTextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginError == null) {
                break missingId;
            }

            id = R.id.tv_rigister;
            CustomTextView tvRigister = ViewBindings.findChildViewById(rootView, id);
            if (tvRigister == null) {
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

            // Reached only when all fourteen lookups succeeded. The arguments follow the
            // constructor's parameter order.
            return new ActivityEmailLoginBinding((LinearLayout) rootView, acountError,
                    actionBarBack, actionBarClose, checkShowPws, checkboxAgree, editPhoneNum,
                    editPws, lineBack, llContainer, sendCode, tvForgotPws, tvLoginError, tvRigister,
                    xieyi, yinsi);
        }
        // Example: if edit_pws is missing while the seven ids before it were found, id equals
        // R.id.edit_pws. getResourceName gives a name of the form package:id/edit_pws, and the
        // message ends with it. send_code, yinsi and the other later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects typed references to the views of the activity_download_firmware layout: action-bar
 * controls, a ProgressBar, several LinearLayout rows and two CustomTextViews. inflate turns the
 * layout into a view tree and passes its root to bind, and bind can also be applied to a tree
 * built elsewhere. bind resolves eleven children by id in a fixed order and reuses the root itself
 * as llContainer. It builds the object only when every lookup succeeds; otherwise it throws with
 * the name of the first id that failed.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityDownloadFirmwareBinding implements ViewBinding {
    /**
     * Root of the tree. llContainer holds the same object, since bind derives both from the one
     * view it receives.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView actionBarBack;

    @NonNull
    public final ImageView actionBarClose;

    @NonNull
    public final CustomTextView actionBarRight;

    @NonNull
    public final ProgressBar downProgress;

    @NonNull
    public final LinearLayout lineBack;

    @NonNull
    public final LinearLayout lineDownload;

    @NonNull
    public final LinearLayout lineInstall;

    @NonNull
    public final LinearLayout lineJihuoDevice;

    /**
     * Not looked up by id. bind sets it from the root cast, so it can never be the view reported
     * missing.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout relActionBar;

    @NonNull
    public final CustomTextView tvInfo;

    @NonNull
    public final CustomTextView tvToast;

    /**
     * Arguments are positional and several share a type: six LinearLayouts, three CustomTextViews
     * and two ImageViews. Swapping two of the same type compiles but wires the wrong views; bind
     * passes them in field order.
     */
    public ActivityDownloadFirmwareBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actionBarBack, @NonNull ImageView actionBarClose,
            @NonNull CustomTextView actionBarRight, @NonNull ProgressBar downProgress,
            @NonNull LinearLayout lineBack, @NonNull LinearLayout lineDownload,
            @NonNull LinearLayout lineInstall, @NonNull LinearLayout lineJihuoDevice,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout relActionBar,
            @NonNull CustomTextView tvInfo, @NonNull CustomTextView tvToast) {
        this.rootView = rootView;
        this.actionBarBack = actionBarBack;
        this.actionBarClose = actionBarClose;
        this.actionBarRight = actionBarRight;
        this.downProgress = downProgress;
        this.lineBack = lineBack;
        this.lineDownload = lineDownload;
        this.lineInstall = lineInstall;
        this.lineJihuoDevice = lineJihuoDevice;
        this.llContainer = llContainer;
        this.relActionBar = relActionBar;
        this.tvInfo = tvInfo;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here. Attaching happens in the addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_download_firmware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after the view was attached, the root remains added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadFirmwareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The ids are checked one at a time in the order written. The first null ends the
            // block with id still set to the id that failed, and later lookups are skipped.
            id = R.id.action_bar_back;
            ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBarBack == null) {
                break missingId;
            }

            id = R.id.action_bar_close;
            ImageView actionBarClose = ViewBindings.findChildViewById(rootView, id);
            if (actionBarClose == null) {
                break missingId;
            }

            id = R.id.action_bar_right;
            CustomTextView actionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (actionBarRight == null) {
                break missingId;
            }

            id = R.id.down_progress;
            ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
            if (downProgress == null) {
                break missingId;
            }

            id = R.id.line_back;
            LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
            if (lineBack == null) {
                break missingId;
            }

            id = R.id.line_download;
            LinearLayout lineDownload = ViewBindings.findChildViewById(rootView, id);
            if (lineDownload == null) {
                break missingId;
            }

            id = R.id.line_install;
            LinearLayout lineInstall = ViewBindings.findChildViewById(rootView, id);
            if (lineInstall == null) {
                break missingId;
            }

            id = R.id.line_jihuo_device;
            LinearLayout lineJihuoDevice = ViewBindings.findChildViewById(rootView, id);
            if (lineJihuoDevice == null) {
                break missingId;
            }

            // The root is taken between two lookups. If the root is not a LinearLayout, this cast
            // throws ClassCastException after the eight earlier children were found and before
            // rel_action_bar is checked.
            LinearLayout llContainer = (LinearLayout) rootView;
            id = R.id.rel_action_bar;
            LinearLayout relActionBar = ViewBindings.findChildViewById(rootView, id);
            if (relActionBar == null) {
                break missingId;
            }

            id = R.id.tv_info;
            CustomTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_toast;
            CustomTextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // This casts the root a second time, for rootView. The cast cannot fail here, because
            // the cast for llContainer already succeeded on the same object.
            return new ActivityDownloadFirmwareBinding((LinearLayout) rootView, actionBarBack,
                    actionBarClose, actionBarRight, downProgress, lineBack, lineDownload,
                    lineInstall, lineJihuoDevice, llContainer, relActionBar, tvInfo, tvToast);
        }
        // Example: if every lookup up to tv_info passes but tv_toast is absent, id equals
        // R.id.tv_toast. The message then ends with a name of the form package:id/tv_toast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

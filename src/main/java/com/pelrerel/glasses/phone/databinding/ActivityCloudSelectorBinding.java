/*
 * Holds typed references to the views of the activity_cloud_selector layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or calls bind directly on a tree it already has. bind looks up each
 * of the eight required children by id in a fixed order and builds the object only if all of them
 * are found. Every field is final and set once in the constructor, so an instance keeps pointing
 * at the tree it was bound to.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ActivityCloudSelectorBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind fills it by casting the view it receives, so that view has to
     * be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyTips;

    @NonNull
    public final ConstraintLayout clSelectorMenu;

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final FrameLayout flBtnCloud;

    @NonNull
    public final FrameLayout flBtnDelete;

    @NonNull
    public final RecyclerView rvMedia;

    @NonNull
    public final CustomTextView tvSelectedCount;

    @NonNull
    public final View vBtnBack;

    /**
     * Stores the references exactly as given and does no lookup or check of its own. Whether the
     * views belong to one tree therefore depends on the caller; bind supplies them all from the
     * same root.
     */
    public ActivityCloudSelectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmptyTips, @NonNull ConstraintLayout clSelectorMenu,
            @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout flBtnCloud,
            @NonNull FrameLayout flBtnDelete, @NonNull RecyclerView rvMedia,
            @NonNull CustomTextView tvSelectedCount, @NonNull View vBtnBack) {
        this.rootView = rootView;
        this.clEmptyTips = clEmptyTips;
        this.clSelectorMenu = clSelectorMenu;
        this.clTitleBar = clTitleBar;
        this.flBtnCloud = flBtnCloud;
        this.flBtnDelete = flBtnDelete;
        this.rvMedia = rvMedia;
        this.tvSelectedCount = tvSelectedCount;
        this.vBtnBack = vBtnBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root is created detached and its XML layout attributes are not
     * resolved against any parent.
     */
    @NonNull
    public static ActivityCloudSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent without
        // attaching the view. The addView below does the attaching, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cloud_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception is thrown while the
        // root is already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCloudSelectorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so a break leaves id naming the view that
            // failed and skips every lookup after it.
            id = R.id.cl_empty_tips;
            ConstraintLayout clEmptyTips = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyTips == null) {
                break missingId;
            }

            id = R.id.cl_selector_menu;
            ConstraintLayout clSelectorMenu = ViewBindings.findChildViewById(rootView, id);
            if (clSelectorMenu == null) {
                break missingId;
            }

            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.fl_btn_cloud;
            FrameLayout flBtnCloud = ViewBindings.findChildViewById(rootView, id);
            if (flBtnCloud == null) {
                break missingId;
            }

            id = R.id.fl_btn_delete;
            FrameLayout flBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (flBtnDelete == null) {
                break missingId;
            }

            id = R.id.rv_media;
            RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
            if (rvMedia == null) {
                break missingId;
            }

            id = R.id.tv_selected_count;
            CustomTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            id = R.id.v_btn_back;
            View vBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (vBtnBack == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityCloudSelectorBinding((ConstraintLayout) rootView, clEmptyTips,
                    clSelectorMenu, clTitleBar, flBtnCloud, flBtnDelete, rvMedia, tvSelectedCount,
                    vBtnBack);
        }
        // Example: if cl_empty_tips is found but cl_selector_menu is not, id still holds
        // R.id.cl_selector_menu. getResourceName then yields a name of the form
        // package:id/cl_selector_menu, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_device_boots layout: a LinearLayout, three
 * TextViews and a ViewPager2. inflate builds the layout and passes its root to bind, and bind can
 * also be called on an existing tree. bind finds each required child by id in order and throws,
 * naming the first one that is absent. The main field is the root itself, so main and rootView
 * refer to the same ConstraintLayout.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrerel.glasses.phone.R;

public final class ActivityDeviceBootsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    /**
     * Same object as rootView. bind fills it by casting the root instead of looking it up, so it
     * can never be the view reported missing.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvCenter;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityDeviceBootsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llHeader, @NonNull ConstraintLayout main,
            @NonNull TextView tvCenter, @NonNull TextView tvLeft, @NonNull TextView tvRight,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.main = main;
        this.tvCenter = tvCenter;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceBootsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceBootsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent to build layout params; the addView below attaches the
        // view, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_boots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceBootsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in the order written. The first null breaks out with id still holding
            // that view's id.
            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            // There is no lookup here. If the root is not a ConstraintLayout, this cast throws
            // ClassCastException before tv_center or any later child is checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tv_center;
            TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. Both main and the first argument are
            // the same root view.
            return new ActivityDeviceBootsBinding((ConstraintLayout) rootView, llHeader, main,
                    tvCenter, tvLeft, tvRight, viewPager);
        }
        // Example: with ll_header and tv_center present but tv_left absent, the break leaves id at
        // R.id.tv_left. The message then ends with a name of the form package:id/tv_left, and
        // tv_right and view_pager are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

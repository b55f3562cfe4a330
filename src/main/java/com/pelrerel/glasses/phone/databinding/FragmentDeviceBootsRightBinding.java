/*
 * Binds the fragment_device_boots_right layout, a LinearLayout root holding a ScrollView, to typed
 * fields. The one-argument inflate calls the three-argument form with no parent. That form
 * inflates detached, adds the root to the parent only when attachToParent is true, and delegates
 * to bind. bind throws a NullPointerException naming R.id.line_all_empty when that ScrollView is
 * absent.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class FragmentDeviceBootsRightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    public FragmentDeviceBootsRightBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceBootsRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container until it is added
        // elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBootsRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_boots_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBootsRightBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // This is the same ID the left and middle bindings use for their ScrollView; the
            // lookup result is cast to ScrollView on assignment.
            id = R.id.line_all_empty;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new FragmentDeviceBootsRightBinding((LinearLayout) rootView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

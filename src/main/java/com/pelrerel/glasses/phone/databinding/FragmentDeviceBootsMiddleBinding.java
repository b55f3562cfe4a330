/*
 * Binds the fragment_device_boots_middle layout to its LinearLayout root, a ScrollView and a
 * CustomTextView. inflate builds the tree detached, optionally adds it to the parent, and passes
 * the root to bind. bind looks up R.id.line_all_empty, then R.id.tv_hishanji, and builds the
 * binding only when both are found. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class FragmentDeviceBootsMiddleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CustomTextView hishanjiText;

    public FragmentDeviceBootsMiddleBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView, @NonNull CustomTextView hishanjiText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.hishanjiText = hishanjiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceBootsMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBootsMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the addView below controls attachment; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_device_boots_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBootsMiddleBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.line_all_empty;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only after the ScrollView was found, so a layout missing both children
            // reports line_all_empty rather than tv_hishanji.
            id = R.id.tv_hishanji;
            CustomTextView hishanjiText = ViewBindings.findChildViewById(rootView, id);
            if (hishanjiText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout matches getRoot's type; any other root class throws
            // ClassCastException.
            return new FragmentDeviceBootsMiddleBinding((LinearLayout) rootView, scrollView,
                    hishanjiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

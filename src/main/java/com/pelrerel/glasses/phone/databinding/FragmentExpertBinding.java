/*
 * Binds the fragment_expert layout: a LinearLayout root with an ImageView, an inner LinearLayout,
 * a ProgressBar and a RecyclerView. inflate creates the tree detached, adds it to the parent only
 * when asked, and calls bind. bind resolves the four children in field order and returns a binding
 * only when all are present. Otherwise it throws a NullPointerException with the first absent
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class FragmentExpertBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView addExpertIcon;

    @NonNull
    public final LinearLayout lineMain;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycleView;

    public FragmentExpertBinding(@NonNull LinearLayout rootView, @NonNull ImageView addExpertIcon, @NonNull LinearLayout lineMain, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.addExpertIcon = addExpertIcon;
        this.lineMain = lineMain;
        this.progressBar = progressBar;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the addView below decides attachment; attachToParent true
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_expert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpertBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Field names differ from the IDs they come from: addExpertIcon is iv_add_expert, lineMain
        // is line_mian, progressBar is messageProgress, and recycleView is recycleView.
        missingId: {
            id = R.id.iv_add_expert;
            ImageView addExpertIcon = ViewBindings.findChildViewById(rootView, id);
            if (addExpertIcon == null) {
                break missingId;
            }

            id = R.id.line_mian;
            LinearLayout lineMain = ViewBindings.findChildViewById(rootView, id);
            if (lineMain == null) {
                break missingId;
            }

            // If messageProgress is absent, id still holds R.id.messageProgress when the break
            // runs, so the error names that resource and the RecyclerView lookup is never tried.
            id = R.id.messageProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout matches getRoot; a root of a different class throws
            // ClassCastException.
            return new FragmentExpertBinding((LinearLayout) rootView, addExpertIcon, lineMain,
                    progressBar, recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the fragment_content_media_local layout to typed final fields, so callers
 * reach them without repeated lookups. inflate builds the view tree detached, optionally adds it
 * to the given parent, and hands the root to bind. bind resolves the four required children by ID
 * and constructs the binding. Any absent child stops construction with a NullPointerException, so
 * a binding returned by bind or inflate holds four non-null children.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrerel.glasses.phone.R;

public final class FragmentContentMediaLocalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lineAllEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout tabMode;

    public FragmentContentMediaLocalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lineAllEmpty, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout tabMode) {
        this.rootView = rootView;
        this.lineAllEmpty = lineAllEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabMode = tabMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentMediaLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view; the view is added separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_content_media_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentMediaLocalBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to the ID that failed; for example, if srl_local is absent, id holds R.id.srl_local
        // when the break runs, and the message names that resource.
        missingId: {
            id = R.id.line_all_empty_local;
            LinearLayout lineAllEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lineAllEmpty == null) {
                break missingId;
            }

            id = R.id.rv_local;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.srl_local;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tabMode_0;
            LinearLayout tabMode = ViewBindings.findChildViewById(rootView, id);
            if (tabMode == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentContentMediaLocalBinding((ConstraintLayout) rootView, lineAllEmpty,
                    recyclerView, refreshLayout, tabMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

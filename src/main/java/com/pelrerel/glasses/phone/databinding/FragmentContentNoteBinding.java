/*
 * Binds the fragment_content_note layout's views to typed final fields. Its lookups use the same
 * four IDs as the local-media binding (line_all_empty_local, rv_local, srl_local, tabMode_0), so
 * the note layout must define children under those IDs. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates detached, optionally adds the root to
 * the parent, and passes it to bind, which throws a NullPointerException naming the first absent
 * ID.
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

public final class FragmentContentNoteBinding implements ViewBinding {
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

    public FragmentContentNoteBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lineAllEmpty, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout tabMode) {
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
    public static FragmentContentNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false means the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_content_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentNoteBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Checks run in field order, so only the earliest absent child is reported; for example,
        // if both rv_local and tabMode_0 are absent, the message names rv_local.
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

            // The root is cast to ConstraintLayout, matching getRoot's return type; a root of
            // another class fails with ClassCastException.
            return new FragmentContentNoteBinding((ConstraintLayout) rootView, lineAllEmpty,
                    recyclerView, refreshLayout, tabMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

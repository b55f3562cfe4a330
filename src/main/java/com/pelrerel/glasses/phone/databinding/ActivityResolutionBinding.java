/*
 * Binds a layout whose only looked-up child is a RecyclerView with id recycleView; the root
 * LinearLayout is kept as both rootLayout and rootContainer. inflate creates the tree unattached,
 * then bind checks that one child and throws a NullPointerException naming it if it is absent.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityResolutionBinding implements ViewBinding {
@NonNull
public final LinearLayout rootLayout;
@NonNull
public final LinearLayout rootContainer;
@NonNull
public final RecyclerView recycleView;

public ActivityResolutionBinding(@NonNull LinearLayout rootView,
    @NonNull LinearLayout rootContainer, @NonNull RecyclerView recycleView) {
    this.rootLayout = rootView;
    this.rootContainer = rootContainer;
    this.recycleView = recycleView;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootLayout;
}

@NonNull
public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityResolutionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resolution, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityResolutionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        // The cast runs first, so a root that is not a LinearLayout fails with ClassCastException
        // before the lookup. The only break comes after id is assigned, so id is always set when
        // the exception code reads it.
        LinearLayout rootContainer = (LinearLayout) rootView;

        id = R.id.recycleView;
        RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
        if (recycleView == null) {
            break missingId;
        }

        // The same root is passed twice, so rootLayout and rootContainer refer to one object.
        return new ActivityResolutionBinding(rootContainer, rootContainer, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

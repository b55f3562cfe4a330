/*
 * Exposes the LinearLayout held in its public, writable root field as the ViewBinding root.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCodeNoRecBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

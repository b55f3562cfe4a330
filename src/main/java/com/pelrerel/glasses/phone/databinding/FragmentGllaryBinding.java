/*
 * Exposes a RelativeLayout root held in a public, non-final field; getRoot returns whatever that
 * field holds when called.
 */
package com.pelrerel.glasses.phone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGllaryBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}

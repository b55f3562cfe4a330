/*
 * Holds a ConstraintLayout root in a public, non-final field that any code can assign; getRoot
 * returns whatever the field currently holds.
 */
package com.pelrerel.glasses.phone.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentContentNoteLocalBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

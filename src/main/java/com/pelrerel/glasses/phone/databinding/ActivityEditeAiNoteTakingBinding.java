/*
 * Binds the views of the activity_edite_ai_note_taking layout: an EditText, an ImageView and the
 * root LinearLayout, which is exposed both as rootView and as llBackContainer. inflate builds the
 * layout and hands its root to bind. bind looks up the two children by id and throws, naming the
 * first one absent.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityEditeAiNoteTakingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editContent;

    @NonNull
    public final ImageView ivClear;

    /**
     * Same object as rootView. bind fills it from the root cast, not from an id lookup.
     */
    @NonNull
    public final LinearLayout llBackContainer;

    public ActivityEditeAiNoteTakingBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editContent, @NonNull ImageView ivClear,
            @NonNull LinearLayout llBackContainer) {
        this.rootView = rootView;
        this.editContent = editContent;
        this.ivClear = ivClear;
        this.llBackContainer = llBackContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditeAiNoteTakingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditeAiNoteTakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. The addView below does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edite_ai_note_taking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditeAiNoteTakingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // edit_content is checked before iv_clear, so when both are absent the message names
            // edit_content.
            id = R.id.edit_content;
            EditText editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException
            // instead of the missing-view exception.
            LinearLayout llBackContainer = (LinearLayout) rootView;

            return new ActivityEditeAiNoteTakingBinding((LinearLayout) rootView, editContent,
                    ivClear, llBackContainer);
        }
        // Reached only after a break. Example: with edit_content found and iv_clear absent,
        // getResourceName turns R.id.iv_clear into a name of the form package:id/iv_clear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

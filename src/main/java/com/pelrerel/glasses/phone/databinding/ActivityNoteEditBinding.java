/*
 * Binds the activity_note_edit layout: one required EditText, edit_content, under a LinearLayout
 * root that is also exposed as rootLayout. Both inflate overloads end in bind, which finds
 * edit_content, casts the root and returns the binding. If edit_content is absent, bind throws a
 * NullPointerException naming it instead.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityNoteEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  /**
   * Alias of rootView, set by a cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityNoteEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteEditBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing edit_content is reported before a root of the
      // wrong type would throw ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityNoteEditBinding((LinearLayout) rootView, editContent, rootLayout);
    }
    // Only edit_content can be missing, so the message always ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

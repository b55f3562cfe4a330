/*
 * Binds the item_elf_chat_sender layout, which has only a chat text and a creation time under a
 * ConstraintLayout root. inflate builds the tree, and bind looks up the two views, throwing a
 * NullPointerException with the first missing id's name.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class ItemElfChatSenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvChatText;

  @NonNull
  public final CustomTextView tvCreateTime;

  public ItemElfChatSenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvChatText, @NonNull CustomTextView tvCreateTime) {
    this.rootView = rootView;
    this.tvChatText = tvChatText;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElfChatSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_elf_chat_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElfChatSenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tv_chat_text is checked before tv_create_time, so if both are absent the message names
    // tv_chat_text.
    missingId: {
      id = R.id.tv_chat_text;
      CustomTextView tvChatText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatText == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      CustomTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // Casts the root without a check; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemElfChatSenderBinding((ConstraintLayout) rootView, tvChatText, tvCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_cloud_elf layout: a ConstraintLayout root plus seven required children, among
 * them a CardView, an EditText, a RecyclerView and two CustomTextViews. inflate creates the tree
 * and hands its root to bind. bind resolves each id in order and calls the constructor only when
 * all seven views exist. The first missing id ends the lookups and is reported by resource name in
 * a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;

public final class FragmentCloudElfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvChat;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lineAllEmpty;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final CustomTextView tvChatText;

  @NonNull
  public final CustomTextView tvCreateTime;

  /**
   * Assigns each argument to its field without checks; bind is the path that verifies all eight
   * views are present.
   */
  public FragmentCloudElfBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvChat,
      @NonNull EditText etChat, @NonNull ImageView ivAvatar, @NonNull LinearLayout lineAllEmpty,
      @NonNull RecyclerView rvChat, @NonNull CustomTextView tvChatText,
      @NonNull CustomTextView tvCreateTime) {
    this.rootView = rootView;
    this.cvChat = cvChat;
    this.etChat = etChat;
    this.ivAvatar = ivAvatar;
    this.lineAllEmpty = lineAllEmpty;
    this.rvChat = rvChat;
    this.tvChatText = tvChatText;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that LayoutInflater returns the layout root itself, then attaches that
   * root by hand; with attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static FragmentCloudElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_elf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudElfBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for which id is reported: with both et_chat and rv_chat absent, the
      // break happens at et_chat, so only that name appears in the message.
      id = R.id.cv_chat;
      CardView cvChat = ViewBindings.findChildViewById(rootView, id);
      if (cvChat == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line_all_empty;
      LinearLayout lineAllEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lineAllEmpty == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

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

      // The unchecked cast requires the layout root to be a ConstraintLayout; any other root
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentCloudElfBinding((ConstraintLayout) rootView, cvChat, etChat, ivAvatar,
          lineAllEmpty, rvChat, tvChatText, tvCreateTime);
    }
    // Only reached through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

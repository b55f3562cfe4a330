/*
 * Binds the window_voice_language_translate layout to typed fields: a root LinearLayout and one
 * RecyclerView. inflate builds the view tree and passes its root to bind, which checks that the
 * list exists before the constructor stores both references.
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

public final class WindowVoiceLanguageTranslateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.recycle_lang; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleLang;

  public WindowVoiceLanguageTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleLang) {
    this.rootView = rootView;
    this.recycleLang = recycleLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it; attachToRoot
   * false keeps the returned view as the layout root.
   */
  @NonNull
  public static WindowVoiceLanguageTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_voice_language_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes a single lookup below rootView; a root that is not a LinearLayout fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static WindowVoiceLanguageTranslateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycle_lang;
      RecyclerView recycleLang = ViewBindings.findChildViewById(rootView, id);
      if (recycleLang == null) {
        break missingId;
      }

      return new WindowVoiceLanguageTranslateBinding((LinearLayout) rootView, recycleLang);
    }
    // Reached only when recycle_lang was not found, so id always names it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

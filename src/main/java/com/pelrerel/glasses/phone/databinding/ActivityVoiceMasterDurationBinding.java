/*
 * Wraps an inflated activity_voice_master_duration layout whose root must be a LinearLayout,
 * exposing that root twice along with one required RecyclerView. inflate leads to bind, which
 * casts the root first and then searches for recycle_ai_voice_duration, throwing a
 * NullPointerException naming it when absent.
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

public final class ActivityVoiceMasterDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind, so it needs no lookup and can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final RecyclerView recycleAiVoiceDuration;

  public ActivityVoiceMasterDurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull RecyclerView recycleAiVoiceDuration) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.recycleAiVoiceDuration = recycleAiVoiceDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceMasterDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceMasterDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_master_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceMasterDurationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException
      // before the RecyclerView is searched for.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.recycle_ai_voice_duration;
      RecyclerView recycleAiVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (recycleAiVoiceDuration == null) {
        break missingId;
      }

      return new ActivityVoiceMasterDurationBinding((LinearLayout) rootView, rootAlias,
          recycleAiVoiceDuration);
    }
    // Only recycle_ai_voice_duration can bring control here, as it is the sole ID the block breaks
    // on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_clock_in_h5 layout, a RelativeLayout root holding a ProgressBar, a plain View
 * under v_back and a WebView. inflate builds the tree from the layout resource and passes its root
 * to bind. bind finds the three children in that order and stores them with the root in final
 * fields. The first child that cannot be found stops the search and raises a NullPointerException
 * naming its id.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class ActivityClockInH5Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View backView;

  @NonNull
  public final WebView webView;

  public ActivityClockInH5Binding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View backView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.backView = backView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clock_in_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_back;
      // backView is typed only as View, so this field offers no widget-specific methods.
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // therefore raises ClassCastException rather than the missing-view message.
      return new ActivityClockInH5Binding((RelativeLayout) rootView, progressBar, backView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

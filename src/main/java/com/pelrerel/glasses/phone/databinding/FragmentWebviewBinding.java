/*
 * Binds the fragment_webview layout with the same two ids, progressBar and webview, as
 * FragmentShopBinding, and follows the same path. inflate hands the new tree to bind, which checks
 * both children in turn, casts the root to RelativeLayout and builds the binding. A missing child
 * ends in a NullPointerException carrying its resource name.
 */
package com.pelrerel.glasses.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrerel.glasses.phone.R;

public final class FragmentWebviewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ProgressBar progressBar;

  public final WebView webview;

  public FragmentWebviewBinding(RelativeLayout rootView,
      ProgressBar progressBar, WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, which runs before bind. Passing true with a null parent
    // therefore fails before any lookup.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebviewBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Checked first, so a layout lacking both children reports progressBar and never reaches
      // webview. Both must be found before the root is cast.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((RelativeLayout) rootView, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Hosts a single WebView that opens the URL given to newInstance and keeps all further navigation
 * inside itself. The URL travels through the fragment arguments and is read in onCreate, and
 * onCreateView builds the view and starts loading. The binding exists only from onCreateView to
 * onDestroyView, so the client callbacks check it before touching the progress bar. goBack lets
 * the host activity route the back key into page history.
 */
package com.pelrerel.glasses.phone.ui.common;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.FragmentWebviewBinding;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;

public class WebViewFragment extends Fragment {

    public String loadUrl;
    public FragmentWebviewBinding binding;

    /**
     * Storing the URL in the arguments bundle lets it be restored when the system recreates the
     * fragment.
     */
    public static WebViewFragment newInstance(String mUrl) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("loadUrl", mUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when page history consumed the back step; call it only while the view exists,
     * since binding is null after onDestroyView.
     */
    public boolean goBack() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            loadUrl = getArguments().getString("loadUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        WebSettings webSettings = binding.webview.getSettings();
        // JavaScript and DOM storage are on for the loaded pages, while HTTP subresources on an
        // HTTPS page are blocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads every link in this same WebView and returns true, so no external browser
                // opens.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback can fire for subresources as well as the main page, so a failed
                // image or script also hides the bar.
                super.onReceivedError(view, request, error);
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load; if the view is already gone nothing
                // else happens, otherwise the user sees a dialog with the primary error code and a
                // retry option.
                if (binding == null) {
                    handler.cancel();
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // Never proceed on certificate errors; let the user retry instead
                handler.cancel();
                CommonDialog dialog =
                        new CommonDialog.Builder(getActivity())
                                .setTitle(getString(R.string.ssl_error_title))
                                .setContent(String.format(getString(R.string.ssl_error_message), error.getPrimaryError()))
                                .setOkText(getString(R.string.ssl_error_retry))
                                .setCancelText(getString(R.string.cancle))
                                .setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (binding != null && binding.progressBar != null) {
                                            // Retry shows the bar and reloads, which passes
                                            // through this same certificate check again.
                                            binding.progressBar.setVisibility(View.VISIBLE);
                                            binding.webview.reload();
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(false)
                                .build();
                dialog.show();
            }
        });

        binding.webview.loadUrl(loadUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view, so WebView callbacks that arrive later leave the
        // UI alone.
        binding = null;
    }
}

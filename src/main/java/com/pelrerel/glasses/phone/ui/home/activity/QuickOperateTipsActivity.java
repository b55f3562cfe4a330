/*
 * Shows a help page from NetServiceConfiguration.getH5Command() in a WebView with a progress bar.
 * setupWebView sets the action bar, enables JavaScript and DOM storage, refuses mixed content and
 * installs a client that hides the progress bar when loading ends or fails. Every link tap is
 * loaded in the same WebView. A certificate error cancels the load and shows a dialog whose
 * confirm button reloads the page.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityQuickOperateTipsBinding;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;

public class QuickOperateTipsActivity extends BaseActivity implements View.OnClickListener {
    public ActivityQuickOperateTipsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickOperateTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWebView();
    }

    private void setupWebView() {
        setActionBarBack(R.string.led_btn_tips);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden on finish and on error alike, so a failed load does not leave the
                // progress bar spinning.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                binding.progressBar.setVisibility(View.GONE);
                // Cancelling refuses the page over the failing connection; the dialog's retry
                // reloads, which runs the same certificate check again.
                handler.cancel();
                // 显示错误弹窗
                new CommonDialog.Builder(QuickOperateTipsActivity.this)
                        .setTitle(getString(R.string.ssl_error_title))
                        .setContent(String.format(getString(R.string.ssl_error_message), error.getPrimaryError()))
                        .setOkText(getString(R.string.ssl_error_retry))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(v -> {
                            // 重试加载：显示进度条并重新加载
                            binding.progressBar.setVisibility(View.VISIBLE);
                            binding.webView.reload();
                        })
                        .setCancelable(true) // 允许返回键取消
                        .setCanceledOnTouchOutside(false) // 禁止外部点击取消
                        .build()
                        .show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true after loading manually keeps every link inside this WebView. The
                // progress bar is not shown again here, so later navigations load without it.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        binding.webView.loadUrl(NetServiceConfiguration.getH5Command());
    }

    @Override
    public void onClick(View v) {
    }
}

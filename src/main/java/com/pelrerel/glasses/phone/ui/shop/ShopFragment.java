/*
 * Fragment form of the shop page, with the same WebView setup and client as ShopActivity. The
 * differences are that mixed content runs in compatibility mode and the binding is cleared in
 * onDestroyView. WebView callbacks and the dialog's button can fire after the view is gone, so
 * each one checks binding for null before touching views. This fragment does not handle the back
 * key.
 */
package com.pelrerel.glasses.phone.ui.shop;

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
import com.pelrerel.glasses.phone.databinding.FragmentShopBinding;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;

public class ShopFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentShopBinding binding;

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Webiew 的配置
        WebSettings webSettings = binding.webview.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some insecure content, such as images, while
        // blocking other kinds, such as scripts.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A resource error can arrive after the view has been destroyed.
                if (binding == null) return;
                // 关闭加载进度条
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                if (binding == null) {
                    // The handler is still cancelled when the view is gone, so the pending request
                    // gets an answer instead of waiting.
                    sslErrorHandler.cancel();
                    return;
                }
                // 关闭加载进度条
                binding.progressBar.setVisibility(View.GONE);
                sslErrorHandler.cancel(); // 终止加载

                // 显示SSL错误对话框
                new CommonDialog.Builder(getActivity())
                        .setTitle(getString(R.string.ssl_error_title))
                        .setContent(String.format(getString(R.string.ssl_error_message), sslError.getPrimaryError()))
                        .setOkText(getString(R.string.ssl_error_retry))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog can outlive the view, so a tap after onDestroyView
                                // does nothing.
                                if (binding == null) return;
                                binding.progressBar.setVisibility(View.VISIBLE);
                                binding.webview.reload();
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build().show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 拦截所有URL跳转
                view.loadUrl(request.getUrl().toString());
                // Loading the URL here and returning true keeps every link inside this WebView.
                return true;  // 返回true表示不继续默认处理
            }
        });
        // Loading starts in each onCreateView, so a recreated view fetches the page again from the
        // start.
        binding.webview.loadUrl(NetServiceConfiguration.getShopUrl());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references. The WebView callbacks above check for this null so they stop
        // touching views.
        binding = null;
    }

}

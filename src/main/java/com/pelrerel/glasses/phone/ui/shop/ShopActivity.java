/*
 * Activity that shows the shop page from NetServiceConfiguration in a WebView. The back key first
 * walks back through the WebView's history and closes the activity only when no history is left.
 * The WebViewClient hides the progress bar when loading ends, fails or hits a certificate error.
 * On a certificate error it cancels the load and shows a dialog whose confirm button reloads the
 * page. Every link is loaded inside the same WebView.
 */
package com.pelrerel.glasses.phone.ui.shop;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityShopBinding;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.NLog;

public class ShopActivity extends BaseActivity {

    public ActivityShopBinding binding;

    /**
     * Returns true when it went back in the page history, and false when it finished the activity
     * instead.
     */
    public boolean goBackOrFinish() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 手动处理返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed", "handleOnBackPressed");
                goBackOrFinish();
            }
        });

        // Webiew 的配置
        WebSettings webSettings = binding.webview.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Lets the page use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // A page loaded over HTTPS may not load any HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Also reached when a subresource fails, not only the main page, so the bar can
                // hide before the page is done.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // 关闭加载进度条
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 关闭加载进度条
                binding.progressBar.setVisibility(View.GONE);
                // Cancelling rejects the certificate, so the page does not load. The dialog then
                // lets the user try again.
                sslErrorHandler.cancel(); // 终止加载

                // 显示SSL错误对话框
                new CommonDialog.Builder(ShopActivity.this)
                        .setTitle(ShopActivity.this.getString(R.string.ssl_error_title))
                        .setContent(String.format(ShopActivity.this.getString(R.string.ssl_error_message), sslError.getPrimaryError()))
                        .setOkText(ShopActivity.this.getString(R.string.ssl_error_retry))
                        .setCancelText(ShopActivity.this.getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.progressBar.setVisibility(View.VISIBLE);
                                // The reload goes through this callback again if the certificate
                                // problem remains, which shows the dialog once more.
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
                // The URL is loaded here by hand and true is returned, which keeps every
                // navigation inside this WebView instead of passing it to the system.
                return true;  // 返回true表示不继续默认处理
            }
        });

        binding.webview.loadUrl(NetServiceConfiguration.getShopUrl());

    }
}

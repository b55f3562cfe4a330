/*
 * Hosts a web page, loaded from NetServiceConfiguration.getClockInUrl() inside a WebView, and
 * turns some of its navigations into native actions. initWebView configures the view and installs
 * a client whose URL hook sends links accepted by isAppLink to routeUrl instead of loading them.
 * routeUrl reads the jump_to_others query parameter with parseQuery and then does one of four
 * things: it closes the screen, hands off to handleResultCode, starts a download through
 * savePhoto, or opens an external link. A finished download flows through onSaveSuccess to an
 * external app launch. Both the back gesture and the on-screen back view go through
 * goBackOrFinish, so page history is used up before the activity closes.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import app.media.MediaRepository;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityClockInH5Binding;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import rx.schedulers.Schedulers;

/**
 * dakaActivity
 */

public class ClockInH5Activity extends BaseActivity implements View.OnClickListener {
    public ActivityClockInH5Binding binding;
    /**
     * Shared by every savePhoto call; its downloadXhsImage result is an Rx stream whose completion
     * triggers onSaveSuccess.
     */
    public final MediaRepository photoSaver = new MediaRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClockInH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered with this activity as lifecycle owner and enabled from the start, so each
        // back press is routed to goBackOrFinish rather than finishing directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed", "handleOnBackPressed");
                goBackOrFinish();
            }
        });
        initWebView();
    }

    private void initWebView() {

        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are turned on for the page, and mixed content is refused, so
        // http subresources on an https page are not loaded.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden here and in the two error callbacks; only the SSL
                // retry button shows it again.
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
                // cancel() stops the load instead of proceeding over the failing connection; a
                // retry from the dialog reloads and lands back here if the certificate problem
                // persists.
                handler.cancel();
                // 显示错误弹窗
                new CommonDialog.Builder(ClockInH5Activity.this)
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
                // App links short-circuit through the String overload; every other URL is loaded
                // manually in this same WebView and true is returned, so navigation stays inside
                // the view.
                if (shouldOverrideUrlLoading(view, request.getUrl().toString())) return true;
                view.loadUrl(request.getUrl().toString());
                binding.progressBar.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The platform calls this String overload directly on older API levels, so keeping
                // the app-link check here serves both callback paths.
                if (isAppLink(url)) {
                    routeUrl(url);
                    return true;
                }
                return false;
            }
        });

        binding.webView.loadUrl(NetServiceConfiguration.getClockInUrl());
    }

    /**
     * Matches only on the host, case-insensitively: the exact configured host or any subdomain of
     * it qualifies, while null input or a URL with no host returns false.
     */
    private static boolean isAppLink(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("applink.example") || host.endsWith(".applink.example");
    }

    public final void routeUrl(String url) {
        try {
            URL parsedUrl = new URL(url);
            Map<String, String> paramMap = parseQuery(parsedUrl.getQuery());

            String jumpToOthers = paramMap.get("jump_to_others");
            // A missing jump_to_others throws NullPointerException, which the catch below turns
            // into the "url error" toast; a value matching no case does nothing.
            Objects.requireNonNull(jumpToOthers);
            switch (jumpToOthers) {
                case "pelrerel":
                    String message = paramMap.get("message");
                    // Only message=token_invalid hands off to handleResultCode with code 40002 and
                    // the login-timeout text; any other or absent message just closes this screen.
                    if ("token_invalid".equals(message)) {
                        handleResultCode(40002, getString(R.string.login_time_out));
                    } else {
                        finish();
                    }
                    break;
                case "xhs":
                    // Passes the whole URL, not the parameter, because savePhoto parses it again
                    // to pull out save_photo.
                    savePhoto(url);
                    break;
                case "weixin":
                    // If no activity can handle this view intent, startActivity throws and the
                    // catch below shows the url error toast.
                    Intent intent = new Intent (Intent.ACTION_VIEW,Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // Catches MalformedURLException from new URL, decoding errors from parseQuery and the
            // null check above alike.
            showShortToast("url error");
        }
    }

    public final void openXiaohongshu() {
        Uri webpage = Uri.parse("xhsdiscover://post");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (Exception e) {
            // Posted through MainHandler because this method is reached from onSaveSuccess, which
            // runs on the Rx io thread.
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ClockInH5Activity.this, R.string.not_xiaohongshu, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Splits on '&', then on the first '=' of each pair, and URL-decodes both sides as UTF-8, so
     * '+' becomes a space. Example: "a=1&b&c=x%3Dy&a=2" gives {a=2, b="", c="x=y"}. A key without
     * '=' maps to an empty string, and a repeated key keeps its last value. Null or empty input
     * returns an empty map, never null. Bad percent escapes make URLDecoder throw, and callers
     * catch that as Exception.
     */
    public static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> queryPairs = new HashMap<>();
        if (query == null || query.isEmpty()) return queryPairs;

        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx < 0) { queryPairs.put(URLDecoder.decode(pair, StandardCharsets.UTF_8.toString()), ""); continue; }
            queryPairs.put(URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8.toString()),
                    URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8.toString()));
        }
        return queryPairs;
    }

    public final void savePhoto(final String url) {
        try {
            URL parsedUrl = new URL(url);
            Map<String, String> paramMap = parseQuery(parsedUrl.getQuery());
            // The value has already been decoded by parseQuery; if the parameter is absent,
            // nothing happens and the user gets no feedback.
            String encodedValue = paramMap.get("save_photo");
            if (encodedValue != null) {
                String decodedValue = encodedValue;
                System.out.println("save_photo value: " + decodedValue);

                // 转换URL，确保使用HTTPS协议
                String secureUrl = decodedValue;
                if (decodedValue != null && decodedValue.startsWith("http:")) {
                    secureUrl = decodedValue.replaceFirst("http:", "https:");
                }
                // Callbacks run on the io scheduler. Each emitted item only logs, an error only
                // logs without telling the user, and completion calls onSaveSuccess.
                photoSaver.downloadXhsImage(secureUrl, this).observeOn(Schedulers.io()).subscribe(success -> {
                    NLog.d("save_photo1", "下载开始");
                }, throwable -> {
                    NLog.d("save_photo2", "下载失败");
                }, () -> {
                    onSaveSuccess();
                });
            }
        } catch (Exception e) {
            // URL or query parsing failures are only logged; nothing is shown to the user.
            NLog.d("save_photo4", "下载失败");

        }
    }

    public final void onSaveSuccess() {
        NLog.d("save_photo3", "下载成功");
        // The toast is posted to the main thread, then the external launch runs and posts its own
        // failure toast if the launch fails.
        MainHandler.get().post(() -> showShortToast("图片保存到手机相册"));
        openXiaohongshu();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 优先处理WebView的返回
     */
    public boolean goBackOrFinish() {
        // Returns true when it stepped back in page history and false after calling finish(), so
        // the back gesture and the back view share one rule.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            finish();
            return false;
        }
    }

}

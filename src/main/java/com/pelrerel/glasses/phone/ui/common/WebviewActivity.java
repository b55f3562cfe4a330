/*
 * Shows a titled web page by reading the title and loadUrl extras from its launching intent and
 * placing a WebViewFragment for that URL in the container. Back presses go to the fragment's page
 * history first, and the activity finishes only when there is nothing left to go back to.
 */
package com.pelrerel.glasses.phone.ui.common;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityWebviewBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.NLog;

public class WebviewActivity extends BaseActivity {
    public ActivityWebviewBinding binding;
    public WebViewFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is registered before initContent, but fragment is assigned in the same onCreate, so
        // it is set before any back press arrives.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed", "handleOnBackPressed");
                if (!fragment.goBack()) {
                    finish();
                }
            }
        });

        initContent();
    }

    private void initContent() {
        final String title = getIntent().getStringExtra("title");
        final String loadUrl = getIntent().getStringExtra("loadUrl");
        setActionBarTitle(title);
        fragment = WebViewFragment.newInstance(loadUrl);
        // replace puts a new fragment in the container on every onCreate, including after
        // recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}

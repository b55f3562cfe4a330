/*
 * Shows the live transcript from the shared VoiceMessageRequester. At start it shows any text
 * already streamed, then observes loading state, text and timestamp. Each text update is a full
 * snapshot that appendText compares with what is shown, adding only the new tail. Scroll events
 * are debounced into scrollChecker, which decides whether new text follows the bottom and whether
 * the jump button shows.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterTempBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import app.language.VoiceMessageRequester;

public class VoiceMasterTempActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = VoiceMasterTempActivity.class.getSimpleName();

    public ActivityVoiceMasterTempBinding binding;

    /**
     * Set at construction, then moved only when scrollChecker finds the view away from the bottom.
     */
    public long lastTextTime = System.currentTimeMillis();
    public StringBuilder fullText = new StringBuilder();
    public boolean autoScroll = true;
    /**
     * Held in seconds, because every display multiplies it by 1000.
     */
    public long timestamp = 0;

    public final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // 0 means the view is at the bottom: a content bottom of 1500, viewport height of 800
            // and scrollY of 700 give 0, while scrollY 500 gives 200, which counts as away.
            int maxScrollY = (binding.tvTempMessageContent.getBottom() -
                    (binding.scrollTempMessage.getHeight() + binding.scrollTempMessage.getScrollY()));
            if (maxScrollY == 0) {
                autoScroll = true;
                binding.ivFloatButton.setVisibility(View.GONE);
            } else {
                autoScroll = false;
                lastTextTime = System.currentTimeMillis();
                binding.ivFloatButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceMasterTempBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            this.timestamp = intent.getLongExtra("timestamp",0);
        }

        initViews();
        initVoiceState();
    }

    @Override
    public void onResume() {
        super.onResume();
        NLog.d(TAG," onResume getVoiceTemporaryMessage.");
        // Loading is shown again on resume if streaming continues, after onPause stopped the
        // animation.
        VoiceMessageRequester.getInstance().resumeRequest();
        if (VoiceMessageRequester.getInstance().isStreaming()) {
            showLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    private void initVoiceState() {
        if (VoiceMessageRequester.getInstance().isStreaming()) {
            showLoading();
            String currentText = VoiceMessageRequester.getInstance().getCurrentText();
            // The snapshot is shown before the observers are attached, so text already streamed
            // appears at once.
            if (!TextUtils.isEmpty(currentText)) {
                setFullText(currentText);
            }
        } else {
            hideLoading();
        }

        VoiceMessageRequester.getInstance().getLoadingLiveData()
                .observe(this, this::onRequestingChanged);

        VoiceMessageRequester.getInstance().getTextLiveData()
                .observe(this, this::onTextReceived);

        VoiceMessageRequester.getInstance().getTimestampLiveData()
                .observe(this, this::onTimestampChanged);
    }

    private void initViews() {
        binding.tvAudioName.setText(TimeUtil.getPreviewTime(this, this.timestamp * 1000));
        binding.tvAudioLocation.setText(DeviceStatusManager.getInstance().getDeviceStatus().getLocation());

        binding.actionBarBack.setOnClickListener(this);
        binding.ivFloatButton.setOnClickListener(this);
        binding.ivFloatButton.setVisibility(View.GONE);

        binding.scrollTempMessage.getViewTreeObserver()
                .addOnScrollChangedListener(this::scheduleScrollCheck);
    }

    /**
     * Each scroll event cancels the pending check and posts a new one, so the check runs once, 100
     * ms after scrolling stops.
     */
    private void scheduleScrollCheck() {
        MainHandler.get().removeCallbacks(scrollChecker);
        MainHandler.get().postDelayed(scrollChecker, 100);
    }

    public static void start(Context context, long timestamp)
    {
        Intent intent = new Intent();
        intent.putExtra("timestamp",timestamp);
        intent.setClass(context, VoiceMasterTempActivity.class);
        context.startActivity(intent);
    }

    public final void scrollToBottomNow() {
        binding.scrollTempMessage.fullScroll(View.FOCUS_DOWN);
    }

    public final void scrollToBottom() {
        Log.d(TAG," scrollToBottom");
        // Posted so fullScroll runs after the view has laid out the newly added text.
        binding.scrollTempMessage.post(this::scrollToBottomNow);
    }

    public final void onRequestingChanged(Boolean requesting) {
        NLog.d(TAG, " getVoiceRequestingLiveData isRequesting:" + requesting);
        // Loading is hidden only when neither a request nor a stream is active.
        if (!requesting && !VoiceMessageRequester.getInstance().isStreaming()) {
            hideLoading();
        } else {
            showLoading();
        }
    }

    public final void onTextReceived(String text) {

        if (!TextUtils.isEmpty(text)) {
            // Empty updates are ignored and leave the shown text unchanged.
            appendText(StringUtil.replaceTimeSpace(text));
        }
    }

    public final void onTimestampChanged(Long time) {
        this.timestamp = time;

        binding.tvAudioName.setText(TimeUtil.getPreviewTime(this, this.timestamp * 1000));
    }


    public void showLoading() {
        binding.tvTempMessageContent.startAnimation();
    }

    public void hideLoading() {
        binding.tvTempMessageContent.stopAnimation();
    }

    public void appendText(String text) {
        if (text == null) return;

        // Trailing periods are removed before the comparison, so the check still matches when a
        // snapshot ends in dots.
        String oldText = fullText.toString().replaceAll("\\.+$", "");
        // A snapshot that does not continue the shown text replaces it entirely.
        if (!TextUtils.isEmpty(oldText) && !text.startsWith(oldText)) {
            fullText = new StringBuilder(text);
            binding.tvTempMessageContent.setStaticText(text);
        } else {
            // Only the new tail is added: shown "Hi" and incoming "Hi there" give a delta of "
            // there".
            String delta = text.substring(oldText.length());
            fullText.append(delta);
            binding.tvTempMessageContent.appendText(delta);
        }

        long now = System.currentTimeMillis();
        long delta = now - lastTextTime;

        // 只有开启自动滚动，或距上次离开底部超过10秒时才滚动
        if (autoScroll || delta >= 10000) {
            scrollToBottom();
            autoScroll = true;
            binding.ivFloatButton.setVisibility(View.GONE);
        }
    }

    public void setFullText(String text) {
        if (text == null) return;

            fullText = new StringBuilder();
            fullText.append(text);

            // Appends rather than replaces; in this file it runs once from initVoiceState, before
            // any text has arrived.
            binding.tvTempMessageContent.appendText(fullText.toString());

            if (autoScroll) scrollToBottom();
    }

    @Override
    public void onClick(View v) {
        if(v == binding.actionBarBack) {
            NLog.d(TAG," back.");
            this.finish();
        } else if(v == binding.ivFloatButton) {
            // The button is hidden again by scrollChecker once the view reaches the bottom.
            this.scrollToBottom();
        }
    }
}

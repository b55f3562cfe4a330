/*
 * Home-screen card showing the two latest AI answers held by HomeViewModel and a voice-to-text
 * panel fed by VoiceMessageRequester.getInstance(). The constructor only inflates views and wires
 * clicks. bind must follow: it stores the view model, observes its AI messages (onResponse, then
 * refreshViews) and observes the requester's loading, text and timestamp LiveData. Those callbacks
 * share isSpeaking, hasAnswered and voiceMasterShowing. setVoiceMasterVisible and refreshViews
 * together decide whether the panel, the second answer row or the empty hint shows. A layout
 * listener trims each shown answer to its last three lines.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import app.expert.ExpertIcons;

import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ViewAiandnoteBinding;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.ai.activity.AiActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterTempActivity;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import io.noties.markwon.Markwon;

import app.language.VoiceMessageRequester;

/**
 * 首页AI和笔记页面
 */

public class AiAndNoteView extends LinearLayout {

    public static final String TAG = "AiAndNoteView";

    /**
     * Inflated and attached in initViews from the constructor, so it is set before any other
     * method runs.
     */
    public ViewAiandnoteBinding binding;

    /**
     * Null until bind. refreshViews, onResponse and onVoiceMasterListClick all dereference it, so
     * they rely on bind having run.
     */
    public HomeViewModel viewModel;

    /**
     * Built on the first refreshViews call and reused for every later markdown render.
     */
    public Markwon markwon;

    /**
     * Assigned in observeVoiceMaster during bind. pauseVoiceMaster and resumeVoiceMaster use it
     * without a check, while onDeviceStatus skips its work when it is still null.
     */
    public VoiceMessageRequester voiceMasterModel;

    /**
     * Set true by the first non-empty answer text and never cleared in this class. Once true,
     * neither the end of loading nor an empty non-streaming text hides the panel.
     */
    public boolean hasAnswered = false;
    /**
     * Mirrors the requester's loading state. It picks the page the panel opens on tap and keeps
     * onResponse from hiding the panel during a request.
     */
    public boolean isSpeaking;
    /**
     * Last timestamp published by the requester, 0 until one arrives; passed to the temporary
     * voice page.
     */
    public long voiceMasterId = 0;
    /**
     * Last visibility applied through setVoiceMasterVisible, which acts only when the requested
     * value differs; refreshViews resets it from the panel's real visibility.
     */
    public boolean voiceMasterShowing;

    // 内容超过三行时只保留最后三行
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            NLog.d(TAG, "onGlobalLayout");
            if (binding.lineAiOne.getVisibility() == VISIBLE) {
                Layout layout = binding.tvAiCountOne.getLayout();
                if (layout != null) {
                    int lineCount = binding.tvAiCountOne.getLineCount();
                    if (lineCount > 3) {
                        int start = layout.getLineStart(lineCount - 3);
                        int end = layout.getLineEnd(lineCount - 1);
                        // toString drops the markdown spans, so the trimmed answer shows as plain
                        // characters.
                        String content = binding.tvAiCountOne.getText().subSequence(start, end).toString();
                        binding.tvAiCountOne.setText(content);
                    }
                    // Unregistering stops the trim from repeating on later layouts until
                    // refreshViews adds the listener again.
                    binding.tvAiCountOne.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
            if (binding.lineAiTwo.getVisibility() == VISIBLE) {
                Layout layout = binding.tvAiCountTwo.getLayout();
                if (layout != null) {
                    int lineCount = binding.tvAiCountTwo.getLineCount();
                    if (lineCount > 3) {
                        int start = layout.getLineStart(lineCount - 3);
                        int end = layout.getLineEnd(lineCount - 1);
                        String content = binding.tvAiCountTwo.getText().subSequence(start, end).toString();
                        binding.tvAiCountTwo.setText(content);
                    }
                    binding.tvAiCountTwo.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        }
    };

    /**
     * Must run after construction and before any pause, resume, refresh or click path that needs
     * viewModel or voiceMasterModel. deviceHandler is captured so each AI response can reschedule
     * message 4 on it.
     */
    public void bind(HomeViewModel viewModel, LifecycleOwner lifecycleOwner, Handler deviceHandler) {
        this.viewModel = viewModel;
        viewModel.aiMessageLiveData.observe(lifecycleOwner, response -> onResponse(deviceHandler, response));
        observeVoiceMaster(lifecycleOwner);
    }

    public void pauseVoiceMaster() {
        NLog.d(TAG, " pauseRequestVoiceMaster.");
        voiceMasterModel.pauseRequest();
    }

    public void resumeVoiceMaster() {
        NLog.d(TAG, " resumeRequestVoiceMaster.");
        // 流式回调进行中时显示当前文字, 否则结束流式显示
        if (voiceMasterModel.isStreaming()) {
            String answer = VoiceMessageRequester.getInstance().getCurrentText();
            if (!TextUtils.isEmpty(answer)) {
                binding.rolTvVoiceMasterTemp.setTextIncremental(answer);
            }
        } else {
            binding.rolTvVoiceMasterTemp.stopAll();
        }
        voiceMasterModel.resumeRequest();
    }

    /**
     * Layout-inflation constructor that only builds views and click handlers; nothing is observed
     * until bind.
     */
    public AiAndNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With attachToRoot true, the inflated children sit directly inside this LinearLayout.
        binding = ViewAiandnoteBinding.inflate(LayoutInflater.from(context), this, true);
        binding.lineMore.setOnClickListener(this::onAiTitleClick);
        binding.tvAiCountTwo.setOnClickListener(this::onAiSubtitleClick);
        binding.tvAiCountOne.setOnClickListener(this::onNoteContentClick);
        // Lets the second answer scroll within its own bounds while it still opens the list page
        // on tap.
        binding.tvAiCountTwo.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.rlayVoiceMaster.setOnClickListener(v -> onVoiceMasterClick(context, v));
        binding.llVoiceMaster.setOnClickListener(v -> onVoiceMasterListClick(context, v));
        binding.lineExpertOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the Expert that refreshViews set for the first row, or null when no
                // expert matched, in which case a tap does nothing. The voice master id opens its
                // own page; any other expert opens AiActivity with the Expert as the expert extra.
                if (view.getTag() != null) {
                    Expert expert = (Expert) view.getTag();
                    if ("<voicemaster>".equals(expert.expert_id)) {
                        VoiceMasterActivity.startWithExpert(context, expert);
                    } else {
                        Intent intent = new Intent(getContext(), AiActivity.class);
                        intent.putExtra("expert", expert);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        // Same routing for the second row, reading the tag that refreshViews sets on
        // lineExpertTwo.
        binding.lineExpertTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    Expert expert = (Expert) view.getTag();
                    if ("<voicemaster>".equals(expert.expert_id)) {
                        VoiceMasterActivity.startWithExpert(context, expert);
                    } else {
                        Intent intent = new Intent(getContext(), AiActivity.class);
                        intent.putExtra("expert", expert);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Ties the three requester streams to the owner's lifecycle: loading goes to
     * onSpeakingChanged, text to onAnswerChanged, and timestamp to onVoiceIdChanged.
     */
    public final void observeVoiceMaster(LifecycleOwner lifecycleOwner) {
        voiceMasterModel = VoiceMessageRequester.getInstance();
        voiceMasterModel.getLoadingLiveData().observe(lifecycleOwner, this::onSpeakingChanged);
        voiceMasterModel.getTextLiveData().observe(lifecycleOwner, this::onAnswerChanged);
        voiceMasterModel.getTimestampLiveData().observe(lifecycleOwner,
                this::onVoiceIdChanged);
    }

    /**
     * The title, the second answer and the first answer all open AiAndNotActivity.
     */
    public final void onAiTitleClick(View v) {
        getContext().startActivity(new Intent(getContext(), AiAndNotActivity.class));
    }

    public final void onAiSubtitleClick(View v) {
        getContext().startActivity(new Intent(getContext(), AiAndNotActivity.class));
    }

    public final void onNoteContentClick(View v) {
        getContext().startActivity(new Intent(getContext(), AiAndNotActivity.class));
    }

    public final void onVoiceMasterClick(Context context, View v) {
        NLog.d(TAG, " jump to voice master page.");
        // 正在请求时跳转到语音转文字临时页面, 否则跳转到列表页面
        if (isSpeaking) {
            // voiceMasterId is the latest timestamp from onVoiceIdChanged, or 0 if none has
            // arrived.
            VoiceMasterTempActivity.start(context, voiceMasterId);
        } else {
            getContext().startActivity(new Intent(getContext(), AiAndNotActivity.class));
        }
    }

    public final void onVoiceMasterListClick(Context context, View v) {
        NLog.d(TAG, " jump to voice master list page.");
        // Reads viewModel, so this click relies on bind having run.
        VoiceMasterActivity.startWithExpert(context, viewModel.findExpert("<voicemaster>"));
    }

    // 当前是否正在请求接口
    public final void onSpeakingChanged(Boolean speaking) {
        isSpeaking = speaking;
        // If loading starts while text is already present, the panel stays as onAnswerChanged last
        // set it; only empty text forces the spinner-only panel.
        if (speaking) {
            if (TextUtils.isEmpty(voiceMasterModel.getCurrentText())) {
                // 强制显示 语音转文字框
                binding.rlayVoiceMaster.setVisibility(VISIBLE);
                binding.progressVoiceMaster.setVisibility(VISIBLE);
                // The panel is made visible first, so setVoiceMasterVisible(true) only has to hide
                // the empty hint and the second row.
                setVoiceMasterVisible(true);
                binding.rolTvVoiceMasterTemp.setVisibility(GONE);
            }
        } else {
            // When loading ends, the spinner and the rolling text stop. Without any answer the
            // panel hides, and setVoiceMasterVisible(false) redraws the AI rows.
            binding.progressVoiceMaster.setVisibility(GONE);
            binding.rolTvVoiceMasterTemp.stopAll();
            if (!hasAnswered) {
                // The panel is hidden before setVoiceMasterVisible(false) so that refreshViews
                // sees GONE and can show the second row or the empty hint.
                binding.rlayVoiceMaster.setVisibility(GONE);
                setVoiceMasterVisible(false);
            }
        }
    }

    // 语音转文字是否已经回复
    public final void onAnswerChanged(String text) {
        // Empty text while streaming means the answer has not started yet, so the spinner shows in
        // place of the text.
        if (TextUtils.isEmpty(text)) {
            if (voiceMasterModel.isStreaming()) {
                // 流式回调未结束
                binding.rlayVoiceMaster.setVisibility(VISIBLE);
                binding.progressVoiceMaster.setVisibility(VISIBLE);
                binding.rolTvVoiceMasterTemp.setVisibility(GONE);
                setVoiceMasterVisible(true);
            } else {
                binding.progressVoiceMaster.setVisibility(GONE);
                binding.rolTvVoiceMasterTemp.stopAll();
                if (hasAnswered) {
                    // 已有回复时继续显示语音转文字框
                    binding.rlayVoiceMaster.setVisibility(VISIBLE);
                    setVoiceMasterVisible(true);
                } else {
                    // As in onSpeakingChanged, GONE is set first so that refreshViews lays out the
                    // rows without the panel.
                    binding.rlayVoiceMaster.setVisibility(GONE);
                    setVoiceMasterVisible(false);
                    // 没有AI回答, 显示记录为空
                    if (binding.lineAiTwo.getVisibility() == GONE && binding.lineAiOne.getVisibility() == GONE) {
                        binding.lineEmpty.setVisibility(VISIBLE);
                    }
                }
            }
        } else {
            // 流式回调返回, 全量更新文字
            hasAnswered = true;
            binding.rlayVoiceMaster.setVisibility(VISIBLE);
            setVoiceMasterVisible(true);
            binding.progressVoiceMaster.setVisibility(GONE);
            binding.rolTvVoiceMasterTemp.setVisibility(VISIBLE);
            binding.rolTvVoiceMasterTemp.setTextIncremental(text);
        }
    }

    public final void onVoiceIdChanged(Long timestamp) {
        voiceMasterId = timestamp;
    }

    public void onDeviceStatus(DeviceStatusData deviceStatus) {
        // Quick request only when workState is exactly 1 and the device reports AI audio.
        // Skipped before bind.
        if (DeviceStatusManager.getInstance().workState == 1 && deviceStatus.isAiAudio() && voiceMasterModel != null) {
            voiceMasterModel.quickRequest();
        }
    }

    /**
     * Only transitions act; a call matching voiceMasterShowing returns at once. Hiding calls
     * refreshViews, which ends by reading the panel's visibility, so hiding while the panel is
     * still VISIBLE leaves the flag true.
     */
    public final void setVoiceMasterVisible(boolean visible) {
        if (voiceMasterShowing == visible) {
            return;
        }
        voiceMasterShowing = visible;
        NLog.d(TAG, " updateVoiceMaster isShow:" + visible);
        if (visible) {
            // 显示语音转文字区域后隐藏空记录提示
            binding.lineEmpty.setVisibility(GONE);
            // 隐藏次新的AI区域
            if (binding.lineAiTwo.getVisibility() == VISIBLE) {
                binding.lineAiTwo.setVisibility(GONE);
            }
        } else {
            // 语音转文字消失后, 刷新AI区域
            refreshViews();
        }
    }

    public final void onResponse(Handler deviceHandler, BaseResponse response) {
        NLog.d(TAG, "data:" + response.data);
        // Only code 1 changes the views; a response with any code still reschedules message 4.
        if (response.code == 1) {
            // 如果没有发起语音转文字请求, 隐藏语音转文字框
            if (!isSpeaking && binding.rlayVoiceMaster.getVisibility() == VISIBLE) {
                if (viewModel.lastMessage != null) {
                    binding.rlayVoiceMaster.setVisibility(GONE);
                }
            }
            refreshViews();
        }
        // Removing before posting keeps a single pending message 4, which fires 30000 ms after the
        // newest response. A response every 10 s keeps pushing it back.
        deviceHandler.removeMessages(4);
        deviceHandler.sendEmptyMessageDelayed(4, 30000);
    }

    public final void refreshViews() {
        if (markwon == null) {
            markwon = Markwon.builder(getContext()).build();
        }
        // When both messages are null, both rows hide, and the empty hint shows only if the panel
        // is gone, so the panel takes priority over the hint.
        if (viewModel.lastMessage == null && viewModel.secondLastMessage == null) {
            // 没有首页问答记录, 如果当前没有显示语音转文字框, 显示空记录提示
            if (binding.rlayVoiceMaster.getVisibility() == GONE) {
                binding.lineEmpty.setVisibility(VISIBLE);
            }
            binding.lineAiTwo.setVisibility(GONE);
            binding.lineAiOne.setVisibility(GONE);
        } else {
            // 有首页问答记录, 不显示空记录提示
            binding.lineEmpty.setVisibility(GONE);
            // 显示最新的AI返回结果
            if (viewModel.lastMessage != null) {
                binding.lineAiOne.setVisibility(VISIBLE);
                AiQuestionEntity lastMessage = viewModel.lastMessage;
                // The icon and first name come from the matched Expert. If ExpertIcons returns -1
                // and the first name is non-empty, the badge becomes its first character, so
                // Translator gives T; this is written into expertIconName of the object that
                // findExpert returned.
                Expert expert = viewModel.findExpert(lastMessage.expert);
                int icon = ExpertIcons.iconForExpert(lastMessage.expert);
                if (expert != null) {
                    binding.lineExpertOne.setTag(expert);
                    binding.ivExpertOne.setImageResource(expert.expertIcon);
                    binding.tvExpertOne.setText(expert.names.get(0));
                    if (icon ==-1  && !StringUtil.isEmpty(expert.names.get(0))){
                        expert.expertIconName = expert.names.get(0).substring(0, 1);
                    }
                    binding.tvImageNameOne.setText(expert.expertIconName);
                } else {
                    // With no matching expert the tag is cleared, so taps on this row do nothing,
                    // and the icon and labels left from an earlier message are blanked.
                    binding.lineExpertOne.setTag(null);
                    binding.ivExpertOne.setImageDrawable(null);
                    binding.tvExpertOne.setText("");
                    binding.tvImageNameOne.setText("");
                }
                // Registered before setMarkdown so that the trim runs on the layout of the new
                // text.
                binding.tvAiCountOne.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                markwon.setMarkdown(binding.tvAiCountOne, lastMessage.content);
            } else {
                binding.lineAiOne.setVisibility(GONE);
            }
            // 显示次新的AI返回结果, 语音转文字框和最新结果都显示时隐藏
            if (viewModel.secondLastMessage != null) {
                // When the panel and the first row are both visible, the second row stays hidden,
                // so at most two of the three blocks show.
                if (binding.rlayVoiceMaster.getVisibility() == VISIBLE && binding.lineAiOne.getVisibility() == VISIBLE) {
                    binding.lineAiTwo.setVisibility(GONE);
                } else {
                    binding.lineAiTwo.setVisibility(VISIBLE);
                    AiQuestionEntity secondLastMessage = viewModel.secondLastMessage;
                    Expert expert = viewModel.findExpert(secondLastMessage.expert);
                    int icon = ExpertIcons.iconForExpert(secondLastMessage.expert);
                    if (expert != null) {
                        binding.lineExpertTwo.setTag(expert);
                        binding.ivExpertTwo.setImageResource(expert.expertIcon);
                        binding.tvExpertTwo.setText(expert.names.get(0));
                        if (icon ==-1 && !StringUtil.isEmpty(expert.names.get(0))){
                            expert.expertIconName = expert.names.get(0).substring(0, 1);
                        }
                        binding.tvImageNameTwo.setText(expert.expertIconName);
                    } else {
                        binding.lineExpertTwo.setTag(null);
                        binding.ivExpertTwo.setImageDrawable(null);
                        binding.tvExpertTwo.setText("");
                        binding.tvImageNameTwo.setText("");
                    }
                    binding.tvAiCountTwo.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    markwon.setMarkdown(binding.tvAiCountTwo, secondLastMessage.content);
                }
            } else {
                binding.lineAiTwo.setVisibility(GONE);
            }
        }
        // The voice master name and icon are refreshed on every call, whatever the message state.
        // The name stays unchanged when the names list is null or empty.
        Expert expert = viewModel.findExpert("<voicemaster>");
        if (expert != null) {
            if (expert.names != null && !expert.names.isEmpty()) {
                binding.tvVoiceMasterName.setText(expert.names.get(0));
            }
            binding.ivVoiceMaster.setImageResource(expert.expertIcon);
        }
        // 记录语音转文字框当前是否显示
        if (binding.rlayVoiceMaster.getVisibility() == VISIBLE) {
            voiceMasterShowing = true;
        } else {
            voiceMasterShowing = false;
        }
    }
}

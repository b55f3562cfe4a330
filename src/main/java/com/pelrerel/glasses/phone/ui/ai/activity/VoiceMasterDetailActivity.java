/*
 * Shows one voice recording: its transcript, translations into other languages, AI summaries, and
 * audio playback. parseIntent fills the recording fields from the intent extras, and initViews
 * uses them to fill the screen. A pool-thread database lookup may swap voiceUrl for a stored path
 * before the player is built on the UI thread. The view model delivers translation and summary
 * chunks, delete results and expert metadata through LiveData; the expert metadata supplies the
 * language and template lists. Auto-scroll messages on uiHandler give way to the user's touch
 * scrolling through the shared scrolling flag. On exit, resultAction tells the caller what
 * changed.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import widget.ScrollTouchHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterDetailBinding;
import com.pelrerel.glasses.phone.databinding.WindowMoreMenuGrayBinding;
import com.pelrerel.glasses.phone.databinding.WindowVoiceLanguageTranslateBinding;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.AiVoiceMessage;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.listener.OnTouchScrollListener;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.VoiceMasterLangAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.VoiceMasterDetailModel;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;
import com.pelrerel.glasses.phone.utils.HeadlessAudioPlayer;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringResFormatUtil;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import io.noties.markwon.Markwon;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import gallery.model.MediaType;

import rx.Observable;
import rx.schedulers.Schedulers;

import app.language.VoiceMessageRequester;

public class VoiceMasterDetailActivity extends BaseActivity {

    public static final String TAG = VoiceMasterDetailActivity.class.getSimpleName();
    public ActivityVoiceMasterDetailBinding binding;
    /**
     * Set in onPause only when audio was playing, so onResume restarts playback just in that case.
     */
    public boolean resumePlayback = false;
    public Expert expert;
    public HeadlessAudioPlayer audioPlayer;
    /**
     * Duration in milliseconds. -1 means unknown. It is filled either by the READY state handler
     * or, as a fallback, by the first progress callback that reports a positive total.
     */
    public long duration = -1;
    public ImageView playButton;
    public RecordingRepository recordingRepository;
    /**
     * Local database row id. It stays -1 until loadRecordingFromDb finds a row. The edit menu, the
     * delete path and loadRecordingInfo all branch on it.
     */
    public int recordingId = -1;
    /**
     * Position of the message in the caller's list. Only the AiVoiceMessage extra sets it, and it
     * is echoed back in every result intent.
     */
    public int index = -1;
    public String voiceId;
    public String content;
    public String voiceUrl;
    public String location;
    public long timestamp;
    /**
     * Summaries keyed by template key. Streamed results overwrite entries in place, and the map is
     * read on tab switches and template changes.
     */
    public Map<String, String> summarizes;
    /**
     * Translated transcripts keyed by language code. Chunks are appended to the entry for
     * currentLang. initViews reads this map directly, so it must be non-null by then.
     */
    public Map<String, String> translations;
    public String summaryKey = "default";
    /**
     * Result code for the caller. 0 means nothing changed and no result is set, 1 means the edit
     * screen was opened, 3 means a translation or summary arrived. Deletion sends 2 directly.
     */
    public int resultAction = 0;
    /**
     * 0 is the transcript tab and 1 is the summary tab. Any other value leaves switchTab without
     * effect.
     */
    public int currentTab = 0;
    /**
     * Saved by onLangSelected so a failed translation can roll langIndex and currentLang back.
     */
    public int previousLangIndex = 0;
    public int langIndex = 0;
    /**
     * "none" means the original transcript is shown untranslated.
     */
    public String currentLang = "none";
    public String translatedContent;
    public CommonDialog commonDialog;
    public VoiceMasterDetailModel viewModel;
    /**
     * True while a summary request is outstanding. Cleared only by a null response or a response
     * with code 5, and it blocks a second request.
     */
    public boolean summarizing;
    /**
     * Same role as summarizing, for translation requests. showTranslateLangMenu refuses to open
     * while it is set.
     */
    public boolean translating;
    /**
     * Comes from the expert metadata only. Until onExpertLoaded runs it is null, and the translate
     * menu shows a tip instead of opening.
     */
    public List<String> languages;
    public ClipboardManager clipboardManager;

    public ScrollTouchHelper scrollHelper;
    /**
     * True while the user drags the scroll view. While it is set, queued auto-scroll messages
     * return early so the view does not jump under the user's finger.
     */
    public boolean scrolling;
    /**
     * Built lazily the first time a summary is rendered, then reused.
     */
    public Markwon markdownRenderer;
    /**
     * Recreated on every opening of the language menu. onTranslateResult uses it to restore the
     * old selection on failure.
     */
    public VoiceMasterLangAdapter langAdapter;

    /**
     * Created without an explicit Looper, so it is bound to the thread constructing the activity,
     * which is the main thread. All four message kinds therefore touch views safely.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Smooth-scrolls to the end of the transcript after a translation chunk. It is skipped
            // when the user is scrolling by hand.
            if (msg.what == MESSAGE_SCROLL_CONTENT_TAG) {
                if (scrolling) {
                    return;
                }
                binding.scrollVoiceMasterDetail.smoothScrollTo(0, binding.tvVoiceContent.getBottom());
            } else if (msg.what == MESSAGE_SCROLL_SUMMARY_TAG) {
                if (scrolling) {
                    return;
                }
                binding.scrollVoiceMasterDetail.smoothScrollTo(0, binding.tvVoiceSummary.getBottom());
            } else if (msg.what == MESSAGE_SCROLL_BOTTOM_STATE_TAG) {
                if (isScrollViewAtBottom()) {
                    scrolling = false;
                    if (binding.ivGoButton.getVisibility() == View.VISIBLE) {
                        binding.ivGoButton.setVisibility(View.GONE);
                    }
                }
            } else if (msg.what == MESSAGE_SCROLL_BOTTOM_TAG) {
                scrolling = false;
                if (binding.tvVoiceSummary.getVisibility() == View.VISIBLE) {
                    binding.scrollVoiceMasterDetail.scrollTo(0, binding.tvVoiceSummary.getBottom());
                } else if (binding.tvVoiceContent.getVisibility() == View.VISIBLE) {
                    binding.scrollVoiceMasterDetail.scrollTo(0, binding.tvVoiceContent.getBottom());
                }
            }
        }
    };

    /**
     * The order below matters. parseIntent must run before initViews, which reads timestamp,
     * location and translations. The player is created only through loadRecordingFromDb, so
     * without a voiceId the player stays null and the play buttons just show a toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.d(TAG, " onCreate.");
        binding = ActivityVoiceMasterDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        viewModel = new ViewModelProvider(this).get(VoiceMasterDetailModel.class);
        recordingRepository = new RecordingRepository(getApplicationContext());
        parseIntent();
        initViews();
        observeViewModel();

        if (!TextUtils.isEmpty(voiceId)) {
            PoolThreadExecutor.getInstance().execute(this::loadRecordingFromDb);
        }
        // The metadata response reaches onExpertLoaded, which supplies the translation languages
        // and summary templates.
        if (expert != null) {
            viewModel.fetchExpertMeta(expert.expert_id);
        }
    }

    /**
     * Reads two optional extras. When both are present, the AiVoiceMessage values overwrite the
     * AiQuestionEntity ones. timestamp is in seconds; callers multiply it by 1000 for
     * milliseconds. A missing audio URL is rebuilt with buildAudioUrl.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        expert = (Expert) intent.getSerializableExtra("expert");
        AiQuestionEntity entity = (AiQuestionEntity) intent.getSerializableExtra("ai_question_entity");
        if (entity != null) {
            voiceId = entity.voice_id;
            content = entity.content;
            if (!TextUtils.isEmpty(content)) {
                // The same StringUtil.replaceTimeSpace transform is applied to stored translations
                // and streamed chunks before display, so all displayed text matches.
                content = StringUtil.replaceTimeSpace(content);
            }
            voiceUrl = entity.voice_url;
            location = entity.location;
            timestamp = entity.timestamp;
            if (TextUtils.isEmpty(voiceUrl)) {
                voiceUrl = buildAudioUrl(timestamp, voiceId);
            }
            summarizes = entity.summarizes;
            translations = entity.translations;
        }

        AiVoiceMessage message = (AiVoiceMessage) intent.getSerializableExtra("ai_voice_message");
        if (message != null) {
            voiceId = message.voiceId;
            content = message.content;
            index = message.index;
            if (!TextUtils.isEmpty(content)) {
                content = StringUtil.replaceTimeSpace(content);
            }
            location = message.location;
            timestamp = message.timestamp;
            voiceUrl = message.voiceUrl;
            if (TextUtils.isEmpty(voiceUrl)) {
                voiceUrl = buildAudioUrl(timestamp, voiceId);
            }
            summarizes = message.summarizes;
            translations = message.translations;
        }
    }

    /**
     * Wires every listener and shows the first content. It depends on the fields that parseIntent
     * filled.
     */
    private void initViews() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The system back gesture and the bar's back button both go through
                // finishWithResult, so the caller always receives the accumulated resultAction.
                finishWithResult();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        binding.ivMore.setOnClickListener(this::onMoreClicked);

        binding.llTranslate.setOnClickListener(this::onTranslateClicked);

        binding.llCopy.setOnClickListener(this::onCopyClicked);

        binding.tvTabTranscription.setOnClickListener(this::onTranscriptTabClicked);

        binding.tvTabSummarize.setOnClickListener(this::onSummaryTabClicked);

        binding.tvVoiceContent.setTextIsSelectable(true);

        // This timestamp title is provisional. onRecordingLoaded replaces it when the database row
        // has a title.
        binding.tvAudioName.setText(TimeUtil.getPreviewTime(this, timestamp * 1000));

        binding.actionBarBack.setOnClickListener(this::onBackClicked);

        binding.ivBarPlayState.setOnClickListener(this::onPlayPauseClicked);

        // 位置时间格式化处理
        if (TextUtils.isEmpty(location)) {
            binding.tvAudioLocation.setText(TimeUtil.getPreviewTime(this, timestamp * 1000));
        } else {
            binding.tvAudioLocation.setText(location);
        }
        // If a translation for the requester's language is already stored, it is shown first and
        // currentLang is set to that code. For example, with language "en" and an "en" entry
        // present, the English text appears and onExpertLoaded later finds "en" in the language
        // list.
        String currentLangContent = translations.get(VoiceMessageRequester.getInstance().language);
        if (TextUtils.isEmpty(currentLangContent)) {
            binding.tvVoiceContent.setText(content);
        } else {
            currentLang = VoiceMessageRequester.getInstance().language;
            currentLangContent = StringUtil.replaceTimeSpace(currentLangContent);
            binding.tvVoiceContent.setText(currentLangContent);
        }

        // Starts with the full player card visible and the compact time bar hidden.
        // updateScrollVisibility swaps them as the card scrolls out of view.
        binding.rlVoiceInfo.setVisibility(View.VISIBLE);
        binding.llPlayTime.setVisibility(View.GONE);

        binding.tvPlayTime.setText("00:00");
        binding.barPlayTime.setText("00:00");
        playButton = binding.tvPlay;

        binding.playSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player. Programmatic setProgress calls from
                // updateProgress arrive with fromUser false, so they cannot feed back into seekTo.
                // Progress units are milliseconds.
                if (fromUser) {
                    if (audioPlayer != null) {
                        audioPlayer.seekTo(progress);
                    }
                    updateProgressText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        playButton.setOnClickListener(this::onPlayClicked);

        binding.ivGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops pending smooth scrolls so they cannot fight the jump, then queues
                // MESSAGE_SCROLL_BOTTOM_TAG after 200 ms. That message also clears scrolling.
                uiHandler.removeMessages(MESSAGE_SCROLL_CONTENT_TAG);
                uiHandler.removeMessages(MESSAGE_SCROLL_SUMMARY_TAG);
                uiHandler.sendEmptyMessageDelayed(MESSAGE_SCROLL_BOTTOM_TAG, 200);

                binding.ivGoButton.setVisibility(View.GONE);
            }
        });

        binding.lineZeroFiveX.setOnClickListener(this::onSpeedHalfClicked);
        binding.lineOneX.setOnClickListener(this::onSpeedNormalClicked);
        binding.lineOneFiveX.setOnClickListener(this::onSpeed15Clicked);
        binding.lineTwoX.setOnClickListener(this::onSpeedDoubleClicked);
        binding.lineThreeX.setOnClickListener(this::onSpeedTripleClicked);

        binding.scrollVoiceMasterDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Runs on every scroll change to decide whether the full player card or the compact bar is
        // shown.
        binding.scrollVoiceMasterDetail.getViewTreeObserver().addOnScrollChangedListener(this::updateScrollVisibility);

        scrollHelper = new ScrollTouchHelper(binding.scrollVoiceMasterDetail, new OnTouchScrollListener() {
            @Override
            public void onTouchScrollStart() {
                NLog.d(TAG, "isScrollViewAtBottom4:");
                scrolling = true;
            }

            @Override
            public void onTouchScrollEnd() {
                NLog.d(TAG, "isScrollViewAtBottom1:");
                // Removing first keeps only the latest check queued, so rapid flings produce one
                // bottom test 200 ms after the last touch ends.
                uiHandler.removeMessages(MESSAGE_SCROLL_BOTTOM_STATE_TAG);
                uiHandler.sendEmptyMessageDelayed(MESSAGE_SCROLL_BOTTOM_STATE_TAG, 200);
            }

            @Override
            public void onTouchScrolling() {
                // Any manual scroll reveals the jump-to-bottom button. The button hides itself
                // again when tapped or when the bottom-state check finds the end.
                if (binding.ivGoButton.getVisibility() == View.GONE) {
                    binding.ivGoButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Both text views forward touches to the scroll helper and return false, so text selection
        // still works while drags are tracked.
        binding.tvVoiceContent.setOnTouchListener(this::onTranscriptTouch);
        binding.tvVoiceSummary.setOnTouchListener(this::onSummaryTouch);
    }

    private static final int MESSAGE_SCROLL_CONTENT_TAG = 1;
    private static final int MESSAGE_SCROLL_SUMMARY_TAG = 2;
    private static final int MESSAGE_SCROLL_BOTTOM_STATE_TAG = 3;
    private static final int MESSAGE_SCROLL_BOTTOM_TAG = 4;

    /**
     * Returning false leaves the event for the text view's own handling after the helper has seen
     * it.
     */
    public final boolean onSummaryTouch(View v, MotionEvent event) {
        scrollHelper.onTouchEvent(event);
        return false;
    }

    public final boolean onTranscriptTouch(View v, MotionEvent event) {
        scrollHelper.onTouchEvent(event);
        return false;
    }

    /**
     * The player card counts as off-screen when getGlobalVisibleRect reports nothing visible or a
     * zero-height rectangle. The compact time bar then replaces it, so playback time stays
     * visible.
     */
    public final void updateScrollVisibility() {
        Rect scrollViewRect = new Rect();
        boolean isLayoutVisible = binding.llRecordingPlayer.getGlobalVisibleRect(scrollViewRect) &&
                scrollViewRect.height() != 0;

        if (isLayoutVisible) {
            binding.rlVoiceInfo.setVisibility(View.VISIBLE);
            binding.llPlayTime.setVisibility(View.GONE);
        } else {
            binding.rlVoiceInfo.setVisibility(View.GONE);
            binding.llPlayTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is at the bottom when the scroll offset plus the visible height, padding excluded,
     * reaches the child's height. For example, with content 2000, view 800 and no padding, scrollY
     * 1200 gives 2000 >= 2000, which is true; 1199 gives false.
     */
    public boolean isScrollViewAtBottom() {
        int childCount = binding.scrollVoiceMasterDetail.getChildCount();
        if (childCount == 0) {
            return true; // 空视图默认到底
        }

        // 获取内容的真实总高度
        View contentView = binding.scrollVoiceMasterDetail.getChildAt(0);
        int contentTotalHeight = contentView.getHeight();

        // 当前的滚动位置
        int scrollY = binding.scrollVoiceMasterDetail.getScrollY();

        // ScrollView 可见高度
        int scrollViewHeight = binding.scrollVoiceMasterDetail.getHeight()
                - binding.scrollVoiceMasterDetail.getPaddingTop()
                - binding.scrollVoiceMasterDetail.getPaddingBottom();

        // 距离底部的位置（当前滚动位置 + 视图高度）
        NLog.d(TAG, "isScrollViewAtBottom scrollY:" + ((scrollY + scrollViewHeight) >= contentTotalHeight));

        // 判断是否到达内容底部
        return (scrollY + scrollViewHeight) >= contentTotalHeight;
    }

    /**
     * An audioId of -1 means no local row, so editing is refused. Otherwise resultAction becomes
     * 1, so leaving later reports the edit to the caller.
     */
    public final void onEditClicked(PopupWindow popupWindow, int audioId, View v) {
        popupWindow.dismiss();
        if (audioId == -1) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }

        resultAction = 1;

        Bundle mBundle = new Bundle();
        mBundle.putInt("AUDIO_ID", audioId);
        Intent intent = new Intent(this, VoiceMasterEditActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    public final void onDeleteMenuClicked(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        // The dialog's confirm button calls onDeleteConfirmed, which asks the view model to remove
        // the message.
        showDeleteDialog();
    }

    public final void onShareMenuClicked(PopupWindow popupWindow, String path, View v) {
        popupWindow.dismiss();
        shareAudio(path);
    }

    // 显示错误对话框
    public final void showErrorDialog(int res) {
        // The single confirm button only dismisses the dialog.
        commonDialog = new CommonDialog.Builder(this)
                .setTitle(getString(res))
                .setOkText(getString(R.string.queren))
                .setOkListener(this::onDialogConfirmed)
                .setCancelable(true) // 设置对话框是否可以通过KEY_BACK关闭
                .setCanceledOnTouchOutside(false) // 设置对话框点击外部是否关闭
                .build();
        commonDialog.show();
    }

    /**
     * Opens only when the expert metadata has supplied languages and no translation is in flight.
     * The list highlights langIndex, and picking an entry goes to onLangSelected.
     */
    public final void showTranslateLangMenu() {
        if (languages == null || languages.isEmpty()) {
            showShortToast(getString(R.string.voice_translate_support_tip));
            return;
        }
        if (translating) {
            showShortToast(getString(R.string.voice_translateing_tip));
            return;
        }

        WindowVoiceLanguageTranslateBinding bind = WindowVoiceLanguageTranslateBinding.inflate(LayoutInflater.from(binding.llTranslate.getContext()), null, false);
        int w = (int) getResources().getDimension(R.dimen.dp_120);
        int h = (int) getResources().getDimension(R.dimen.dp_142);
        PopupWindow popupWindow = new PopupWindow(bind.getRoot(), w, h);

        langAdapter = new VoiceMasterLangAdapter(languages);
        bind.recycleLang.setAdapter(langAdapter);
        langAdapter.setSelectedPosition(langIndex);
        langAdapter.setOnItemClickListener((adapter, v, pos) -> onLangSelected(popupWindow, adapter, v, pos));

        // 设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        // Anchored 5 px below the translate control, aligned to its start edge.
        PopupWindowCompat.showAsDropDown(popupWindow, binding.llTranslate, 0, 5, Gravity.START | Gravity.TOP);
    }

    /**
     * audioId is recordingId, which is -1 when there is no local row. path is the current voice URL or
     * path.
     */
    public final void showMoreMenu(int audioId, String path) {
        WindowMoreMenuGrayBinding bind = WindowMoreMenuGrayBinding.inflate(LayoutInflater.from(binding.ivMore.getContext()), null, false);
        int w = (int) getResources().getDimension(R.dimen.dp_99);
        int h = (int) getResources().getDimension(R.dimen.dp_156);
        PopupWindow popupWindow = new PopupWindow(bind.getRoot(), w, h);

        // The lambdas capture audioId and path when the menu opens. A row found later by the
        // database lookup only takes effect the next time the menu is opened.
        bind.btnEdit.setOnClickListener(v -> onEditClicked(popupWindow, audioId, v));
        bind.btnDelete.setOnClickListener(v -> onDeleteMenuClicked(popupWindow, v));
        bind.btnShare.setOnClickListener(v -> onShareMenuClicked(popupWindow, path, v));

        // 设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        PopupWindowCompat.showAsDropDown(popupWindow, binding.ivMore, 0, 5, Gravity.END | Gravity.BOTTOM);
    }

    /**
     * On the io scheduler, deletes the database row first and then the file. deleteLocalVoice then
     * sets the delete result and finishes the activity.
     */
    public void deleteRecording(int id, String path) {
        Observable.just(id)
                .subscribeOn(Schedulers.io())
                .doOnNext(i -> deleteRecordingFromDb(id, i))
                .doOnNext(i -> deleteLocalVoice(path, i))
                .doOnCompleted(VoiceMasterDetailActivity::emptyAction)
                .subscribe();
    }

    /**
     * Empty completion callback for the delete stream.
     */
    public static void emptyAction() {
    }

    /**
     * Filters the "customized" template out of the summary type list. TextUtils.equals treats null
     * as different, so a null entry is kept.
     */
    public static boolean isNotCustomized(String s) {
        return !TextUtils.equals(s, "customized");
    }

    public final void deleteRecordingFromDb(int id, Integer i) {
        recordingRepository.deleteRecordingFromId(id);
    }

    /**
     * path is voiceUrl, which may be a remote URL. In that case delete returns false, and that is
     * only logged. Either way, result action 2 is sent and the screen closes.
     */
    public final void deleteLocalVoice(String path, Integer i) {
        boolean res = new File(path).delete();
        NLog.i(TAG, " doDeleteLocalVoice file:" + path + ",res:" + res);

        Intent intent = new Intent();
        intent.putExtra("result_key", voiceId);
        intent.putExtra("result_index", index);
        intent.putExtra("result_action", 2);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * Confirming leads through onDeleteConfirmed to viewModel.removeUserMessage, whose outcome
     * arrives in onVoiceDeletedChanged.
     */
    public void showDeleteDialog() {
        commonDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.delete_recoding))
                .setContent(getString(R.string.delete_recoding_info))
                .setOkText(getString(R.string.queding))
                .setCancelText(getString(R.string.cancle))
                .setOkListener(this::onDeleteConfirmed)
                .setCancelable(true) // 设置对话框是否可以通过KEY_BACK关闭
                .setCanceledOnTouchOutside(false) // 设置对话框点击外部是否关闭
                .build();
        commonDialog.show();
    }

    /**
     * Copies the text as currently displayed, which may be the original transcript or a
     * translation. It then selects all of the text when it is Spannable.
     */
    public final void copyTranscript() {
        CharSequence content = binding.tvVoiceContent.getText();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));

        binding.tvVoiceContent.requestFocus();

        if (content instanceof Spannable) {
            Spannable spannable = (Spannable) content;
            Selection.setSelection(spannable, 0, spannable.length());
        }

        // Posting defers the floating action mode until the focus and selection changes above have
        // been processed.
        binding.tvVoiceContent.post(this::startTextActionMode);
    }

    public final void startTextActionMode() {
        binding.tvVoiceContent.startActionMode(actionModeCallback, ActionMode.TYPE_FLOATING);
    }

    public final void setPlaybackSpeed(float speed) {
        if (audioPlayer != null) {
            audioPlayer.setSpeed(speed);
        }
    }

    /**
     * Creating returns true so the floating mode starts. Prepare and item clicks return false,
     * leaving the menu unchanged and clicks unhandled by this callback.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped before release, and the scroll helper is released and nulled so no
        // callbacks outlive the activity.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
        if (scrollHelper != null) {
            scrollHelper.release();
            scrollHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the screen and remembers that it was playing. In every other case
        // the flag is cleared.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            resumePlayback = true;
            audioPlayer.pause();
            return;
        }
        resumePlayback = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the player vanished, the flag is dropped instead of replayed.
        if (resumePlayback) {
            if (audioPlayer == null) {
                resumePlayback = false;
            } else {
                audioPlayer.play();
            }
        }
        // Refreshes the path and title from the database on every resume. It does nothing until
        // loadRecordingFromDb has set a positive recordingId.
        loadRecordingInfo();
    }

    public final void loadRecordingInfo() {
        // Ids of 0 or below are skipped, which includes the -1 sentinel.
        if (recordingId > 0) {
            recordingRepository.getRecordingInfoDb(getApplication(), recordingId, MediaType.AUDIO)
                    .subscribe(this::onRecordingLoaded, VoiceMasterDetailActivity::logError);
        }
    }

    /**
     * Updates voiceUrl for later sharing and deleting but does not rebuild an already prepared
     * player. A non-empty str5 becomes the displayed title.
     */
    public final void onRecordingLoaded(RecordingEntity info) {
        if (!TextUtils.isEmpty(info.auduoPath)) {
            voiceUrl = info.auduoPath;
        }

        if (!TextUtils.isEmpty(info.str5)) {
            showTitleIfPresent(info.str5);
        }
    }

    public static void logError(Throwable e) {
        NLog.e(TAG, e);
    }

    /**
     * Builds host + userId + "/audios/" + date as yyyyMMdd + "/.record-" + voiceId + ".mp3". For
     * example, voiceId "abc" yields ".../audios/<yyyyMMdd>/.record-abc.mp3". The timestamp is
     * converted from seconds to milliseconds before formatting.
     */
    public final String buildAudioUrl(long timestamp, String voiceId) {
        String host = NetServiceConfiguration.getOssUrl();
        String userId = AcountManager.getInstance().getUserId();
        String ymd = DateUtils.formatStampToStr(timestamp * 1000, "yyyyMMdd");
        return host + userId + "/audios/" + ymd + "/.record-" + voiceId + ".mp3";
    }

    public void shareAudio(String path) {
        // Only local files can be shared. Remote URLs and tokens get a toast instead.
        if (!FileStorageUtils.isLocalFile(path)) {
            NLog.w(TAG, " shareSingleMedia file is empty.");
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }

        try {
            // The authority string has to match the FileProvider declared in the manifest,
            // otherwise getUriForFile throws and the share is only logged.
            Uri fileUri = FileProvider.getUriForFile(
                    this,
                    "com.pelrerel.glasses.phone.fileprovider",
                    new File(path)
            );

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share MP3"));
        } catch (Exception e) {
            NLog.w(TAG, " shareSingleMedia err:" + e);
        }
    }

    /**
     * Truncates to whole seconds, and minutes are not capped at 59. For example, 125000 ms gives
     * "02:05" and 3700000 ms gives "61:40".
     */
    public final String formatTime(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public final void initPlayer() {
        initMediaPlayer(voiceUrl);
    }

    /**
     * Runs on the pool thread. A stored audio path takes precedence over the intent URL, and the
     * player is then built on the UI thread whether or not a row was found.
     */
    public final void loadRecordingFromDb() {
        RecordingEntity recording = recordingRepository.getRecordingByUUId(1, voiceId);
        if (recording != null) {
            recordingId = recording.id;
            NLog.d(TAG, "entity.auduoPath:" + recording.auduoPath);
            if (!TextUtils.isEmpty(recording.auduoPath)) {
                voiceUrl = recording.auduoPath;
            }
        }
        runOnUiThread(this::initPlayer);
    }

    /**
     * Paths starting with "http" and local files are prepared as URIs. Any other non-empty string
     * is handed to prepareByToken together with the timestamp.
     */
    public final void initMediaPlayer(String path) {
        NLog.w(TAG, " initMediaPlayer path :" + path);
        if (TextUtils.isEmpty(path)) {
            NLog.w(TAG, " initMediaPlayer path is empty.");
            return;
        }

        try {
            audioPlayer = new HeadlessAudioPlayer(this);
            if (path.startsWith("http") || FileStorageUtils.isLocalFile(path)) {
                audioPlayer.prepare(Uri.parse(path));
            } else {
                audioPlayer.prepareByToken(path, timestamp);
            }
            audioPlayer.setPlaybackStateListener(new HeadlessAudioPlayer.PlaybackStateListener() {
                @Override
                public void onStateChanged(HeadlessAudioPlayer.State state) {
                    NLog.w(TAG, " initMediaPlayer onStateChanged state:" + state);
                    // Only the main play button follows these states. The bar icon is updated by
                    // updatePlayButtons after taps.
                    if (state == HeadlessAudioPlayer.State.PLAYING) {
                        playButton.setImageResource(R.drawable.icon_video_pause);
                    } else if (state == HeadlessAudioPlayer.State.READY) {
                        long cduration = audioPlayer.getDuration();
                        NLog.w(TAG, " initMediaPlayer onStateChanged READY duration:" + cduration);
                        // Only durations from 0 to 36000 inclusive are applied here. Otherwise
                        // duration stays -1 and onPlaybackProgress fills it from the first
                        // positive total.
                        if (cduration > 36000L || cduration < 0) {
                            return;
                        }
                        duration = cduration;
                        binding.playSeekbar.setMax((int) duration);
                        binding.tvPlayTimeAll.setText(" / " + formatTime(duration));
                    } else {
                        playButton.setImageResource(R.drawable.icon_video_play);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    playButton.setImageResource(R.drawable.icon_video_play);
                }
            });

            // Progress callbacks hop to the UI thread inside onPlaybackProgress before touching
            // views.
            audioPlayer.setProgressListener(this::onPlaybackProgress);
        } catch (Exception err) {
            NLog.e(TAG, " initMediaPlayer create player fail,err:" + err);
        }
    }

    /**
     * Both the card label and the compact bar label show the same position, formatted as mm:ss.
     */
    public final void updateProgressText(int position) {
        if (audioPlayer != null) {
            String timeText = formatTime(position);
            binding.tvPlayTime.setText(timeText);
            binding.barPlayTime.setText(timeText);
        }
    }

    /**
     * Keeps both play buttons in sync with the player state, showing play whenever no player
     * exists.
     */
    public final void updatePlayButtons() {
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.icon_video_pause);
                binding.ivBarPlayState.setImageResource(R.drawable.icon_video_pause);
            } else {
                playButton.setImageResource(R.drawable.icon_video_play);
                binding.ivBarPlayState.setImageResource(R.drawable.icon_video_play);
            }
        } else {
            playButton.setImageResource(R.drawable.icon_video_play);
            binding.ivBarPlayState.setImageResource(R.drawable.icon_video_play);
        }
    }

    /**
     * All four observers are bound to this activity's lifecycle, so results delivered after
     * destruction are not applied.
     */
    public final void observeViewModel() {
        viewModel.getTranslateData().observe(this, this::onTranslateResult);
        viewModel.getSummaryData().observe(this, this::onSummarizeResult);
        viewModel.getRemoveMessageData().observe(this, this::onVoiceDeletedChanged);
        viewModel.getExpertData().observe(this, this::onExpertLoaded);
    }

    /**
     * Translation arrives as a stream of chunks. A null response means failure: the language
     * selection rolls back to previousLangIndex and an error dialog appears. Code 5 only clears
     * the translating flag. Any other response appends its data to the stored translation and the
     * displayed text.
     */
    public final void onTranslateResult(BaseResponse<String> res) {
        // Runs for every response, so the progress dialog closes on the first chunk.
        dismissDialog();
        if (res == null) {
            translating = false;
            showErrorDialog(R.string.voice_translate_fail_tip);
            langIndex = previousLangIndex;
            // For example, with previousLangIndex 0 holding "none" and a failed pick at index 2,
            // langIndex returns to 0 and the label shows the original language again.
            currentLang = languages.get(langIndex);
            langAdapter.setSelectedPosition(langIndex);
            binding.tvTranslateLanguage.setText(StringResFormatUtil.parseLang(this, currentLang));
            return;
        }
        if (res.code == 5) {
            translating = false;
            return;
        }

        resultAction = 3;
        String content = translations.get(currentLang);
        // 拼接
        translations.put(currentLang, (content == null ? "" : content) + res.data);
        String appended = StringUtil.replaceTimeSpace(res.data);
        // The first chunk for a language replaces the text currently shown, such as the original
        // transcript. Later chunks are appended.
        if (TextUtils.isEmpty(content)) {
            binding.tvVoiceContent.setText(appended);
        } else {
            binding.tvVoiceContent.append(appended);
        }

        // Auto-scroll follows new text only on the transcript tab. On the summary tab, any queued
        // transcript scroll is dropped.
        if (currentTab == 0) {
            uiHandler.removeMessages(MESSAGE_SCROLL_CONTENT_TAG);
            uiHandler.removeMessages(MESSAGE_SCROLL_SUMMARY_TAG);
            uiHandler.sendEmptyMessageDelayed(MESSAGE_SCROLL_CONTENT_TAG, 200);
        } else {
            uiHandler.removeMessages(MESSAGE_SCROLL_CONTENT_TAG);
        }
    }

    /**
     * A null response means failure and returns to the transcript tab. Code 5 only clears
     * summarizing. Any other response replaces the summary stored for summaryKey and re-renders it
     * as Markdown, unlike translation, which appends.
     */
    public final void onSummarizeResult(BaseResponse<String> res) {
        dismissDialog();
        if (res == null) {
            summarizing = false;
            currentTab = 0;
            switchTab(currentTab);
            // 总结失败
            showErrorDialog(R.string.voice_summarize_fail_tip);
            return;
        }

        if (res.code == 5) {
            summarizing = false;
            return;
        }

        resultAction = 3;
        summarizes.put(summaryKey, res.data);
        if (markdownRenderer == null) {
            markdownRenderer = Markwon.builder(this)
                    .build();
        }
        markdownRenderer.setMarkdown(binding.tvVoiceSummary, res.data);
        // Follows the summary with a delayed smooth scroll only while the summary tab is showing.
        if (currentTab == 1) {
            uiHandler.removeMessages(MESSAGE_SCROLL_CONTENT_TAG);
            uiHandler.removeMessages(MESSAGE_SCROLL_SUMMARY_TAG);
            uiHandler.sendEmptyMessageDelayed(MESSAGE_SCROLL_SUMMARY_TAG, 200);
        } else {
            uiHandler.removeMessages(MESSAGE_SCROLL_SUMMARY_TAG);
        }
    }

    /**
     * True means the server deleted the message. With a local row, deleteRecording removes the row
     * and file and then finishes with action 2. Without one, the result is set and the screen
     * closes here. False only shows a failure toast.
     */
    public final void onVoiceDeletedChanged(Boolean res) {
        NLog.d(TAG, " onCreate isVoiceDeletedLiveData res:" + res);
        if (res) {
            if (recordingId != -1) {
                deleteRecording(recordingId, voiceUrl);
            } else {
                showShortToast(getString(R.string.delete_success));

                Intent intent = new Intent();
                intent.putExtra("result_key", voiceId);
                intent.putExtra("result_index", index);
                intent.putExtra("result_action", 2);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        } else {
            showShortToast(getString(R.string.delete_fail));
        }
    }

    /**
     * Reads optional language and template lists from the expert metadata. Missing options leave
     * the defaults in place.
     */
    public final void onExpertLoaded(Expert expert) {
        if (expert == null) {
            return;
        }
        Expert.CustomOptions customOptions = expert.customizable_options;
        if (customOptions == null) {
            return;
        }
        Expert.OptionItem language = expert.customizable_options.language;
        if (language != null) {
            languages = language.options;
            if (languages != null && !languages.isEmpty()) {
                // Finds currentLang in the list. When it is absent, langIndex keeps its previous
                // value.
                for (int j = 0; j < languages.size(); j++) {
                    NLog.d(TAG, "languageTypes:" + languages.get(j));
                    if (languages.get(j).equals(currentLang)) {
                        langIndex = j;
                    }
                }
                // An out-of-range index falls back to 0. Otherwise the label shows currentLang,
                // even when that code was not in the list.
                if (languages.size() <= langIndex) {
                    langIndex = 0;
                } else {
                    binding.tvTranslateLanguage.setText(StringResFormatUtil.parseLang(this, currentLang));
                }
            }
        }

        Expert.OptionItem template = expert.customizable_options.template;
        if (template != null) {
            List<String> templates = template.options;
            int defaultIndex = template.selected;
            if (templates != null && !templates.isEmpty()) {
                // The server's selected index picks the starting summaryKey when it is within
                // range.
                if (templates.size() > defaultIndex) {
                    summaryKey = templates.get(defaultIndex);
                }
                List<String> summaryKeys = templates.stream().filter(VoiceMasterDetailActivity::isNotCustomized)
                        .collect(Collectors.toList());
                List<String> summaryTypes = summaryKeys.stream()
                        .map(this::translateTemplateText)
                        .collect(Collectors.toList());
                binding.hzLaySummary.setData(summaryTypes);
                binding.hzLaySummary.setOnItemSelectedListener(pos -> onSummaryTypeSelected(summaryKeys, pos));
                // Maps the selected index in the full list onto the filtered list by counting the
                // non-customized entries before it. For example, with
                // ["default","customized","meeting"] and selected 2, the count over the first two
                // entries is 1, which is "meeting" in the filtered list. A negative index passes
                // through unchanged.
                int selectedPos = defaultIndex < 0 ? defaultIndex : (int) templates.stream().limit(defaultIndex)
                        .filter(VoiceMasterDetailActivity::isNotCustomized).count();
                binding.hzLaySummary.setSelectedPos(selectedPos);
            }
        }
        // The template selector is shown only on the summary tab.
        binding.hzLaySummary.setVisibility(currentTab == 0x1 ? View.VISIBLE : View.GONE);
    }

    public final String translateTemplateText(String text) {
        return StringResFormatUtil.parseTemplate(this, text);
    }

    /**
     * A cached summary renders at once. Otherwise a request starts, unless one is already running;
     * in that case the selection is rolled back to previousKey and a toast is shown.
     */
    public final void onSummaryTypeSelected(List<String> types, int selectedIndex) {
        String previousKey = summaryKey;
        summaryKey = types.get(selectedIndex);
        // A null entry in the list falls back to the "default" key.
        if (summaryKey == null) {
            summaryKey = "default";
        }
        String cachedSummary = summarizes.get(summaryKey);
        if (TextUtils.isEmpty(cachedSummary)) {
            if (summarizing) {
                summaryKey = previousKey;
                binding.hzLaySummary.updateSelectedPosition(previousKey);
                showShortToast(getString(R.string.voice_summarizeing_tip));
                return;
            }
            binding.ivGoButton.setVisibility(View.GONE);
            showMessageDialogWithIcon(getString(R.string.voice_summarize_tip), R.drawable.rotate_dialog_progress);
            summarizing = true;
            // Clearing scrolling lets the streamed summary auto-scroll from the start.
            scrolling = false;
            viewModel.requestSummary(voiceId, timestamp, summaryKey);
        } else {
            binding.ivGoButton.setVisibility(View.GONE);
            if (markdownRenderer == null) {
                markdownRenderer = Markwon.builder(this)
                        .build();
            }
            markdownRenderer.setMarkdown(binding.tvVoiceSummary, cachedSummary);
        }
    }

    /**
     * Tab 0 shows the transcript and the translate controls. Tab 1 shows the summary and the
     * template selector. Each branch also restyles both tab labels and hides the jump button.
     */
    public final void switchTab(int selectedTab) {
        if (selectedTab == 0) {
            binding.ivGoButton.setVisibility(View.GONE);
            binding.tvTabTranscription.setBackgroundResource(R.drawable.bg_white10_radius_6);
            binding.tvTabTranscription.setTextColor(getColor(R.color.main_green));

            binding.tvTabSummarize.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabSummarize.setTextColor(getColor(R.color.white_90));

            binding.tvVoiceSummary.setVisibility(View.GONE);
            binding.hzLaySummary.setVisibility(View.GONE);

            binding.tvVoiceContent.setVisibility(View.VISIBLE);
            binding.llTranslateFunc.setVisibility(View.VISIBLE);
        } else if (selectedTab == 1) {
            binding.ivGoButton.setVisibility(View.GONE);
            binding.tvTabSummarize.setBackgroundResource(R.drawable.bg_white10_radius_6);
            binding.tvTabSummarize.setTextColor(getColor(R.color.main_green));

            binding.tvTabTranscription.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabTranscription.setTextColor(getColor(R.color.white_90));

            binding.tvVoiceSummary.setVisibility(View.VISIBLE);
            binding.hzLaySummary.setVisibility(View.VISIBLE);

            binding.tvVoiceContent.setVisibility(View.GONE);
            binding.llTranslateFunc.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the player's total as the duration only while it is still -1, so the READY handler's
     * value wins when it arrived first. Both view updates are posted to the UI thread.
     */
    public final void onPlaybackProgress(long position, long total) {
        if (duration == -1 && total > 0) {
            duration = total;
            runOnUiThread(this::applyDurationToSeekBar);
        }

        runOnUiThread(() -> updateProgress(position));
    }

    public final void applyDurationToSeekBar() {
        binding.playSeekbar.setMax((int) duration);
        binding.tvPlayTimeAll.setText(" / " + formatTime(duration));
    }

    public final void updateProgress(long position) {
        // Positions are milliseconds cast to int, matching the seek bar max set from duration.
        binding.playSeekbar.setProgress((int) position);
        updateProgressText((int) position);
    }

    public final void setTitleText(String title) {
        binding.tvAudioName.setText(title);
    }

    /**
     * Empty titles are ignored. runOnUiThread lets callers on any thread use this.
     */
    public final void showTitleIfPresent(String title) {
        if (!TextUtils.isEmpty(title)) {
            runOnUiThread(() -> setTitleText(title));
        }
    }

    /**
     * Sets a result only when something changed. With resultAction 0 the caller receives the
     * platform's default cancelled result.
     */
    public final void finishWithResult() {
        if (resultAction != 0) {
            Intent intentResult = new Intent();
            intentResult.putExtra("result_key", voiceId);
            intentResult.putExtra("result_action", resultAction);
            intentResult.putExtra("result_index", index);
            setResult(Activity.RESULT_OK, intentResult);
        }
        finish();
    }

    public final void onMoreClicked(View view) {
        showMoreMenu(recordingId, voiceUrl);
    }

    public final void onTranslateClicked(View view) {
        showTranslateLangMenu();
    }

    public final void onCopyClicked(View view) {
        copyTranscript();
    }

    public final void onTranscriptTabClicked(View view) {
        // Repeated taps on the active tab do nothing.
        if (currentTab == 0) return;
        currentTab = 0;
        switchTab(currentTab);
    }

    public final void onSummaryTabClicked(View view) {
        if (currentTab == 1) return;
        currentTab = 1;
        switchTab(currentTab);
        // A stored summary for summaryKey is rendered without a request. An empty stored string
        // shows nothing and still returns.
        if (summarizes != null && !summarizes.isEmpty() && summarizes.get(summaryKey) != null) {
            String cachedContent = summarizes.get(summaryKey);
            if (!TextUtils.isEmpty(cachedContent)) {
                if (markdownRenderer == null) {
                    markdownRenderer = Markwon.builder(this)
                            .build();
                }
                markdownRenderer.setMarkdown(binding.tvVoiceSummary, cachedContent);
            }
            return;
        }

        if (summarizing) {
            showShortToast(getString(R.string.voice_summarizeing_tip));
            return;
        }

        // Otherwise a summary request starts, unless one is already running. Results arrive in
        // onSummarizeResult.
        showMessageDialogWithIcon(getString(R.string.voice_summarize_tip), R.drawable.rotate_dialog_progress);
        summarizing = true;
        scrolling = false;
        viewModel.requestSummary(voiceId, timestamp, summaryKey);
    }

    public final void onBackClicked(View view) {
        finishWithResult();
    }

    /**
     * Handler for the compact bar's button. Without a prepared player, the toast replaces any
     * action.
     */
    public final void onPlayPauseClicked(View view) {
        if (audioPlayer == null) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }
        if (audioPlayer.isPlayerIdle()) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
        updatePlayButtons();
    }

    /**
     * Handler for the main card button. It also refuses when no audio URL is known.
     */
    public final void onPlayClicked(View view) {
        if (TextUtils.isEmpty(voiceUrl)) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }
        if (audioPlayer == null) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }
        if (audioPlayer.isPlayerIdle()) {
            showShortToast(getString(R.string.voice_master_audio_none));
            return;
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
        updatePlayButtons();
    }

    /**
     * Each speed handler highlights its own option (green, 16 sp, marker visible) and resets the
     * other four (white, 12 sp, marker hidden). The highlight changes even when no player exists
     * to take the new speed.
     */
    public final void onSpeedHalfClicked(View view) {
        binding.tvZeroFiveX.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvZeroFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivZeroFiveX.setVisibility(View.VISIBLE);

        binding.tvOneX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneX.setVisibility(View.GONE);

        binding.tvOneFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneFiveX.setVisibility(View.GONE);

        binding.tvTwoX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvTwoX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivTwoX.setVisibility(View.GONE);

        binding.tvThreeX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvThreeX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivThreeX.setVisibility(View.GONE);

        setPlaybackSpeed(0.5f);
    }

    public final void onSpeedNormalClicked(View view) {
        binding.tvZeroFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvZeroFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivZeroFiveX.setVisibility(View.GONE);

        binding.tvOneX.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvOneX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivOneX.setVisibility(View.VISIBLE);

        binding.tvOneFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneFiveX.setVisibility(View.GONE);

        binding.tvTwoX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvTwoX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivTwoX.setVisibility(View.GONE);

        binding.tvThreeX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvThreeX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivThreeX.setVisibility(View.GONE);

        setPlaybackSpeed(1f);
    }

    public final void onSpeed15Clicked(View view) {
        binding.tvZeroFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvZeroFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivZeroFiveX.setVisibility(View.GONE);

        binding.tvOneX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneX.setVisibility(View.GONE);

        // 此处用于显示 1.5 倍速选中状态
        binding.tvOneFiveX.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvOneFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivOneFiveX.setVisibility(View.VISIBLE);

        binding.tvTwoX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvTwoX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivTwoX.setVisibility(View.GONE);

        binding.tvThreeX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvThreeX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivThreeX.setVisibility(View.GONE);

        setPlaybackSpeed(1.5f);
    }

    public final void onSpeedDoubleClicked(View view) {
        binding.tvZeroFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvZeroFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivZeroFiveX.setVisibility(View.GONE);

        binding.tvOneX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneX.setVisibility(View.GONE);

        binding.tvOneFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneFiveX.setVisibility(View.GONE);

        binding.tvTwoX.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvTwoX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivTwoX.setVisibility(View.VISIBLE);

        binding.tvThreeX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvThreeX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivThreeX.setVisibility(View.GONE);

        setPlaybackSpeed(2.0f);
    }

    public final void onSpeedTripleClicked(View view) {
        binding.tvZeroFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvZeroFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivZeroFiveX.setVisibility(View.GONE);

        binding.tvOneX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneX.setVisibility(View.GONE);

        binding.tvOneFiveX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvOneFiveX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivOneFiveX.setVisibility(View.GONE);

        binding.tvTwoX.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvTwoX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivTwoX.setVisibility(View.GONE);

        binding.tvThreeX.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvThreeX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivThreeX.setVisibility(View.VISIBLE);

        setPlaybackSpeed(3.0f);
    }

    public final void onDialogConfirmed(View view) {
        commonDialog.dismiss();
    }

    public final void onDeleteConfirmed(View view) {
        commonDialog.dismiss();
        // The message is identified to the view model by its timestamp. The outcome arrives in
        // onVoiceDeletedChanged.
        viewModel.removeUserMessage(timestamp);
    }

    /**
     * Saves the old index for rollback on failure. "none" restores the original transcript, a
     * stored translation is shown directly, and anything else starts a streamed translation
     * request.
     */
    public final void onLangSelected(PopupWindow popupWindow, BaseQuickAdapter adapter, View v, int pos) {
        previousLangIndex = langIndex;
        langIndex = pos;
        currentLang = languages.get(pos);
        langAdapter.setSelectedPosition(pos);
        popupWindow.dismiss();

        binding.tvTranslateLanguage.setText(StringResFormatUtil.parseLang(this, currentLang));
        binding.ivGoButton.setVisibility(View.GONE);
        if ("none".equals(currentLang)) {
            translatedContent = content;
            binding.tvVoiceContent.setText(translatedContent);
            return;
        }
        translatedContent = translations.get(currentLang);
        if (TextUtils.isEmpty(translatedContent)) {
            showMessageDialogWithIcon(getString(R.string.voice_translate_tip), R.drawable.rotate_dialog_progress);
            viewModel.requestTranslateContent(voiceId, timestamp, currentLang);
            // The flag is set after the request is sent and is cleared by onTranslateResult on
            // failure or on code 5.
            translating = true;
            scrolling = false;
        } else {
            binding.tvVoiceContent.setText(StringUtil.replaceTimeSpace(translatedContent));
        }
    }
}

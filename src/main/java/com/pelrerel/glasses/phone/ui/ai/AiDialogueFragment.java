/*
 * Runs an AI chat screen: a RecyclerView of question and answer entries fed by AiViewModel, an
 * input bar that switches between text and voice with up to three attached photos, and an expert
 * picker opened by typing @. Each send, typed or recognized from speech, first adds a local user
 * entry and a loading answer, and streamed responses then rewrite the entry at adapter position
 * count minus two until a finish or error code arrives. A single Handler carries four message
 * codes: a 30 second history refresh, an animated or instant scroll to the bottom, and a 500 ms
 * redraw of an empty voice placeholder. Auto refresh is cancelled while an answer streams and
 * rescheduled after each response, stop or history load. Every automatic scroll first checks that
 * the jump-to-bottom button is hidden, so after the user drags upward the list stays where it is
 * until they tap that button or reach the bottom.
 */
package com.pelrerel.glasses.phone.ui.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.permissionx.guolindev.callback.RequestCallback;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.databinding.FragmentAiDialogueBinding;
import com.pelrerel.glasses.phone.entity.AiMessage;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.AudioEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.SelectPhotoEntity;
import com.pelrerel.glasses.phone.network.WebSocketManager;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.AiActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterDetailActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterTempActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.AiDialogueAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.AiViewModel;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.dialog.ExpertSheetFrament;
import com.pelrerel.glasses.phone.ui.dialog.PhotoSheetFrament;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageEditeActivity;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SoftKeyboardUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import dialogs.ReportDialog;

import app.fragment.PermissionHelper;

import app.language.VoiceMessageRequester;

import app.image.transform.CenterCropRoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own editor-action and click listener, so onEditorAction handles the keyboard send
 * key and onClick dispatches on view identity or id for every control wired in initView.
 */
public class AiDialogueFragment extends BaseFragment implements TextView.OnEditorActionListener, View.OnClickListener{
    public AiViewModel aiViewModel;
    public FragmentAiDialogueBinding binding;
    public AiDialogueAdapter adapter;
    /**
     * Passed unchanged to every loadMessages call; nothing in this class moves it from 0.
     */
    public int pageIndex = 0;
    /**
     * Also the size of the recent window getHistoryMessages sends, so with 25 items it sends
     * positions 4 through 23.
     */
    public int pageSize = 20;//请求历史记录的条数
    /**
     * Milliseconds between automatic reloads; each reschedule removes message 1 first, so at most
     * one refresh is queued at a time.
     */
    public int refreshInterval = 30*1000;//定时刷新时间
    /**
     * Last value given to updateButton: 1 waits for an answer, 2 is typing, 3 shows the voice
     * panel, and any other value is the idle bar; photo changes re-apply it.
     */
    public int buttonState;
    public final static String TAG = AiDialogueFragment.class.getSimpleName();
    /**
     * Photos attached to the next message; the preview shows a progress bar while a photo's
     * imageUploadCode is 0, and both send paths require 200 for every photo.
     */
    public ArrayList<SelectPhotoEntity> selectPhotos;
    /**
     * Speech result built up across audio_asr events; null when no recording is in progress, and
     * kept after release until the text ends and every attached photo reports 200.
     */
    public AudioEntity asrAudio;
    /**
     * Kept only while the input text still contains @ followed by this expert's first name;
     * updateExpertButton clears it otherwise.
     */
    public Expert selectedExpert;
    public ExpertViewModel expertViewModel;
    public List<Expert> experts;
    /**
     * Entries read from AcountManager at startup; they are shown first and removed once the first
     * non-empty merged history page arrives, and while any remain getHistoryMessages returns null.
     */
    public List<AiQuestionEntity> localMessages;
    /**
     * A single onScrolled call must move more than 5 px to update scrollDirection, so small
     * jitters keep the previous direction.
     */
    public int scrollThreshold = 5;
    public boolean isUserDragging = false;
    /**
     * 1 for downward, -1 for upward, 0 until the first scroll larger than the threshold.
     */
    public int scrollDirection = 0;
    /**
     * Time of the last animated scroll made during streaming; scrollToBottom allows at most one
     * such scroll per 500 ms.
     */
    public long lastScrollTime = 0L;
    public PopupWindow popupWindow;
    /**
     * Screen coordinates of the last ACTION_DOWN on an item, recorded so the long-press popup
     * opens at the finger.
     */
    public float touchX;
    public float touchY;
    /**
     * Adapter position of the long-pressed item, taken from its tag; both the popup and the report
     * action read it later.
     */
    public int longClickPosition;
    public ExpertSheetFrament expertSheet;
    public PhotoSheetFrament photoSheet;
    /**
     * Last detected keyboard state, compared in checkKeyboardState so the input layout is rebuilt
     * only when the state flips.
     */
    public boolean keyboardShowing;
    /**
     * Latest timestamp from VoiceMessageRequester, handed to VoiceMasterTempActivity when the
     * banner is tapped.
     */
    public long voiceTimestamp = 0L;
    /**
     * Handler created without a looper argument, so it binds to the looper of the thread that
     * builds the fragment; every code returns early when the fragment is not visible or the view
     * model is missing, so messages left queued after the view is gone do nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isVisible() || aiViewModel==null){
                return;
            }
            switch (msg.what) {
                case 1:
                    // 自动刷新聊天记录
                    int lastIndex = adapter.getItemCount() - 2;
                    if (lastIndex >= 0) {
                        AiQuestionEntity entity = adapter.getItem(lastIndex);
                        // While that entry is still streaming (2) or loading (4), the reload is
                        // skipped and retried in 30 s, so history is never reloaded under an
                        // answer that is being written.
                        if (entity != null && (entity.status == 2 || entity.status == 4)) {
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, refreshInterval);
                            return;
                        }
                    }
                    NLog.d(TAG, "刷新聊天记录");
                    // getHistoryMessages supplies the recent window, or null while the startup
                    // local messages are still in the adapter.
                    aiViewModel.loadMessages(pageIndex, pageSize, getHistoryMessages(),"<root>");
                    break;
                case 2:
                    // 临时滚底逻辑
                    if (binding.ivGoButton.getVisibility() == View.GONE) {
                        int countPos = binding.recycleView.getAdapter().getItemCount() - 1;
                        if (countPos >= 0) {
                            binding.recycleView.smoothScrollToPosition(countPos);
                        }
                    }
                    break;
                case 3:
                    // 直接定位到底部
                    if (binding.ivGoButton.getVisibility() == View.GONE) {
                        int position = binding.recycleView.getAdapter().getItemCount() - 1;
                        if (position >= 0) {
                            binding.recycleView.scrollToPosition(position);
                        }
                    }
                    break;
                case 4:
                    //监听正在录音的布局
                    int lastPosition = adapter.getItemCount() - 2;
                    if (lastPosition >= 0) {
                        AiQuestionEntity entity = adapter.getItem(lastPosition);
                        // The loop stops as soon as the entry gains content, is not local, or is
                        // not a user entry, since then the branch falls through to remove code 4.
                        if (entity != null && entity.isLocation && entity.role.equals("user")&&StringUtil.isEmpty(entity.content)) {
                            adapter.notifyItemChanged(lastPosition);
                            handler.removeMessages(4);
                            handler.sendEmptyMessageDelayed(4, 500);
                            return;
                        }
                    }
                    handler.removeMessages(4);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to this fragment, so they survive configuration changes only
        // as long as the fragment instance does.
        aiViewModel = new ViewModelProvider(this).get(AiViewModel.class);
        expertViewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        binding = FragmentAiDialogueBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Each emission's code decides the update: 2 appends a chunk, 0 marks the answer finished,
        // 4 shows progress text, 3 is ignored and any other code ends the interaction and reports
        // the error; every write targets the entry at count minus two.
        aiViewModel.getMessages().observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.code == 2) {
                    //取消自动刷新
                    handler.removeMessages(1);
                    // Chunks flagged as temporary go into temporaryMessage and never into content.
                    // stopInteraction checks both fields before it drops an answer as empty.
                    // A chunk that carries only a control has no content, and adds no text.
                    String chunk = ((AiMessage) baseResponse.data).content == null ? "" : ((AiMessage) baseResponse.data).content;
                    if(((AiMessage) baseResponse.data).is_temporary_message){
                        //临时消息
                        adapter.getItem(adapter.getItemCount() - 2).temporaryMessage += chunk;
                    }else {
                        adapter.getItem(adapter.getItemCount() - 2).content += chunk;
                    }

                    // 流式接收到新内容时同步更新状态为2
                    adapter.getItem(adapter.getItemCount() - 2).status = 2;
                    // The expert id is overwritten only when the chunk carries one, so an id from
                    // an earlier chunk is kept through later chunks without it.
                    if (baseResponse.expertId != null) {
                        adapter.getItem(adapter.getItemCount() - 2).expert = baseResponse.expertId;
                    }
                    //流式更新完成更改状态
                    adapter.notifyItemChanged(adapter.getItemCount() - 2);
                   //UI流式输出
                   scrollToBottom(2);
                } else if (baseResponse.code == 0) {
                    //流式输出完成
                    adapter.getItem(adapter.getItemCount() - 2).status = 0;
                    //流式更新完成更改状态
                    adapter.notifyItemChanged(adapter.getItemCount() - 2);
                    //开启自动刷新
                    handler.removeMessages(1);
                    // A finished answer restarts the 30 s refresh cycle that the chunk branch
                    // cancelled, and stopAiLoading returns the input bar to idle.
                    handler.sendEmptyMessageDelayed(1, refreshInterval);
                    stopAiLoading();
                }else if(baseResponse.code == 4){
                    //取消自动刷新
                    handler.removeMessages(1);
                    // Progress text goes into loadingText, not content, so if no chunk follows,
                    // stopInteraction still finds the entry empty and removes it.
                    adapter.getItem(adapter.getItemCount() - 2).loadingText=((AiMessage) baseResponse.data).content;
                    adapter.getItem(adapter.getItemCount() - 2).status = 4;
                    //更改状态
                    adapter.notifyItemChanged(adapter.getItemCount() - 2);
                } else if (baseResponse.code != 3) {
                    // stopInteraction runs before the error is shown, so the pending answer is
                    // either removed when empty or marked stopped (3).
                    NLog.d(TAG, "请求错误"+baseResponse.code);
                    stopInteraction();
                    handleResultCode(baseResponse.code,baseResponse.message);
                }
            }
        });

        // Merges a server page after the current items; a page arriving while the newest local
        // entry is streaming or loading is dropped and the refresh retried in 30 s.
        aiViewModel.getMergedHistory().observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.code == 1) {
                    if (baseResponse.data != null && !((List) baseResponse.data).isEmpty()) {
                        int lastIndex = adapter.getItemCount() - 2;
                        if (lastIndex >= 0) {
                            AiQuestionEntity entity = adapter.getItem(lastIndex);
                            if (entity.isLocation&&(entity.status == 2 || entity.status == 4)) {
                                handler.removeMessages(1);
                                handler.sendEmptyMessageDelayed(1, refreshInterval);
                                return;
                            }
                        }
                        // 新增数据到适配器末尾
                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        NLog.d(TAG,"刷新聊天记录："+((List<AiQuestionEntity>)baseResponse.data).size());
                        // Locally kept messages are removed from the adapter once, before the server
                        // page is appended. They are then cleared, so a later refresh does not
                        // remove them again.
                        if(localMessages!=null&&!localMessages.isEmpty()){
                            for (AiQuestionEntity aiQuestionEntity : localMessages) {
                                adapter.remove(aiQuestionEntity);
                            }
                            localMessages.clear();
                        }
                        adapter.addAll(((List<AiQuestionEntity>)baseResponse.data));
                        // Code 3 jumps to the bottom without animation, and only if the user has
                        // not scrolled away.
                        scrollToBottom(3);
                    }
                }
                //继续自动刷新
                handler.removeMessages(1);
                // Reached for every emission, empty or failed included, so the refresh cycle keeps
                // running after errors.
                handler.sendEmptyMessageDelayed(1, refreshInterval);
            }
        });

        // Receives older pages requested by pull-to-refresh and inserts them at index 0, which
        // shifts every existing position down by the page size.
        aiViewModel.getHistory().observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.code == 1) {
                    if (baseResponse.data != null && !((List<AiQuestionEntity>) baseResponse.data).isEmpty()) {
                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        adapter.addAll(0,((List<AiQuestionEntity>)baseResponse.data));
                    }
                }
                    //继续自动刷新
                handler.removeMessages(1);
                // The pull-to-refresh handler cancelled auto refresh, so it is restarted here
                // whatever the result.
                handler.sendEmptyMessageDelayed(1, refreshInterval);
            }
        });

        // One emission per uploaded photo: 201, 203 and 204 show a specific reason, while other
        // codes, including success, show nothing.
        aiViewModel.getPhotoUploadResult().observe(getViewLifecycleOwner(), new Observer<SelectPhotoEntity>() {
            @Override
            public void onChanged(SelectPhotoEntity selectPhotoEntity) {
                if(selectPhotoEntity.imageUploadCode==201){
                    //上传图片失败
                    showToast(getString(R.string.image_upload_fail));
                }else if (selectPhotoEntity.imageUploadCode==203){
                    //图片过大
                    showToast(getString(R.string.image_upload_fail_bigimage));
                }else if (selectPhotoEntity.imageUploadCode==204){
                    //图片类型错误
                    showToast(getString(R.string.image_upload_fail_typeimage));
                }
                // Results are matched by localMediaUri, so a photo removed from the selection
                // before its result arrives simply receives no update.
                selectPhotos.forEach(photo -> {
                    if(photo.localMediaUri.equals(selectPhotoEntity.localMediaUri)){
                        photo.imageUploadCode = selectPhotoEntity.imageUploadCode;
                        photo.message = selectPhotoEntity.message;
                        photo.cloudPath=selectPhotoEntity.cloudPath;
                    }
                });
                updatePhotoPreview();
                // Retried here because a voice message released while photos were still uploading
                // waits in asrAudio until every photo reports 200.
                handleAsrAudio();
            }
        });

        // The list is pushed into the adapter and any open expert sheet, so a sheet opened before
        // loading finished fills in when the list arrives.
        expertViewModel.getExpertsLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<Expert>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<Expert>> baseResponse) {
                        if (baseResponse != null) {
                            experts = baseResponse.experts;
                            if (adapter != null) {
                                adapter.setExpertList(experts);
                            }
                            if (expertSheet != null) {
                                expertSheet.setExperts(experts);
                            }
                        }
                    }
                });

        // The loading dialog shown when the report was submitted is dismissed first; a null
        // response is reported as code 1001.
        aiViewModel.getDenounceResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                dismissDialog();//无论请求成功失败都关闭弹窗
                if(baseResponse!=null){
                    if (baseResponse.code == 1) {//举报成功
                        //提示举报成功
                        showToast(getString(R.string.report_commit));
                    }else {
                        //提示举报错误
                        handleResultCode(baseResponse.code,baseResponse.message);
                    }
                }else {
                    handleResultCode(1001,"");
                }
            }
        });

        // These three observers mirror VoiceMessageRequester's shared state: the banner's
        // visibility, its text and the timestamp the banner opens.
        VoiceMessageRequester.getInstance().getLoadingLiveData().observe(getViewLifecycleOwner(),
                isRequesting -> onVoiceRequestingChanged(isRequesting));
        VoiceMessageRequester.getInstance().getTextLiveData().observe(getViewLifecycleOwner(),
                text -> onVoiceTextChanged(text));
        VoiceMessageRequester.getInstance().getTimestampLiveData().observe(getViewLifecycleOwner(),
                timestamp -> onVoiceTimestampChanged(timestamp));


        // Any add or delete event reloads the whole expert list; the event's payload is not used.
        EventBusClient.getEventTyped("delete_add_expert", Expert.class)
                .observe(getViewLifecycleOwner(), new EventObserver<Expert>() {
                    @Override
                    public void dispatchValue(Expert data) {
                        deleteExpert(data);
                    }

                    private void deleteExpert(Expert data) {
                        //重新获取专家列表
                        expertViewModel.loadMyExperts();
                    }
                });
        // Initial expert load, so the adapter and the picker have names to show.
        expertViewModel.loadMyExperts();
        EventBusClient.getEventTyped("audio_asr", AudioEntity.class).observe(getViewLifecycleOwner(), new EventObserver<AudioEntity>() {
            @Override
            public void dispatchValue(AudioEntity data) {
                handleAsr(data);
            }

            // Event types: 1 release, 2 press, 3 cancel, 4 reset, and any other type is a
            // recognition chunk or a failure.
            private void handleAsr(AudioEntity data) {
                NLog.d(TAG,"asrPotion AudioEntity:"+data.type);
                // On release, a cancel marks the pending result so later chunks discard it;
                // otherwise the result is flagged or stored and handed to handleAsrAudio.
                if (data.type == 1) {
                    //松手
                    if (data.isCancel) {
                        NLog.d(TAG,"asrPotion AudioEntity isCancel:"+data.type);
                        if(asrAudio!=null){
                            asrAudio.isCancel=true;
                        }
                    } else {
                        NLog.d(TAG,"asrPotion AudioEntity else:"+data.type);
                        // When chunks arrived before the release, the existing result is flagged
                        // ready to send; when the release arrives first, the release event itself
                        // becomes asrAudio.
                        if (asrAudio != null) {
                            //流回调慢与结束回调的情况
                            asrAudio.isAisend = true;
                        } else {
                            asrAudio = data;
                        }
                        handleAsrAudio();
                    }
                    binding.llRecordingIndicator.setVisibility(View.GONE);
                } else if (data.type == 2) {
                    //按下
                    binding.llRecordingIndicator.setVisibility(View.VISIBLE);
                } else if (data.type == 3) {
                    //取消
                    binding.llRecordingIndicator.setVisibility(View.GONE);
                } else if (data.type == 4) {
                    // Type 4 drops any partial result without touching the list.
                    asrAudio = null;
                } else {
                    // A chunk arriving after a cancelled release clears the result and is itself
                    // discarded.
                    if (asrAudio != null && asrAudio.isCancel) {
                        asrAudio = null;
                        return;
                    }
                    if (data.isConectSuccess) {
                        //流返回的消息
                        if (asrAudio == null) {
                            asrAudio = data;
                        } else {
                            asrAudio.isEndAsr = data.isEndAsr;
                            // Chunks are joined in arrival order and isEndAsr follows the newest
                            // chunk; for example, chunks "hel" then "lo" leave "hello".
                            asrAudio.asrMessage = asrAudio.asrMessage + data.asrMessage;
                        }
                        // handleAsrAudio ignores the result until the release has marked it
                        // isAisend.
                        handleAsrAudio();
                    } else {
                        // A failed connection shows its error when there is one, resets the voice
                        // bar and removes the empty placeholder user entry if it is the newest
                        // item.
                        if(!StringUtil.isEmpty(data.errorMessage)){
                            showWarning(data.errorMessage);
                        }
                        //语音设置有问题执行回调
                        asrAudio = null;
                        binding.lineAiInputAudio.showIdle();
                        //移除自适应卡片
                        NLog.d(TAG,"asrPotion: remove");
                        int lastIndex = adapter.getItemCount() - 2;
                        if (lastIndex >= 0) {
                            AiQuestionEntity entity = adapter.getItem(lastIndex);
                            if (entity != null && entity.isLocation && entity.role.equals("user")&&StringUtil.isEmpty(entity.content)) {
                                adapter.removeAt(lastIndex);
                            }
                        }
                    }
                }
            }
        });

        // The observers above use adapter, which initView creates; LiveData delivers values only
        // once the view lifecycle is started, after onCreateView has returned.
        initView();

        // 新增键盘变化监听
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardState(view));

        // A global layout listener on this root view calls checkKeyboardState on every layout
        // pass.
        return view;
    }

    /**
     * Infers the soft keyboard from the space the visible window frame leaves below it, and
     * rebuilds the input layout only when that inference changes.
     */
    public final void checkKeyboardState(View view) {
        if(!isVisible()){
            return;
        }
        // 计算根布局与窗口的高度差
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        // For example, a root 2000 px high with a visible frame ending at 1200 gives 800 px, which
        // exceeds 15 % (300 px), so the keyboard counts as shown.
        int keypadHeight = screenHeight - r.bottom;

        // 键盘显示时高度差大于屏幕15%
        boolean isKeyboardShowing = keypadHeight > screenHeight * 0.15;

        if (keyboardShowing != isKeyboardShowing) {
            keyboardShowing = isKeyboardShowing;
            updateInputLayout(isKeyboardShowing);
        }
    }

    /**
     * Stored only; the banner click passes it to VoiceMasterTempActivity.
     */
    public final void onVoiceTimestampChanged(Long timestamp) {
        voiceTimestamp = timestamp;

    }

    public final void onVoiceTextChanged(String text) {

        binding.itvTempContent.setTruncatedText(text);

    }
    //音频请求状态
    public final void onVoiceRequestingChanged(Boolean isRequesting) {
        // The banner stays visible while either a request is running or the requester is still
        // streaming; only when both are false is it hidden.
        NLog.d(TAG," getVoiceRequestingLiveData isRequesting:"+isRequesting);
        if(!isRequesting && !VoiceMessageRequester.getInstance().isStreaming()){
            binding.relayTempMessage.setVisibility(View.GONE);
        }else {
            binding.relayTempMessage.setVisibility(View.VISIBLE);
        }
    }

    //扩大可点击范围
    public final void expandSendTouchArea() {
        // getHitRect returns the button's bounds in its parent's coordinates, which exist only
        // after layout, which is why initView posts this method.
        Rect rect = new Rect();
        binding.ivAiSend.getHitRect(rect);// 获取相对父布局的位置
        // Grows the area by 10 dp on the left and bottom and 20 dp on the top and right.
        rect.left -= getResources().getDimension(R.dimen.dp_10);
        rect.top -= getResources().getDimension(R.dimen.dp_20);
        rect.right += getResources().getDimension(R.dimen.dp_20);
        rect.bottom += getResources().getDimension(R.dimen.dp_10);
        TouchDelegate touchDelegate = new TouchDelegate(rect,binding.ivAiSend);
        // A View holds one TouchDelegate, so setting it replaces any delegate the parent already
        // had.
        if(View.class.isInstance(binding.ivAiSend.getParent())) {// 设置TouchDelegate
            ((View)binding.ivAiSend.getParent()).setTouchDelegate(touchDelegate);
        }
    }


    private void initView() {
        // Applies the state stored in buttonState, which is 0 on a fresh fragment, giving the idle
        // bar.
        updateButton(buttonState);
        binding.editMessageText.setMaxLines(5);//设置输入框最大显示行数
        // Turning off horizontal scrolling lets long text wrap, so the five-line limit takes
        // effect.
        binding.editMessageText.setHorizontallyScrolling(false);
        binding.ivCheckExpert.setOnClickListener(this);
        binding.ivInputAudio.setOnClickListener(this);
        binding.lineAiInputAudio.setOnListener(this);
        binding.ivCheckPhoto.setOnClickListener(this);
        binding.ivAiStop.setOnClickListener(this);
        binding.lineAiInputText.setOnClickListener(this);
        binding.ivGoButton.setOnClickListener(this);
        binding.relayTempMessage.setOnClickListener(this);
       binding.ivAiSend.post(this::expandSendTouchArea);
        binding.ivAiSend.setOnClickListener(this);
        binding.ivImage1Close.setOnClickListener(this);
        binding.ivImage2Close.setOnClickListener(this);
        binding.ivImage3Close.setOnClickListener(this);
        binding.ivAddImage.setOnClickListener(this);
        binding.editMessageText.setOnEditorActionListener(this);
        adapter = new AiDialogueAdapter();
        // The expert list can still be null here; the experts observer supplies it once loaded.
        adapter.setExpertList(experts);
        // Dispatches on the clicked view's id: arrow toggles expansion, voice row opens its
        // detail, expert row opens that expert, and anything else is treated as an image
        // thumbnail.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.iv_arrow){
                    // Arrow and voice views carry their adapter position as an Integer tag.
                    int position = (int) v.getTag();
                    adapter.getItem(position).isOpen=!adapter.getItem(position).isOpen;
                    adapter.notifyItemChanged(position);
                }else if(v.getId()==R.id.lineVoiceAll){
                    int position = (int) v.getTag();
                    AiQuestionEntity questionEntity=adapter.getItem(position);
                    Intent intent = new Intent(getContext(), VoiceMasterDetailActivity.class);
                    intent.putExtra("ai_question_entity", questionEntity);
                    // Passes the first expert whose id matches the voice master id, or null when
                    // none is loaded.
                    intent.putExtra("expert", experts != null ? experts.stream().filter((expertItem) -> isVoiceMaster(expertItem)).findFirst().orElse(null) : null);
                    startActivity(intent);
                }else if(v.getId()==R.id.line_expert){
                    if (v.getTag() != null) {
                        Expert expert = (Expert) v.getTag();
                        // The voice master expert id opens VoiceMasterActivity; every other expert
                        // opens AiActivity with the expert in the intent.
                        if ("<voicemaster>".equals(expert.expert_id)){
                            VoiceMasterActivity.startWithExpert(getActivity(), expert);
                        }else {
                            Intent intent = new Intent(getContext(), AiActivity.class);
                            intent.putExtra("expert", expert);
                            getContext().startActivity(intent);
                        }
                    }
                }else {
                    // Thumbnails carry two tags: the row position and the index of the image
                    // within that row's list.
                    int position = (int) v.getTag(R.id.iv_tag_key_1);
                    int pos = (int) v.getTag(R.id.iv_tag_key_2);
                    openImageInGallery(adapter.getItem(position),pos);
                }
            }

            private boolean isVoiceMaster(Expert expert) {
                return TextUtils.equals(expert.expert_id,"<voicemaster>");
            }
        });
        adapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is saved so the popup's report action can find both this entry and
                // the one before it.
                longClickPosition = (int) v.getTag();
                showPopupMenu(v, touchX, touchY);
                return false;
            }
        });
        adapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down records absolute screen coordinates, view origin plus touch offset, for the
                // popup; up hides the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int rawX = location[0];
                    int rawY = location[1];
                    touchX = rawX + event.getX();
                    touchY = rawY + event.getY();
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    SoftKeyboardUtils.getInstance().hideKeyboard(getActivity(),binding.editMessageText.getWindowToken());
                }
                // Returning false leaves the event for the item's own click and long-click
                // handling.
                return false;
            }
        });
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recycleView.setAdapter(adapter);
        // Saved messages are shown before any server data arrives, and the list is positioned at
        // its end.
        localMessages = AcountManager.getInstance().getAiMessages();
        if(localMessages!=null&&!localMessages.isEmpty()){
            adapter.addAll(localMessages);
        }
        binding.recycleView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        binding.recycleView.scrollToPosition(adapter.getItemCount() - 1);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops at the very bottom, the jump button is hidden,
                        // which re-enables automatic scrolling.
                        if(binding!=null&&binding.ivGoButton!=null&&binding.ivGoButton.getVisibility()==View.VISIBLE){
                            if(isAtBottom()){
                                binding.ivGoButton.setVisibility(View.GONE);
                            }
                        }
                        isUserDragging = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isUserDragging= true;
                        break;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only movements larger than scrollThreshold change the direction, and only user
                // drags act on it.
                if (Math.abs(dy) > scrollThreshold) {
                    scrollDirection = Integer.compare(dy, 0);
                }
                if (isUserDragging) {
                    if(scrollDirection==1){
                        // 用户手动向下滑动
                        NLog.d("Scroll", "用户手动向下滑动");
                    }else if(scrollDirection==-1){
                        NLog.d("Scroll", "用户手动向上滑动）");
                        // Showing the jump button is what stops every automatic scroll, since they
                        // all require it to be hidden.
                        if(binding.ivGoButton.getVisibility()==View.GONE){
                            binding.ivGoButton.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
        // The colours are transparent and setRefreshing(false) is called at once, so
        // pull-to-refresh triggers a load without a visible spinner.
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, 0);
        binding.swipeRefreshLayout.setRefreshing(false);
        //取消转圈动画
        binding.swipeRefreshLayout.setColorSchemeColors(Color.TRANSPARENT);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        // A pull cancels the pending auto refresh and asks for an older page, passing count minus
        // two as the offset; the getHistory observer prepends it and restarts the refresh.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //停止刷新
                binding.swipeRefreshLayout.setRefreshing(false);
                //取消自动刷新
                handler.removeMessages(1);
                //刷新下更多历史记录
                aiViewModel.loadHistory(adapter.getItemCount()-2, pageSize,"<root>");
            }
        });
        // Switches the bar between idle and typing, and opens the expert picker when @ is typed.
        binding.editMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 内容正在改变时的逻辑，比如显示/隐藏按钮
                if (s.length() > 0) {
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // 内容不为空时显示
                   if((selectedExpert==null)&&(count>before)){
                       if(s.charAt(s.length()-1)=='@'){
                           // 隐藏键盘后启动 ExpertSheetFrament
                           SoftKeyboardUtils.getInstance().hideSoftKeyboard(binding.editMessageText);
                           showExpertSheet();
                           // Returning skips updateButton, so the bar keeps its previous state
                           // until the next text change.
                           return;
                       }
                   }
                   // Typing state shows the send button and hides the microphone.
                   updateButton(2);
                } else {
                    // 内容为空时隐藏
                    if(adapter.getItems().size()>0){
                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }else {
                        binding.swipeRefreshLayout.setVisibility(View.GONE);
                    }
                    // Empty input shows the microphone instead of the send button.
                    updateButton(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.editMessageText.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
    }

    /**
     * Hides the keyboard when the input loses focus, but only while the activity exists and is not
     * destroyed.
     */
    public final void onInputFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus&&getActivity()!=null&&!getActivity().isDestroyed()) {
            // 当 AiDialogueFragment 失去焦点时的处理逻辑
            NLog.d(TAG,"binding.editMessageText1");
            SoftKeyboardUtils.getInstance().hideKeyboard(getActivity(),binding.editMessageText.getWindowToken());
        }
    }

    /**
     * Returns null while startup local messages are still pending; otherwise the whole list, or
     * when it has more than pageSize items, the pageSize items just before the last position.
     */
    public List getHistoryMessages() {
        if(localMessages!=null&&!localMessages.isEmpty()){
            return null;
        }else{
            if(adapter!=null&&adapter.getItemCount()>pageSize){
                // With 25 items this is subList(4, 24), positions 4 to 23; subList returns a view
                // of the list getItems gives, not a copy.
                return adapter.getItems().subList(adapter.getItemCount() - 1 - pageSize, adapter.getItemCount() - 1);
            }
            return adapter.getItems();
        }
    }

    // 判断是否在底部
    public final boolean isAtBottom() {
        // Counts as bottom only when the last item is completely visible; an empty list returns
        // false, so the jump button stays visible.
        LinearLayoutManager lm = (LinearLayoutManager) binding.recycleView.getLayoutManager();

        if (lm != null) {
            if (lm.getItemCount() == 0) {
                return false;
            }
            int lastVisiblePos = lm.findLastCompletelyVisibleItemPosition();
            NLog.d(TAG, "isAtBottom2: lastVisiblePos:" + lastVisiblePos + "lm.getItemCount()" + (lm.getItemCount() - 1));
            return lastVisiblePos == lm.getItemCount() - 1;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // scrollRunnable reads binding without a visibility check, so it is removed before binding
        // is cleared; numbered messages stay queued but return early once the fragment is no
        // longer visible.
        handler.removeCallbacks(scrollRunnable);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重启自动刷新
        aiViewModel.loadMessages(pageIndex, pageSize, getHistoryMessages(),"<root>");
        VoiceMessageRequester.getInstance().resumeRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopInteraction schedules a refresh, so it must run before removeMessages(1), which
        // leaves nothing polling while paused.
        stopInteraction();
        handler.removeMessages(1);
        VoiceMessageRequester.getInstance().pauseRequest();
    }

    @Override
    public void onStop() {
        // The socket is closed before the superclass call on every stop, so voice input has to
        // reconnect afterwards.
        WebSocketManager.getInstance().closeWebSocket();
        super.onStop();
    }


    /**
     * 滚动到底部
     *
     * @param state 2 流式输出时节流滚动，其余状态延时发送对应消息
     */
    public void scrollToBottom(int state) {
        // While streaming, scrolls immediately if 500 ms have passed since the last one, otherwise
        // replaces a pending scroll 200 ms later; for example, a chunk 300 ms after a scroll posts
        // the runnable, and one 600 ms after scrolls at once.
        if (state == 2) {
            if (System.currentTimeMillis() - lastScrollTime > 500) {
                //滚动到底部
                handler.removeCallbacks(scrollRunnable);
                if (binding.ivGoButton.getVisibility() == View.GONE) {
                    lastScrollTime = System.currentTimeMillis();
                    int position = binding.recycleView.getAdapter().getItemCount() - 1;
                    if (position >= 0) {
                        binding.recycleView.smoothScrollToPosition(position);
                    }
                }
            } else {
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, 200);
            }
        } else {
            // Other states drop a queued code 3 first, so repeated jump requests within 200 ms
            // collapse into one.
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(state, 200);
        }
    }


    /**
     * 暂停发送消息
     */
    public void stopAiLoading() {
        // The voice panel has its own loading indicator; in text mode, idle state hides the stop
        // button.
        if(binding.lineAiInputAudio.getVisibility()==View.VISIBLE){
            binding.lineAiInputAudio.setAiLoading(false);
        }else{
            updateButton(0);
        }
    }

    /**
     * 清空交互
     */
    public final void stopInteraction() {
        // Cancels the request, resets the input bar, then finalises the newest entry if it is
        // still streaming or loading.
        aiViewModel.cancelRequest();
        stopAiLoading();
        int lastIndex = adapter.getItemCount()-2;
        if(lastIndex>=0){
            AiQuestionEntity entity=adapter.getItem(lastIndex);
            if(entity!=null&&(entity.status==4 ||entity.status==2)){
               // An answer with neither content nor temporary text is removed, for example a
               // loading bubble that never got a chunk; otherwise it stays marked stopped (3).
               if(StringUtil.isEmpty(entity.content)&&StringUtil.isEmpty(entity.temporaryMessage)){
                   adapter.removeAt(lastIndex);
               }else {
                   adapter.getItem(lastIndex).status = 3;
                   adapter.notifyItemChanged(lastIndex);
               }
            }
        }
        //开启自动刷新
        handler.removeMessages(1);
        // Always schedules a refresh 30 s later, which also re-enables polling after a send
        // cancelled it.
        handler.sendEmptyMessageDelayed(1, refreshInterval);
    }


    /**
     * 打开指定目录的图库
     *
     * @param entity
     * @param position
     */
    public void openImageInGallery(AiQuestionEntity entity, int position) {
        NLog.d(TAG, "openImageInGallery filePath:" + entity.file_path + " imageUrl:" + entity.imageUrl);
        // Entries without file_path open the image URL in the editor; entries with it open the
        // cloud view for that path.
        if (TextUtils.isEmpty(entity.file_path)) {
            String[] imageUrls = entity.imageUrl.split(";");
            Intent intent = new Intent(getActivity(),ImageEditeActivity.class);
            intent.putExtra("select_entity",0);
            ArrayList<GllaryEntity> galleryEntityList = new ArrayList<>();
            GllaryEntity galleryEntity = new GllaryEntity();
            // Both fields hold semicolon-separated lists and position indexes into them, so
            // imageUrl "a;b;c" with position 1 opens "b".
            galleryEntity.url = imageUrls[position];
            galleryEntity.type = 3;
            // Entry timestamps are in seconds and are multiplied by 1000 for millisecond APIs.
            galleryEntity.data = TimeUtil.dataFomate(entity.timestamp*1000L,"yyyy-MM-dd-HH:mm");
            galleryEntity.dataTimestamp = entity.timestamp*1000L;
            galleryEntityList.add(galleryEntity);
            intent.putParcelableArrayListExtra("gllary_entity_list", galleryEntityList);
            startActivity(intent);
        } else {
            String[] filePaths = entity.file_path.split(";");
            Intent intent = new Intent(getActivity(), ImageCloudActivity.class);
            intent.putExtra("dataTime", entity.timestamp * 1000L);
            intent.putExtra("cloud_path", filePaths[position]);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The id checks cover controls inside lineAiInputAudio, which receives this listener in
        // initView.
        if (v == binding.ivAiStop||v.getId()==R.id.ai_stop) {
            stopInteraction();
        } else if (v == binding.ivAiSend) {
            sendTextMessage();
        } else if (v == binding.ivCheckPhoto||v.getId()==R.id.check_photo||v == binding.ivAddImage) {
            if (selectPhotos != null) {
                int size = selectPhotos.size();
            }
            // A new sheet is built on each click and given the current selection so it can show
            // what is already chosen.
            photoSheet= new PhotoSheetFrament();
            photoSheet.setSelectPhotos(selectPhotos);
            photoSheet.setCallback(new ICommonCallback<ArrayList<SelectPhotoEntity>>() {
                @Override
                public void callback(ArrayList<SelectPhotoEntity> object) {
                    onPhotosSelected(object);
                }
                public void onPhotosSelected(ArrayList<SelectPhotoEntity> selectedPhotos){
                    selectPhotos=selectedPhotos;
                    updatePhotoPreview();
                    // Uploads start as soon as photos are chosen; each result comes back through
                    // getPhotoUploadResult and updates its progress bar.
                    aiViewModel.uploadPhotos(selectPhotos);
                    updateButton(buttonState);
                }
            });
            photoSheet.show(getActivity().getSupportFragmentManager(),"photoSheetFrament");
        } else if(v == binding.ivCheckExpert){
            showExpertSheet();
        }else if(v.getId()==R.id.iv_input_text){
            // Leaving voice mode closes the socket before the text bar returns.
            WebSocketManager.getInstance().closeWebSocket();
            updateButton(0);
        }else if (v ==binding.ivInputAudio) {
            // With the microphone permission granted, the voice panel opens directly; otherwise an
            // explanation dialog leads to the runtime request.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                updateButton(3);
            }else {
                new CommonDialog.Builder(getActivity())
                        .setContent(getString(R.string.recoding_promisson))
                        .setOkText(getString(R.string.queding))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionHelper.createFragmentHelper(AiDialogueFragment.this)
                                        .permissions(Manifest.permission.RECORD_AUDIO)
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                if (allGranted) {
                                                    updateButton(3);
                                                } else {
                                                    showWarning(getString(R.string.need_audio_promission));
                                                }
                                            }
                                        });
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false) // 点击对话框外部不可以取消
                        .build()
                        .show();
            }
        }else if(v==binding.ivImage1Close){
            // Each close button removes the photo at its slot index, so later photos move into
            // earlier slots on the next redraw.
            if(selectPhotos!=null&&selectPhotos.size()>=1){
                selectPhotos.remove(0);
                updatePhotoPreview();
                updateButton(buttonState);
            }
        }else if(v==binding.ivImage2Close){
            if(selectPhotos!=null&&selectPhotos.size()>=2){
                selectPhotos.remove(1);
                updatePhotoPreview();
                updateButton(buttonState);
            }
        }else if(v==binding.ivImage3Close){
            if(selectPhotos!=null&&selectPhotos.size()>=3){
                selectPhotos.remove(2);
                updatePhotoPreview();
                updateButton(buttonState);
            }
        }else if(v==binding.ivGoButton){
            // Hides the button first, because the scroll it triggers only runs while the button is
            // hidden.
            binding.ivGoButton.setVisibility(View.GONE);
            SoftKeyboardUtils.getInstance().hideKeyboard(getActivity(),binding.editMessageText.getWindowToken());
            scrollToBottom(3);
        }else if (v==binding.relayTempMessage){
            // Opens the temporary voice message screen for the latest requester timestamp.
            VoiceMasterTempActivity.start(getContext(),voiceTimestamp);
        }
    }

    /**
     * Shows up to three thumbnails with their upload progress, hides the add button once three are
     * chosen, and tells the voice panel how many photos are attached.
     */
    public final void updatePhotoPreview() {
        if (selectPhotos != null && !selectPhotos.isEmpty()) {
            binding.lineAiInputAudio.setSelectPhotoSize(selectPhotos.size());
            binding.lineCheckPhoto.setVisibility(View.VISIBLE);
            // A size above three matches no branch, so slot visibility stays as before while the
            // loop below still draws only the first three.
            if (selectPhotos.size() == 1) {
                binding.rlImage1.setVisibility(View.VISIBLE);
                binding.rlImage2.setVisibility(View.GONE);
                binding.rlImage3.setVisibility(View.GONE);
                binding.ivAddImage.setVisibility(View.VISIBLE);
            } else if (selectPhotos.size() == 2) {
                binding.rlImage1.setVisibility(View.VISIBLE);
                binding.rlImage2.setVisibility(View.VISIBLE);
                binding.rlImage3.setVisibility(View.GONE);
                binding.ivAddImage.setVisibility(View.VISIBLE);
            }else if (selectPhotos.size() == 3) {
                binding.rlImage1.setVisibility(View.VISIBLE);
                binding.rlImage2.setVisibility(View.VISIBLE);
                binding.rlImage3.setVisibility(View.VISIBLE);
                binding.ivAddImage.setVisibility(View.GONE);
            }
            for (int i = 0; i < selectPhotos.size(); i++) {
                SelectPhotoEntity photoEntity = selectPhotos.get(i);
                if (i == 0) {
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0F)));
                    Glide.with(getContext())
                            .load(photoEntity.localMediaUri)
                            .apply(requestOptions)
                            .into(binding.ivImage1);
                    // A code of 0 means no result yet, so the progress bar stays; any returned
                    // code, including failures, hides it.
                    if (photoEntity.imageUploadCode != 0) {
                        binding.progressBar1.setVisibility(View.GONE);
                    } else {
                        binding.progressBar1.setVisibility(View.VISIBLE);
                    }

                } else if (i == 1) {
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0F)));
                    Glide.with(getContext())
                            .load(photoEntity.localMediaUri)
                            .apply(requestOptions)
                            .into(binding.ivImage2);
                    if (photoEntity.imageUploadCode != 0) {
                        binding.progressBar2.setVisibility(View.GONE);
                    } else {
                        binding.progressBar2.setVisibility(View.VISIBLE);
                    }
                } else if (i == 2) {
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4.0F)));
                    Glide.with(getContext())
                            .load(photoEntity.localMediaUri)
                            .apply(requestOptions)
                            .into(binding.ivImage3);
                    if (photoEntity.imageUploadCode != 0) {
                        binding.progressBar3.setVisibility(View.GONE);
                    } else {
                        binding.progressBar3.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            binding.lineCheckPhoto.setVisibility(View.GONE);
            binding.lineAiInputAudio.setSelectPhotoSize(0);
        }
    }

    /**
     * Delayed version of the streaming scroll; it updates lastScrollTime so the 500 ms throttle
     * counts from when it actually ran.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivGoButton.getVisibility() == View.GONE) {
                lastScrollTime = System.currentTimeMillis();
                int position = binding.recycleView.getAdapter().getItemCount() - 1;
                if (position >= 0) {
                    binding.recycleView.smoothScrollToPosition(position);
                }
            }
        }
    };

    /**
     * Timestamps are seconds; isLocation marks entries created on this device, which the refresh,
     * placeholder and removal checks look for.
     */
    public AiQuestionEntity createUserQuestion(String message) {
        AiQuestionEntity entity = new AiQuestionEntity();
        entity.role = "user";
        entity.content = message;
        entity.timestamp = System.currentTimeMillis() / 1000;
        entity.isLocation = true;
        return entity;
    }

    /**
     * Status 4 makes the refresh skip this entry and lets stopInteraction remove it when no text
     * ever arrives.
     */
    public AiQuestionEntity createLoadingAnswer() {
        AiQuestionEntity entity = new AiQuestionEntity();
        entity.role = "assistant";
        entity.loadingText = getString(R.string.ai_loading_1);
        entity.status = 4;
        entity.timestamp = System.currentTimeMillis() / 1000;
        entity.isLocation = true;
        return entity;
    }

    /**
     * Turns the pending speech result into list entries: updates or creates the user bubble, then
     * sends once recognition has ended and every photo reports 200.
     */
    public void handleAsrAudio() {
        if (asrAudio == null) {
            return;
        }
        //取消发送
        if (asrAudio.isCancel) {
            asrAudio.asrMessage = null;
            return;
        }
        //发送录音回调
        if (asrAudio.isAisend) {
            // Starts true, so without photos, or before recognition ends, the result counts as
            // ready as far as photos go.
            boolean isNickFile = true;
            String keyNick = null;
            if (asrAudio.isEndAsr && (selectPhotos != null && !selectPhotos.isEmpty())) {
                for (SelectPhotoEntity photoEntity : selectPhotos) {
                    // The scan stops at the first photo without code 200, so keyNick then holds
                    // only the photos before it and the send below waits.
                    if (photoEntity.imageUploadCode != 200) {
                        isNickFile = false;
                        break;
                    }
                    if (keyNick == null) {
                        keyNick = photoEntity.localMediaUri.toString();
                    } else {
                        keyNick = keyNick + ";" + photoEntity.localMediaUri.toString();
                    }
                }
            }
            AiQuestionEntity questionEntity = null;
            int lastIndex = adapter.getItemCount() - 2;
            if (lastIndex >= 0) {
                questionEntity = adapter.getItem(lastIndex);
            }
            //修改最后发送的信息位置是否是我显示的弹出框
            if (questionEntity != null && questionEntity.isLocation && questionEntity.role.equals("user")) {
                NLog.d(TAG,"asrAudio.asrMessage1:"+asrAudio.asrMessage);
                //更新最后一条消息
                adapter.getItem(lastIndex).content = asrAudio.asrMessage;
                adapter.getItem(lastIndex).imageUrl = keyNick;
                adapter.notifyItemChanged(lastIndex);
            }else {
                NLog.d(TAG,"asrAudio.asrMessage2:"+asrAudio.asrMessage);
                // An empty first result starts the code 4 redraw loop for the empty placeholder
                // bubble.
                if(StringUtil.isEmpty(asrAudio.asrMessage)){
                    handler.removeMessages(4);
                    handler.sendEmptyMessageDelayed(4, 500);
                }
                // The previous answer is finalised before the new bubble is added, so a stream in
                // progress stops writing to count minus two.
                stopInteraction();
                AiQuestionEntity entity = createUserQuestion(asrAudio.asrMessage);//当前请求的消息
                entity.imageUrl = keyNick;
                adapter.add(entity);
            }
            //根据请求结果查看是执行什么
            if (asrAudio.isEndAsr && isNickFile) {
                if(!StringUtil.isEmpty(asrAudio.asrMessage)){
                  AiQuestionEntity model=  createLoadingAnswer();//当前展开界面的消息
                    adapter.add(model);
                    //发送识别结果
                    sendMessage(asrAudio.asrMessage);
                    if(isNickFile){
                        if (selectPhotos != null) {
                            selectPhotos.clear();
                        }
                        updatePhotoPreview();
                    }
                   binding.lineAiInputAudio.setAiLoading(true);
                }else {
                    // Recognition ended with no text, so the empty placeholder bubble is removed
                    // and a warning shown.
                    int itemcount=adapter.getItemCount()-2;
                    if(itemcount>=0){
                        AiQuestionEntity messageEntry = adapter.getItem(itemcount);
                        NLog.d(TAG,"asrPotion:remove"+itemcount);
                        //移除自适应卡片
                        if (messageEntry != null && messageEntry.role.equals("user")&&StringUtil.isEmpty(messageEntry.content)) {
                            adapter.removeAt(itemcount);
                        }
                    }
                    showWarning(getString(R.string.sorry_idont_know));
                    binding.lineAiInputAudio.setAiLoading(false);
                }
                // Cleared only after a final decision, which ends this recording.
                asrAudio = null;
            }
            if (binding.ivGoButton.getVisibility() == View.VISIBLE) {
                binding.ivGoButton.setVisibility(View.GONE);
            }
            scrollToBottom(3);
        }
    }

    /**
     * Sends the typed text with the attached photos, refusing to send until every photo reports
     * 200.
     */
    private void sendTextMessage() {
        if (StringUtil.isEmpty(binding.editMessageText.getText().toString())) {
            return;
        }
        String nickFileList = null;
        if (selectPhotos != null && !selectPhotos.isEmpty()) {
            for (SelectPhotoEntity photoEntity : selectPhotos) {
                if (photoEntity.imageUploadCode != 200) {
                    showWarning(getString(R.string.image_not_uplod));
                    return;
                }
                // Local URIs are joined with semicolons, the same separator openImageInGallery
                // splits on.
                if (nickFileList == null) {
                    nickFileList = photoEntity.localMediaUri.toString();
                } else {
                    nickFileList = nickFileList + ";" + photoEntity.localMediaUri.toString();
                }
            }
        }
        // stopInteraction runs before the new entries are added, so it finalises the previous
        // answer rather than the new loading bubble.
        String message = binding.editMessageText.getText().toString();
        //停止所有流
        stopInteraction();
        //发送消息
        AiQuestionEntity entity = createUserQuestion(message);
        entity.imageUrl = nickFileList;
        AiQuestionEntity model=  createLoadingAnswer();//当前展开界面的消息
        //自加消息
        adapter.add(entity);
        adapter.add(model);
        if(binding.ivGoButton.getVisibility()==View.VISIBLE){
            binding.ivGoButton.setVisibility(View.GONE);
        }
        scrollToBottom(3);
        // sendMessage is called before selectPhotos is cleared, so the list handed to the view
        // model still holds the photos at call time.
        sendMessage(message);
        //清除图片
        if(selectPhotos!=null){
            selectPhotos.clear();
        }
        updatePhotoPreview();
        SoftKeyboardUtils.getInstance().hideSoftKeyboard(binding.editMessageText);
        // Clearing the text fires the watcher, which sets state 0, so updateButton(1) must come
        // last to show the stop button.
        binding.editMessageText.setTextKeepState("");
        binding.editMessageText.setSelection(0);
        updateButton(1);
    }

    /**
     * Cancels auto refresh so no reload runs under the new stream; the chunk observer's finish and
     * stop paths restart it.
     */
    private void sendMessage(String message){
        NLog.d(TAG,"message ==>:" + message);
        handler.removeMessages(1);
        aiViewModel.sendMessage(message,selectedExpert,selectPhotos);
    }

    /**
     * Keeps the popup inside the visible frame; for example, a 390 px wide menu touched at x 900
     * in a frame ending at 1080 shifts left to 1080 minus 390 minus 16 dp.
     */
    public final int[] calculatePopupPosition(int touchX, int touchY, int menuWidth, int menuHeight, Rect visibleBounds) {
        int[] finalPos = new int[2];
        // 处理左右边界
        if (touchX + menuWidth > visibleBounds.right) {
            finalPos[0] = visibleBounds.right - menuWidth - (int) getResources().getDimension(R.dimen.dp_16);
        } else if (touchX < visibleBounds.left) {
            finalPos[0] = visibleBounds.left + (int) getResources().getDimension(R.dimen.dp_16);
        } else {
            finalPos[0] = touchX;
        }
        // 处理上下边界
        if (touchY > visibleBounds.top + visibleBounds.height() / 2) {
            // 尝试上方显示
            int topY = touchY - menuHeight - (int) getResources().getDimension(R.dimen.dp_8);
            finalPos[1] = topY < visibleBounds.top ? visibleBounds.top + (int) getResources().getDimension(R.dimen.dp_16) : topY;
        } else {
            // 尝试下方显示
            int bottomY = touchY + (int) getResources().getDimension(R.dimen.dp_8);
            finalPos[1] = bottomY + menuHeight > visibleBounds.bottom ? visibleBounds.bottom - menuHeight - (int) getResources().getDimension(R.dimen.dp_16) : bottomY;
        }

        return finalPos;
    }

    /**
     * Opens the picker at once even when experts are missing; the load started here fills the
     * sheet through the experts observer.
     */
    public final void showExpertSheet() {
        if (experts == null || experts.isEmpty()) {
            expertViewModel.loadMyExperts();
        }
        expertSheet=new ExpertSheetFrament();
        expertSheet.setExperts(experts);
        expertSheet.setCallback(new ICommonCallback<Expert>() {
            @Override
            public void callback(Expert object) {
                onExpertSelected(object);
            }

            public void onExpertSelected(Expert expert) {
                // The 300 ms delay gives the sheet time to close before focus is taken back and
                // the keyboard is hidden then shown again.
                binding.editMessageText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.editMessageText.isAttachedToWindow() && binding.editMessageText.isShown()) {
                            // 请求焦点
                            binding.editMessageText.requestFocus();
                            // 获取输入法管理器
                            if (binding.editMessageText.isFocused()) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    // 隐藏键盘
                                    imm.hideSoftInputFromWindow(binding.editMessageText.getWindowToken(), 0);
                                    // 显示键盘
                                    imm.showSoftInput(binding.editMessageText, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                        }
                        Editable editable = binding.editMessageText.getEditableText();
                        if (editable.length() == 0) {
                            // Empty input gets the mention appended; otherwise a trailing @ is
                            // removed and the mention is inserted at the start.
                            editable.append("@" + expert.names.get(0) + " ");
                        } else {
                            if (editable.toString().endsWith("@")) {
                                // 删除末尾的@符号
                                editable.delete(editable.length() - 1, editable.length());
                            }
                            editable.insert(0, "@" + expert.names.get(0) + " ");
                        }
                        // Set after the edit, so the text change the insertion triggers still sees
                        // no selected expert and does not clear it.
                        selectedExpert = expert;
                    }
                }, 300);
            }
        });
        expertSheet.show(getActivity().getSupportFragmentManager(),"CustomBottomSheet");
    }

    /**
     * Builds a copy, report and cancel menu for the long-pressed entry and places it at the
     * recorded touch point.
     */
    public final void showPopupMenu(View clickView, float rawX, float rawY) {
        int layoutRes = R.layout.text_popup_menu;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(layoutRes, null);
        View tvCopy = popupView.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The long-pressed view is cast to CustomTextView, so long press must come from
                // such a view for copying to work.
                AndroidUtil.copyTextToClipboard(((CustomTextView)clickView).getText().toString());
                popupWindow.dismiss();
            }
        });
        // User entries get no report option; only answers can be reported.
        if("user".equals(adapter.getItem(longClickPosition).role)){
            popupView.findViewById(R.id.tvReport).setVisibility(View.GONE);
            popupView.findViewById(R.id.viewReport).setVisibility(View.GONE);
        }else {
            // 获取控件实例
            View tvReport = popupView.findViewById(R.id.tvReport);
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    //举报弹框
                    new ReportDialog.ReportBuilder(getActivity())
                            .setTitle(getString(R.string.report))
                            .setContent(getString(R.string.commit_report_info))
                            .setOkText(getString(R.string.commit_report))
                            .setCancelText(getString(R.string.cancle))
                            .setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog("");
                                    // The cast needs an Integer tag on the view passed to this
                                    // listener.
                                    int messagePos = (int) v.getTag();
                                    AiQuestionEntity messageOne = adapter.getItem(longClickPosition);
                                    String userQuestion = "";
                                    // The entry just before the answer is sent as the question,
                                    // but only when it is a user entry; otherwise an empty string
                                    // goes.
                                    if (longClickPosition - 1 >= 0) {
                                        AiQuestionEntity message = adapter.getItem(longClickPosition - 1);
                                        if (message != null && "user".equals(message.role)) {
                                            userQuestion = message.content;
                                        }
                                    }
                                    // Seconds are converted to milliseconds and formatted for the
                                    // report.
                                    String time = TimeUtil.dataFomate(messageOne.timestamp * 1000L, "yyyy-MM-dd HH:mm:ss");
                                    aiViewModel.submitDenounce(messagePos, time, messageOne.content, userQuestion, messageOne.expert, 0);
                                }
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false) // 点击对话框外部不可以取消
                            .create()
                            .show();
                }
            });
        }
        View tvCancel = popupView.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is focusable and dismisses on an outside touch; the soft input mode keeps the
        // keyboard from resizing the screen under it.
        popupWindow = new PopupWindow(popupView,(int) getResources().getDimension(R.dimen.dp_130),WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(16);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 计算菜单尺寸
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 获取可视区域
        Rect anchorBounds = new Rect();
        // The visible frame excludes system bars and the keyboard, so the popup is clamped to what
        // the user can actually see.
        clickView.getRootView().getWindowVisibleDisplayFrame(anchorBounds);

        // 计算最终位置
        int[] finalPos = calculatePopupPosition(
                (int) rawX,
                (int) rawY,
                popupView.getMeasuredWidth(),
                popupView.getMeasuredHeight(),
                anchorBounds
        );

        // 显示窗口（使用0,0作为基准坐标）
        popupWindow.showAtLocation(clickView, Gravity.NO_GRAVITY, finalPos[0], finalPos[1]);
    }

    /**
     * Unspecified, send and the Enter key all send; returning true consumes the event so Enter
     * adds no new line.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        /*判断是否是发送键或回车键*/
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND
                ||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            sendTextMessage();
            return true;
        }
        return false;
    }

    /**
     * Stores the state and sets every input control's visibility for it, then reapplies the expert
     * button rule.
     */
    public void updateButton(int state) {
        buttonState = state;
        NLog.d("updateButton", "state:" + state);
        if (buttonState == 1) {
            binding.lineAiInputText.setVisibility(View.VISIBLE);
            binding.lineAiInputAudio.setVisibility(View.GONE);
            binding.ivAiStop.setVisibility(View.VISIBLE);
            binding.ivCheckPhoto.setVisibility(View.GONE);
            binding.ivInputAudio.setVisibility(View.GONE);
            binding.emptyView1.setVisibility(View.GONE);
            binding.ivAiSend.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        } else if (buttonState == 2) {
            binding.lineAiInputText.setVisibility(View.VISIBLE);
            binding.lineAiInputAudio.setVisibility(View.GONE);
            binding.ivAiStop.setVisibility(View.GONE);
            if(selectPhotos!=null&&!selectPhotos.isEmpty()){
                binding.ivCheckPhoto.setVisibility(View.GONE);
            }else {
                binding.ivCheckPhoto.setVisibility(View.VISIBLE);
            }
            binding.ivAiSend.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.ivInputAudio.setVisibility(View.GONE);
            binding.emptyView1.setVisibility(View.GONE);
        } else if (buttonState == 3) {
            // State 3 swaps in the voice panel and leaves the text-bar controls as they were.
            binding.lineAiInputText.setVisibility(View.GONE);
            binding.lineAiInputAudio.setVisibility(View.VISIBLE);
            if(selectPhotos!=null&&!selectPhotos.isEmpty()){
                binding.lineAiInputAudio.setSelectPhotoSize(selectPhotos.size());
            }else {
                binding.lineAiInputAudio.setSelectPhotoSize(0);
            }
        } else {
            binding.lineAiInputText.setVisibility(View.VISIBLE);
            binding.lineAiInputAudio.setVisibility(View.GONE);
            binding.ivAiStop.setVisibility(View.GONE);
            if(selectPhotos!=null&&!selectPhotos.isEmpty()){
                binding.ivCheckPhoto.setVisibility(View.GONE);
            }else {
                binding.ivCheckPhoto.setVisibility(View.VISIBLE);
            }
            //输入0
            if (binding.editMessageText.getText().length()==0) {
                binding.ivAiSend.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                binding.ivInputAudio.setVisibility(View.VISIBLE);
                // This spacer mirrors the photo button, so it is hidden exactly when photos are
                // attached.
                binding.emptyView1.setVisibility(binding.ivCheckPhoto.getVisibility());
            } else {
                binding.ivAiSend.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.ivInputAudio.setVisibility(View.GONE);
                binding.emptyView1.setVisibility(View.GONE);
            }
        }
        updateExpertButton();
    }

    /**
     * Keeps selectedExpert only while the text still contains its mention; the expert button is
     * visible only when no mention is shown and the bar is horizontal, meaning the keyboard is
     * down.
     */
    public final void updateExpertButton() {
        if (selectedExpert != null) {
            //查看弹框是否有@
            String text = binding.editMessageText.getText().toString();
            if (!StringUtil.isEmpty(text)) {
                if (text.contains("@" + selectedExpert.names.get(0))) {
                    binding.ivCheckExpert.setVisibility(View.GONE);
                } else {
                    selectedExpert = null;
                    if (binding.lineMian.getOrientation() == LinearLayout.HORIZONTAL) {
                        binding.ivCheckExpert.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivCheckExpert.setVisibility(View.GONE);
                    }
                }
            }else {
                // Empty text drops the selection but leaves the button's visibility unchanged.
                selectedExpert = null;
            }
        } else {
            //查看弹框是否有@
            if (binding.lineMian.getOrientation() == LinearLayout.HORIZONTAL) {
                binding.ivCheckExpert.setVisibility(View.VISIBLE);
            } else {
                binding.ivCheckExpert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keyboard up gives a taller input and a vertical bar; keyboard down restores a single-line
     * horizontal bar.
     */
    public final void updateInputLayout(boolean isKeyboardShowing) {
        if (binding.editMessageText == null)return;
        ViewGroup.LayoutParams params = binding.editMessageText.getLayoutParams();
        if (isKeyboardShowing) {
            // 键盘弹起时设置为固定高度
            params.height = (int) getResources().getDimension(R.dimen.dp_121);
            binding.lineMian.setOrientation(LinearLayout.VERTICAL);
            binding.editMessageText.setLayoutParams(params);
                updateExpertButton();
        } else {
            // 键盘收起时恢复自适应高度
            if (binding.editMessageText.getLineCount() > 1) {
                // Multi-line text keeps the expanded layout after the keyboard closes, so the text
                // is not squeezed into one line.
                return;
            }
            params.height = (int) getResources().getDimension(R.dimen.dp_42);
            binding.lineMian.setOrientation(LinearLayout.HORIZONTAL);
            binding.editMessageText.setLayoutParams(params);
            updateExpertButton();
        }
    }
}

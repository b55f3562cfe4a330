/*
 * Chat screen for one expert: it loads the conversation, streams answers to new questions, and
 * polls for new messages every 30 seconds. The expert and an optional conversation entry come from
 * the Intent. An entry flagged as new is first marked read and saved. Three AiViewModel LiveData
 * streams feed the adapter: merged history appends newer rows, history prepends older pages on
 * pull-to-refresh, and messages fills in the streaming answer. Handler message 1 drives the poll
 * loop. Each result handler removes the pending poll and posts a new one, and onPause and a new
 * question stop it. Two event-bus events save the input draft or close the screen when this expert
 * is deleted.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AiQuestionRepository;
import com.pelrerel.glasses.phone.databinding.ActivityAiBinding;
import com.pelrerel.glasses.phone.entity.AiMessage;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.AiListAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.AiViewModel;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageEditeActivity;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SoftKeyboardUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AiActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    public static final String TAG = "AiActivity";
    public ActivityAiBinding binding;
    public AiQuestionRepository repository;
    public AiViewModel viewModel;
    public AiListAdapter adapter;
    public Expert expert;
    /**
     * Raw list handed to the adapter at construction; sendQuestion appends to it and resubmits it.
     */
    public List messages;
    public AiQuestionEntity aiQuestion;
    /**
     * Time in ms of the last scroll that scrollToBottom actually performed; used to drop calls
     * that come within 500 ms of it.
     */
    public Long lastScrollTime = 0L;

    /**
     * pageSize is the page length for both loads and the size of the window that getRecentMessages
     * sends with each poll.
     */
    public int pageStart = 0;
    public int pageSize = 20;
    public int refreshIntervalMs = 30 * 1000; // 每30秒执行一次
    /**
     * Poll timer, using only message what=1. Handling it requests newer messages. The
     * merged-history observer then posts the next one, so the loop continues as long as results
     * arrive. Every post in this class is preceded by removeMessages(1), so at most one poll is
     * pending.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NLog.d(TAG,"刷新聊天记录handleMessage");
            // Skips the load once the activity is finishing, because a delayed message can still
            // arrive then.
            if (!isFinishing()) {
                if(viewModel!=null){
                    NLog.d(TAG,"刷新聊天记录");
                    viewModel.loadMessages(pageStart, pageSize, getRecentMessages(),expert.expert_id);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        expert = (Expert)getIntent().getSerializableExtra("expert");
        aiQuestion = (AiQuestionEntity)getIntent().getSerializableExtra("aiQuestion");
        // Every later step reads expert.expert_id, so without an expert the screen closes before
        // anything else is set up.
        if(expert==null||expert.expert_id==null){
            finish();
            return;
        }
        // Opening the conversation clears its unread flag and saves the entry, so it no longer
        // shows as new.
        if(aiQuestion!=null&&aiQuestion.isNewMessage){
            repository = new AiQuestionRepository(this);
            aiQuestion.isNewMessage = false;
            repository.updateRecording(aiQuestion);
        }

        viewModel = new ViewModelProvider(this).get(AiViewModel.class);
        messages = new ArrayList();
        // Newer messages from a poll or resume are appended at the bottom. A failed or empty
        // result still hides the spinner and still reschedules the poll.
        viewModel.getMergedHistory().observe(this, new Observer<BaseResponse<List<AiQuestionEntity>>>() {
            @Override
            public void onChanged(BaseResponse<List<AiQuestionEntity>> listBaseResponse) {
                binding.messageProgress.setVisibility(View.GONE);
                if (listBaseResponse != null && listBaseResponse.code == 1 && listBaseResponse.data != null && !listBaseResponse.data.isEmpty()) {
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // Index of the row that was last before appending. For example, with 5 rows
                    // the row at position 4 is rebound. On an empty list the value is -1 and the
                    // step is skipped.
                    int oldCount = adapter.getItemCount() - 1;
                    adapter.addAll(listBaseResponse.data);
                    if(oldCount>=0){
                        adapter.notifyItemChanged(oldCount);
                    }
                    scrollToBottom();
                } else {
                    // When nothing came back and the list is empty, a single greeting row is
                    // shown, built from the expert's capability text and flagged isExpertMoren.
                    if(adapter.getItemCount()==0){
                        AiQuestionEntity aiQuestionEntity = new AiQuestionEntity();
                        aiQuestionEntity.role = "assistant";
                        aiQuestionEntity.content = expert.capability;
                        aiQuestionEntity.status = 0;
                        aiQuestionEntity.timestamp = System.currentTimeMillis() / 1000;
                        aiQuestionEntity.isExpertMoren = true;
                        adapter.add(aiQuestionEntity);
                        adapter.notifyDataSetChanged();
                    }

                }
                NLog.d(TAG,"删除刷新聊天记录");
                // Replaces any pending poll with one due 30 s from now, so polls never stack up.
                refreshHandler.removeMessages(1);
                NLog.d(TAG,"刷新聊天记录");
                refreshHandler.sendEmptyMessageDelayed(1, refreshIntervalMs);
            }
        });

        // Older messages from pull-to-refresh are inserted at index 0. There is no scroll, so the
        // view stays where the user pulled.
        viewModel.getHistory().observe(this, new Observer<BaseResponse<List<AiQuestionEntity>>>() {
            @Override
            public void onChanged(BaseResponse<List<AiQuestionEntity>> listBaseResponse) {
                binding.messageProgress.setVisibility(View.GONE);
                if (listBaseResponse != null && listBaseResponse.code == 1 && listBaseResponse.data != null && !listBaseResponse.data.isEmpty()) {
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    adapter.addAll(0, listBaseResponse.data);

                }
                NLog.d(TAG,"删除刷新聊天记录");
                refreshHandler.removeMessages(1);
                NLog.d(TAG,"刷新聊天记录");
                refreshHandler.sendEmptyMessageDelayed(1, refreshIntervalMs);
            }
        });

        // The answer to a question streams in chunk by chunk, into the placeholder row that
        // sendQuestion added last.
        viewModel.getMessages().observe(this, this::onAnswerChanged);

        // The event's string is ignored. The current text of the input field is saved as the draft
        // and restored by initViews the next time.
        EventBusClient.getEventTyped("ai_edit_message", String.class)
                .observe(this,
                        new EventObserver() {
                            @Override
                            public void dispatchValue(Object event) {
                                onEditMessage((String) event);
                            }

                            public void onEditMessage(String message) {
                                AcountManager.getInstance().saveAiMessageText(binding.editMessageText.getText().toString());
                            }
                        }
                );

        // Closes the chat only when the deleted expert has the same id as the one shown here.
        EventBusClient.getEventTyped("delete_add_expert", Expert.class)
                .observe(this,
                        new EventObserver() {
                            @Override
                            public void dispatchValue(Object event) {
                                onExpertDeleted((Expert) event);
                            }

                            public void onExpertDeleted(Expert expert) {
                                if(expert.isDelete&&expert.expert_id.equals(AiActivity.this.expert.expert_id)){
                                    finish();
                                }
                            }
                        }
                );

        initViews();
    }

    private void initViews() {
        binding.ivClose.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        // Reads the first entry of names, so the expert must have at least one name.
        binding.tvExpertName.setText(this.expert.names.get(0));
        binding.ivExpertIcon.setImageResource(expert.expertIcon);
        binding.tvExpertImage.setText(expert.expertIconName);
        // A saved draft is put back with the cursor at its end.
        String localSendMessage = AcountManager.getInstance().getSavedAiMessage();
        if(!TextUtils.isEmpty(localSendMessage)){
            binding.editMessageText.setText(localSendMessage);
            binding.editMessageText.setSelection(binding.editMessageText.getText().length());
        }
        // Lets the input grow to 5 lines and wrap instead of scrolling sideways.
        binding.editMessageText.setMaxLines(5);
        binding.editMessageText.setHorizontallyScrolling(false);
        binding.relativeAiSendBtn.setOnClickListener(this);
        binding.editMessageText.setOnEditorActionListener(this);

        adapter = new AiListAdapter(this, messages);
        // Image views carry two tags: the adapter position of the message, and which image of that
        // message was tapped. Clicks on tv_pelrerel are ignored here.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()!=R.id.tv_pelrerel){
                    int position = (int) view.getTag(R.id.iv_tag_key_1);
                    int index = (int) view.getTag(R.id.iv_tag_key_2);
                    openImage(adapter.getItem(position),index);
                }
            }
        });

        ((SimpleItemAnimator) binding.recycleView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        //处理下拉加载样式
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, 0);
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setColorSchemeColors(Color.TRANSPARENT);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.messageProgress.setVisibility(View.VISIBLE);
                binding.swipeRefreshLayout.setRefreshing(false);
                NLog.d(TAG,"删除刷新聊天记录");
                refreshHandler.removeMessages(1);
                NLog.d(TAG,"刷新聊天记录");
                viewModel.loadHistory(adapter.getItemCount()-1, pageSize,expert.expert_id);
            }
        });

        // The lineAiInputText view is hidden on start.
        binding.lineAiInputText.setVisibility(View.GONE);
    }

    /**
     * Returns at most the last pageSize rows. For example, with 35 rows and a page size of 20 it
     * returns indices 15 to 34; with 20 or fewer it returns all rows.
     */
    public List getRecentMessages(){
        if(adapter!=null&&adapter.getItemCount()>pageSize){
            return adapter.getItems().subList(adapter.getItemCount()-pageSize,adapter.getItemCount());
        }
        return adapter.getItems();
    }

    /**
     * Throttled: a call within 500 ms of the last performed scroll does nothing. For example,
     * calls at t=1000 and t=1300 scroll once. Streaming can call this once per chunk.
     */
    public void scrollToBottom() {
        Long current = System.currentTimeMillis();
        if (current - lastScrollTime < 500) {
            // 忽略短时间内的多次调用
            return;
        }
        lastScrollTime = current;
        int lastItemPosition = binding.recycleView.getAdapter().getItemCount() - 1;
        if (lastItemPosition >= 0) {
            binding.recycleView.smoothScrollToPosition(lastItemPosition);
        }
    }

    /**
     * index selects one entry from a ';'-separated list. With no file_path, the remote URL list is
     * used and the image opens in the editor as a one-item gallery of type 3. Otherwise the cloud
     * path list is used. Timestamps are stored in seconds and are multiplied by 1000 to get ms.
     */
    public void openImage(AiQuestionEntity aiQuestionEntity,int index) {
        NLog.d(TAG,"openImageInGallery filePath:"+aiQuestionEntity.file_path+" imageUrl:"+aiQuestionEntity.imageUrl);
        //打开图片
        if (TextUtils.isEmpty(aiQuestionEntity.file_path)) {
            String[] imageUrls = aiQuestionEntity.imageUrl.split(";");
            Intent intent = new Intent(this, ImageEditeActivity.class);
            intent.putExtra("select_entity", 0);
            ArrayList<GllaryEntity> gllaryEntities = new ArrayList();
            GllaryEntity gllaryEntity = new GllaryEntity();
            gllaryEntity.url = imageUrls[index];
            gllaryEntity.type = 3;
            gllaryEntity.data = TimeUtil.dataFomate(aiQuestionEntity.timestamp * 1000L, "yyyy-MM-dd-HH:mm");
            gllaryEntity.dataTimestamp = aiQuestionEntity.timestamp * 1000L;
            gllaryEntities.add(gllaryEntity);
            intent.putParcelableArrayListExtra("gllary_entity_list", gllaryEntities);
            startActivity(intent);

        } else {
            String[] filepaths = aiQuestionEntity.file_path.split(";");
            Intent intent = new Intent(this, ImageCloudActivity.class);
            intent.putExtra("dataTime", aiQuestionEntity.timestamp * 1000L);
            intent.putExtra("cloud_path", filepaths[index]);
            startActivity(intent);
        }
    }

    /**
     * Clears the binding and the repository when the activity is destroyed; the LiveData and
     * event-bus observers are tied to this lifecycle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        repository = null;
    }

    /**
     * Shows the stop button while the answer streams and stops polling. Polling is not restarted
     * here; onAnswerChanged restarts it when the stream ends.
     */
    public final void afterMessageSent(String message) {
        AcountManager.getInstance().getUserId();
        NLog.d(TAG,"message ==>:"+message);
        binding.relativeAiSendBtn.setVisibility(View.VISIBLE);
        NLog.d(TAG,"删除刷新聊天记录");
        refreshHandler.removeMessages(1);
        NLog.d(TAG,"刷新聊天记录");
    }

    /**
     * Applies one stream update to the last row, and only if that row belongs to the assistant.
     * Code 2 appends a text chunk, skipping temporary ones. Code 4 shows progress text. Any other
     * code ends the stream, hides the stop button and restarts polling. An error on an answer with
     * no text removes the row; otherwise the row becomes status 0 on success or 3 on error.
     */
    public final void onAnswerChanged(BaseResponse<AiMessage> baseResponse) {
        int last = adapter.getItemCount() - 1;
        if (last < 0 || !"assistant".equals(adapter.getItem(last).role)) {
            return;
        }
        AiQuestionEntity answer = adapter.getItem(last);
        if (baseResponse.code == 2) {
            if (!baseResponse.data.is_temporary_message && baseResponse.data.content != null) {
                answer.content += baseResponse.data.content;
            }
            answer.status = 2;
        } else if (baseResponse.code == 4) {
            answer.loadingText = baseResponse.data.content;
            answer.status = 4;
        } else {
            // The stream ended (0) or failed. A failed answer that has no text yet is removed.
            binding.relativeAiSendBtn.setVisibility(View.GONE);
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessageDelayed(1, refreshIntervalMs);
            if (baseResponse.code != 0 && StringUtil.isEmpty(answer.content)) {
                adapter.removeAt(last);
                handleResultCode(baseResponse.code, baseResponse.message);
                return;
            }
            answer.status = baseResponse.code == 0 ? 0 : 3;
            if (baseResponse.code != 0) {
                handleResultCode(baseResponse.code, baseResponse.message);
            }
        }
        adapter.notifyItemChanged(last);
        scrollToBottom();
    }

    public final void sendQuestion() {
        // Blank input sends nothing. Any request still streaming is cancelled before the new
        // question is added.
        String text = binding.editMessageText.getText().toString();
        if(StringUtil.isEmpty(text)){
            return;
        }
        viewModel.cancelRequest();
        text = binding.editMessageText.getText().toString();
        AiQuestionEntity user = AcountManager.getInstance().createAiQuestion(text);

        // Placeholder answer in the loading state (status 4) showing the first loading text.
        // onAnswerChanged fills it in later.
        AiQuestionEntity assistant = new AiQuestionEntity();
        assistant.role = "assistant";
        user.timestamp = System.currentTimeMillis() / 1000;
        assistant.loadingText = getString(R.string.ai_loading_1);
        assistant.status = 4;
        assistant.timestamp = System.currentTimeMillis() / 1000;

        // The user row and then the placeholder are added, so the placeholder ends up last, which
        // is where onAnswerChanged looks for it.
        messages.add(user);
        messages.add(assistant);
        adapter.submitList(messages);
        scrollToBottom();
        viewModel.sendMessage(text, expert, null);
        afterMessageSent(text);
    }

    @Override
    public void onClick(View view) {
        // While an answer streams, this button acts as stop: it hides itself and cancels the
        // request.
        if (view == binding.relativeAiSendBtn) {
            binding.relativeAiSendBtn.setVisibility(View.GONE);
            viewModel.cancelRequest();
        } else if (view == binding.ivClose) {
            finish();
        } else if (view == binding.ivSetting) {
            Intent intent = new Intent(this, SetExpertActivity.class);
            intent.putExtra("expert", expert);
            startActivity(intent);
        }

    }



    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Sends on an unspecified action, on the Send action or on the Enter key. The field is
        // cleared only after sendQuestion has read it. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            sendQuestion();
            SoftKeyboardUtils.getInstance().hideSoftKeyboard(binding.editMessageText);
            binding.editMessageText.setText("");
            binding.editMessageText.setSelection(0);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Stops polling while the screen is in the background.
        super.onPause();
        NLog.d(TAG,"删除刷新聊天记录");
        refreshHandler.removeMessages(1);
        NLog.d(TAG,"刷新聊天记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads the newest messages. The merged-history result then starts the poll
        // loop again.
        viewModel.loadMessages(pageStart, pageSize, getRecentMessages(),expert.expert_id);
    }
}

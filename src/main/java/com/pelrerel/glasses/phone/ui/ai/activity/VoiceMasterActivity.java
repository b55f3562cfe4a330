/*
 * Lists the voice master's recorded voice messages with pull-to-refresh and paging, and mirrors
 * VoiceMessageRequester's live transcription in a temporary panel. onCreate builds
 * VoiceMasterViewModel through MyViewModelFactory, reads the optional expert, registers two result
 * launchers, sets up the list and observers, then fetches the first 50 messages and, when an
 * expert is present, its metadata. The requester singleton's loading, text and timestamp LiveData
 * drive the panel and selectedTime, while the view model's LiveData fill the list and patch single
 * rows. A row opens VoiceMasterDetailActivity, whose result can reload one row, remove it or
 * refetch the list.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.language.VoiceMessageRequester;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterBinding;
import com.pelrerel.glasses.phone.entity.AiVoiceMessage;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.VoiceMasterAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.VoiceMasterViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.List;

public class VoiceMasterActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VoiceMasterActivity";

    public ActivityVoiceMasterBinding binding;

    public VoiceMasterAdapter adapter;
    public VoiceMasterViewModel viewModel;

    public ActivityResultLauncher<Intent> detailLauncher;
    public ActivityResultLauncher<Intent> expertLauncher;

    /**
     * Stays null when the screen is opened through start(); the settings button then does nothing
     * and no expert metadata is fetched.
     */
    public Expert expert = null;

    /**
     * Latest timestamp from the requester, handed to VoiceMasterTempActivity when the panel is
     * tapped; it stays 0 until the first value arrives.
     */
    public long selectedTime = 0;

    private void initActivityLaunchers() {
        binding.ivClose.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);

        binding.llTempMessageContainer.setOnClickListener(this);

        // registerForActivityResult must be called before the activity is started, which calling
        // it from onCreate satisfies.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDetailResult);
        expertLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onRefreshResult);
    }

    public static void start(Context context) {
        // Passing null leaves out the "expert" extra, so initExpert keeps expert null.
        startWithExpert(context, null);
    }

    public static void startWithExpert(Context context, Expert expert) {
        Intent intent = new Intent();
        if (expert != null) {
            intent.putExtra("expert", expert);
        }
        intent.setClass(context, VoiceMasterActivity.class);
        context.startActivity(intent);
    }

    public final void initExpert() {
        Intent intent = getIntent();
        // A missing intent or "expert" extra leaves expert null and the header as the layout
        // defines it.
        if (intent == null) {
            return;
        }

        Expert selectedExpert = (Expert) intent.getSerializableExtra("expert");
        if (selectedExpert == null) {
            return;
        }

        expert = selectedExpert;
        binding.ivExpertIcon.setImageResource(selectedExpert.expertIcon);

        List<String> names = selectedExpert.names;
        // The name is set only when the list has at least one entry, so a null or empty list keeps
        // the layout's text.
        if (names != null && !names.isEmpty()) {
            binding.tvExpertName.setText(names.get(0));
        }
    }

    public final void initVoiceObservers() {
        // The panel is seeded from the singleton's current state before observing, so a stream
        // already running when the screen opens shows at once. Its text is set immediately rather
        // than animated.
        if (VoiceMessageRequester.getInstance().isStreaming()) {
            binding.llTempMessageContainer.setVisibility(View.VISIBLE);

            String currentText = VoiceMessageRequester.getInstance().getCurrentText();
            if (!TextUtils.isEmpty(currentText)) {
                binding.itvTempContent.setTextImmediate(currentText);
            }
        } else {
            binding.llTempMessageContainer.setVisibility(View.GONE);
        }

        viewModel.getMessages().observe(this, this::onVoiceMessages);

        VoiceMessageRequester.getInstance().getLoadingLiveData().observe(this, this::onRequestingChanged);
        VoiceMessageRequester.getInstance().getTextLiveData().observe(this, this::onVoiceTextChanged);
        VoiceMessageRequester.getInstance().getTimestampLiveData().observe(this, this::onSelectedTimeChanged);

        viewModel.getRecordingMessage().observe(this, this::onVoiceMessageUpdated);
        viewModel.getUpdatedMessages().observe(this, this::onVoiceMessageChanged);
    }

    public final void initList() {
        adapter = new VoiceMasterAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        binding.srlVoice.setOnRefreshListener(this::onRefresh);
        binding.srlVoice.setOnLoadMoreListener(this::onLoadMore);
        binding.rlvVoice.setAdapter(adapter);
    }

    public final void onVoiceMessages(BaseResponse<List<AiVoiceMessage>> response) {
        NLog.d(TAG, " get voice messages.");
        binding.messageProgress.setVisibility(View.GONE);

        // Both refresh and load-more indicators are closed with a 200 ms delay on any response,
        // null included, so neither stays spinning.
        if (binding.srlVoice.isRefreshing()) {
            binding.srlVoice.finishRefresh(200);
        }

        if (binding.srlVoice.isLoading()) {
            binding.srlVoice.finishLoadMore(200);
        }

        if (response == null) {
            return;
        }

        // Only code 1 with a non-empty list replaces the rows and starts the local-info lookup for
        // them. The empty view below depends on the data alone, not on the code.
        if (response.code == 1 && response.data != null && !response.data.isEmpty()) {
            adapter.submitList(response.data);
            viewModel.queryLocalInfoAsync(response.data);
        }

        if (response.data == null || response.data.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    public final void onRequestingChanged(Boolean isRequesting) {
        NLog.d(TAG, " getVoiceRequestingLiveData isRequesting:" + isRequesting);
        // The panel stays visible while the requester is streaming, even after the loading flag
        // turns false.
        if (isRequesting || VoiceMessageRequester.getInstance().isStreaming()) {
            binding.llTempMessageContainer.setVisibility(View.VISIBLE);
        } else {
            binding.llTempMessageContainer.setVisibility(View.GONE);
        }
    }

    public final void onVoiceTextChanged(String text) {
        // Empty text shows the loading spinner instead of the text view; non-empty text is
        // appended incrementally.
        if (TextUtils.isEmpty(text)) {
            binding.progressLoadingMessage.setVisibility(View.VISIBLE);
            binding.itvTempContent.setVisibility(View.GONE);
        } else {
            binding.progressLoadingMessage.setVisibility(View.GONE);
            binding.itvTempContent.setVisibility(View.VISIBLE);
            binding.itvTempContent.setTextIncremental(text);
        }
    }

    public final void onSelectedTimeChanged(Long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public final void onVoiceMessageUpdated(AiVoiceMessage voiceMessage) {
        if (voiceMessage == null) {
            return;
        }

        // An index of -1, or one past the adapter's end, is ignored. The existing row is changed
        // in place: only a non-empty name and a positive duration overwrite it, so a partial
        // update keeps the other fields. For example, a message with an empty name and duration 12
        // changes only the duration.
        if ((voiceMessage.index != -1) && (voiceMessage.index < adapter.getItemCount())) {
            AiVoiceMessage oldMessage = adapter.getItem(voiceMessage.index);
            if (!TextUtils.isEmpty(voiceMessage.name)) {
                oldMessage.setName(voiceMessage.name);
            }
            if (voiceMessage.duration > 0) {
                oldMessage.setDuration(voiceMessage.duration);
            }

            NLog.d(TAG, " getVoiceMessageLiveData index:" + voiceMessage.index + ",voiceMessage:" + voiceMessage);
            adapter.notifyItemChanged(voiceMessage.index);
        }
    }

    public final void onVoiceMessageChanged(AiVoiceMessage voiceMessage) {
        // Only the upper bound is checked here. The message is passed as the change payload so the
        // adapter can rebind part of the row.
        if (voiceMessage == null || voiceMessage.index >= adapter.getItemCount()) {
            return;
        }

        adapter.notifyItemChanged(voiceMessage.index, voiceMessage);
    }

    public final void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        AiVoiceMessage voiceMessage = adapter.getItem(position);
        NLog.d(TAG, " initView onItemClick position:" + position + ",message:" + voiceMessage);
        if (voiceMessage == null) {
            NLog.w(TAG, " initView onItemClick message is null.");
            return;
        }

        // The row position travels with the message, so the detail screen can send it back as
        // "result_index" when it asks for a removal.
        voiceMessage.index = position;
        NLog.d(TAG, " initView onItemClick message:" + voiceMessage);

        Intent intent = new Intent();
        intent.putExtra("expert", expert);
        intent.putExtra("ai_voice_message", voiceMessage);

        intent.setClass(VoiceMasterActivity.this, VoiceMasterDetailActivity.class);

        // The launcher is set in onCreate, so the plain startActivity path is used only if no
        // launcher was registered.
        if (detailLauncher != null) {
            detailLauncher.launch(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Pull-to-refresh always restarts from offset 0 with a page size of 50, the same request
     * onCreate makes.
     */
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        binding.messageProgress.setVisibility(View.VISIBLE);
        viewModel.fetchVoiceMessages(0, 50);
    }

    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        binding.messageProgress.setVisibility(View.VISIBLE);
        // Load-more starts at the view model's totalCount minus one, again with a page size of 50;
        // for example, with totalCount 50 it requests from offset 49.
        viewModel.fetchVoiceMessages(viewModel.totalCount - 1, 50);
    }

    public final void onRefreshResult(ActivityResult result) {
        // Returning from the expert settings screen redraws every row, whatever the result code.
        adapter.notifyDataSetChanged();
    }

    public final void onDetailResult(ActivityResult result) {
        NLog.d(TAG, " initView StartActivityForResult result:" + result.getResultCode());
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        String voiceId = data.getStringExtra("result_key");
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }

        // Action 1 reloads local info for the returned voice id, 2 removes the row at
        // "result_index", and 3 refetches the first page. A missing action defaults to 0, which
        // matches no branch.
        int action = data.getIntExtra("result_action", 0);
        NLog.d(TAG, " initView StartActivityForResult action:" + action);
        if (action == 1) {
            viewModel.queryLocalInfoByIdAsync(voiceId);
        } else if (action == 2) {
            int index = data.getIntExtra("result_index", -1);
            NLog.w(TAG, " initView StartActivityForResult removeByVoiceId index:" + index);
            // The index must be valid for both the view model's list and the adapter. The entry is
            // then removed from voiceMessages, and the adapter is told about a removal at the same
            // position.
            if (index < 0 || index >= viewModel.voiceMessages.size() || index >= adapter.getItemCount()) {
                return;
            }

            viewModel.voiceMessages.remove(index);
            adapter.notifyItemRemoved(index);
            if (adapter.getItemCount() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
        } else if (action == 3) {
            NLog.w(TAG, " initView StartActivityForResult RESULT_ACTION_REFRESH.");
            viewModel.fetchVoiceMessages(0, 50);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivClose) {
            finish();
        } else if (v == binding.llTempMessageContainer) {
            // Tapping the panel opens the temporary message screen at the last timestamp received
            // from the requester.
            VoiceMasterTempActivity.start(this, selectedTime);
        } else if (v == binding.ivSetting && expert != null) {
            Intent intent = new Intent(this, VoiceMasterExpertActivity.class);
            intent.putExtra("expert", expert);
            if (expertLauncher != null) {
                expertLauncher.launch(intent);
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceMasterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyViewModelFactory factory = new MyViewModelFactory(this);
        viewModel = new ViewModelProvider(this, factory).get(VoiceMasterViewModel.class);

        initExpert();
        initActivityLaunchers();
        initList();
        initVoiceObservers();

        viewModel.fetchVoiceMessages(0, 50);
        if (expert != null) {
            viewModel.fetchExpertMeta(expert.expert_id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared requester is paused here and resumed in onResume, so it runs only while this
        // screen is in front.
        VoiceMessageRequester.getInstance().pauseRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        VoiceMessageRequester.getInstance().resumeRequest();
    }

    /**
     * Needed because VoiceMasterViewModel takes a Context in its constructor. create ignores
     * modelClass and always builds a VoiceMasterViewModel, so the cast holds only when that class
     * is requested, as in onCreate.
     */
    public static class MyViewModelFactory implements ViewModelProvider.Factory {
        public final Context context;

        public MyViewModelFactory(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new VoiceMasterViewModel(context);
        }
    }
}

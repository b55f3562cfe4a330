/*
 * Lists the user's own experts in a two-column grid and reloads their AI message data every 30
 * seconds while the screen is in front. onResume loads both experts and messages from
 * ExpertViewModel. Each messages result passes the map to the adapter to update and re-sort, then
 * re-arms handler message 1, and handling that message loads messages again, so the cycle runs
 * until onPause removes the pending message. Tapping an expert opens AiActivity, or
 * VoiceMasterActivity for the "<voicemaster>" id. A "delete_add_expert" event, which
 * SetExpertActivity posts after a successful add or remove, reloads the list.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityMyExpertBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.ai.ExpertFragment;
import com.pelrerel.glasses.phone.ui.ai.adapter.ExpertListAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.ui.view.BaseTitleActivity;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;
import java.util.List;

public class MyExpertActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The tag is taken from ExpertFragment's simple name, so this activity's log lines appear
     * under that name.
     */
    public static final String TAG = ExpertFragment.class.getSimpleName();

    public ActivityMyExpertBinding binding;

    public ExpertListAdapter adapter;

    public PopupWindow popupWindow;

    public RelativeLayout lineStore;
    public RelativeLayout lineExpertAdd;

    public ExpertViewModel viewModel;

    /**
     * Delay in milliseconds before the handler reloads messages: 30 × 1000 = 30 000 ms, or 30
     * seconds.
     */
    public int refreshInterval = 30 * 1000;

    // Reloads the AI messages periodically while the screen is shown.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // When this check fails the load is skipped, and nothing re-arms message 1, so the
            // refresh cycle ends. It uses the same 0 and 1000 arguments as onResume.
            if (!isFinishing() && viewModel != null) {
                NLog.d(TAG, "刷新聊天记录");
                viewModel.loadAiMessages(0, 1000);
            }
        }
    };

    private void initPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.expert_popup_window, null);
        lineStore = view.findViewById(R.id.line_store);
        lineExpertAdd = view.findViewById(R.id.line_expert_add);
        lineStore.setOnClickListener(this);
        lineExpertAdd.setOnClickListener(this);
        // The popup is built once and reused by each showAsDropDown call. Because it is focusable
        // and outside-touchable, a touch outside it closes it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private void initViews() {
        initPopupWindow();
        // Only these two views get a listener here; the popup rows got theirs in initPopupWindow.
        binding.lineCreatExpert.setOnClickListener(this::onClick);
        binding.actionBarBack.setOnClickListener(this::onClick);
        adapter = new ExpertListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                Expert expert = adapter.getItem(position);
                Intent intent = new Intent(MyExpertActivity.this, AiActivity.class);
                intent.putExtra("expert", expert);
                if (expert != null) {
                    // The voice master entry is matched by its exact id and sent to
                    // VoiceMasterActivity. The early return skips the AiActivity intent built
                    // above.
                    if (TextUtils.equals("<voicemaster>", expert.expert_id)) {
                        NLog.d(TAG, " jump to voice master.");
                        VoiceMasterActivity.startWithExpert(MyExpertActivity.this, expert);
                        return;
                    }

                    // Other experts also carry whatever the adapter finds for the same id as
                    // "aiQuestion". If getItem returns null, AiActivity still starts, with only a
                    // null "expert" extra.
                    intent.putExtra("aiQuestion", adapter.findEntityById(expert.expert_id));
                }
                startActivity(intent);
            }
        });
        binding.recycleView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set((int) getResources().getDimension(R.dimen.dp_7), 0, (int) getResources().getDimension(R.dimen.dp_7), (int) getResources().getDimension(R.dimen.dp_14));
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
    }

    /**
     * Views are matched by id. The popup rows dismiss the popup before starting a screen, while
     * line_expert_shop and line_creat_expert open the same two screens directly.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_expert) {
            popupWindow.showAsDropDown(v);
        } else if (v.getId() == R.id.line_store) {
            popupWindow.dismiss();
            startActivity(new Intent(MyExpertActivity.this, ExpertStoreActivity.class));
        } else if (v.getId() == R.id.line_expert_add) {
            popupWindow.dismiss();
            startActivity(new Intent(MyExpertActivity.this, ExpertRegistActivity.class));
        } else if (v.getId() == R.id.line_expert_shop) {
            startActivity(new Intent(MyExpertActivity.this, ExpertStoreActivity.class));
        } else if (v.getId() == R.id.line_creat_expert) {
            startActivity(new Intent(MyExpertActivity.this, ExpertRegistActivity.class));
        } else if (v.getId() == R.id.action_bar_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        viewModel.getExpertsLiveData().observe(this, new Observer<BaseResponse<List<Expert>>>() {
            @Override
            public void onChanged(BaseResponse<List<Expert>> response) {
                // The progress bar is hidden on every result, including a null one, so it cannot
                // stay on screen after a failed load.
                binding.messageProgress.setVisibility(View.GONE);
                if (response == null) {
                    return;
                }

                if (response.code == 0) {
                    adapter.submitList(response.experts);
                } else {
                    // Errors are routed to handleResponseError, not handleResultCode as in the
                    // other expert screens.
                    handleResponseError(response.code, response.message);
                }
            }
        });
        EventBusClient.getEventTyped("delete_add_expert", Expert.class).observe(this, new EventObserver<Expert>() {

            @Override
            public void dispatchValue(@Nullable Expert expert) {
                // The posted expert is ignored; the whole list is reloaded instead.
                viewModel.loadMyExperts();
            }
        });
        viewModel.getMessagesLiveData().observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap messageMap) {
                // A null or empty map skips the re-sort but still falls through to re-arm the
                // timer, so the cycle continues.
                if (messageMap != null && !messageMap.isEmpty()) {
                    adapter.updateEntitiesAndSort(messageMap);
                }
                // Removing before sending keeps at most one pending message 1. Without it, the
                // onResume load and the timer load would each start their own 30-second chain.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, refreshInterval);
            }
        });
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here refreshes the list after returning from the store or registration screens,
        // and the messages result starts the timer cycle.
        viewModel.loadMyExperts();
        viewModel.loadAiMessages(0, 1000);
    }

    @Override
    public void onPause() {
        // The pending reload is removed so no timed reloads run while the activity is paused.
        handler.removeMessages(1);
        super.onPause();
    }
}

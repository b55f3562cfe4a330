/*
 * Shows the user's experts in a two-column grid, with each expert's latest chat data merged in and
 * kept fresh by polling. onResume loads the experts and messages. Each messages emission merges
 * into the adapter and schedules a handler message 30 s later; that message reloads the messages
 * while the fragment is visible, which closes a loop that onPause breaks. An add icon opens a
 * popup with store and register entries. Tapping an expert opens the chat activity with that
 * expert and its matching message entity.
 */
package com.pelrerel.glasses.phone.ui.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.FragmentExpertBinding;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.AiActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.ExpertRegistActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.ExpertStoreActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.ExpertListAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;

public class ExpertFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ExpertFragment.class.getSimpleName();

    public FragmentExpertBinding binding;
    public ExpertViewModel viewModel;

    public ExpertListAdapter adapter;

    public RelativeLayout storeLayout;
    public RelativeLayout addLayout;

    /**
     * Built once per view in initContentViews and shown below the add icon.
     */
    public PopupWindow popupWindow;

    private void initPopupWindow() {
        View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.expert_popup_window, null);

        storeLayout = contentView.findViewById(R.id.line_store);
        addLayout = contentView.findViewById(R.id.line_expert_add);

        storeLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        // The final true makes the popup focusable, and together with outside-touchable this lets
        // a tap outside dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Delay between message reloads: 30000 ms, so 30 s.
     */
    public int refreshIntervalMs = 30000;
    /**
     * The no-arg Handler is bound to the Looper of the thread that constructs the fragment, and it
     * reloads on any message whatever its `what`.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the reload when the fragment is hidden or the view model is gone; the reload
            // does not reschedule itself, because the next messages emission does that.
            if (isVisible() && viewModel != null) {
                NLog.d(TAG, "刷新聊天记录");
                viewModel.loadAiMessages(0, 1000);
            }
        }
    };

    private void initContentViews() {
        initPopupWindow();
        // onClick dispatches by id, so this icon must carry R.id.iv_add_expert to open the popup.
        binding.addExpertIcon.setOnClickListener(this::onClick);
        adapter = new ExpertListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter1, View view, int position) {
                // The expert extra is sent even when getItem returns null; the `aiQuestion` lookup
                // by `expert_id` is only done for a non-null expert.
                Expert expert = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), AiActivity.class);
                intent.putExtra("expert", expert);
                if (expert != null) {
                    intent.putExtra("aiQuestion", adapter.findEntityById(expert.expert_id));
                }
                startActivity(intent);
            }
        });
        binding.recycleView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets dp_7 on both sides, dp_14 below and none above, so adjacent
                // columns are separated by twice dp_7.
                outRect.set((int) getResources().getDimension(R.dimen.dp_7),
                        0,
                        (int) getResources().getDimension(R.dimen.dp_7),
                        (int) getResources().getDimension(R.dimen.dp_14)
                );
            }
        });

        binding.recycleView.setLayoutManager(layoutManager);


    }

    @Override
    public void onClick(View view) {
        // The popup's views are not in the binding, so clicks are told apart by id; popup entries
        // dismiss the popup before starting their activity.
        if(view.getId() == R.id.iv_add_expert){
            popupWindow.showAsDropDown(view);

        }else if(view.getId() == R.id.line_store){
            popupWindow.dismiss();
            startActivity(new Intent(getActivity(), ExpertStoreActivity.class));
        }else if(view.getId() == R.id.line_expert_add){
            popupWindow.dismiss();
            startActivity(new Intent(getActivity(), ExpertRegistActivity.class));
        }
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to this fragment, not the activity, so its state is not shared with sibling
        // fragments.
        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        binding = FragmentExpertBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        viewModel.getExpertsLiveData().observe(getViewLifecycleOwner(), baseResponse -> {
            // The progress bar hides on any emission, including null; code 0 fills the grid, and
            // other codes go to handleResultCode with the message.
            binding.progressBar.setVisibility(View.GONE);
            if (baseResponse != null) {
                if(baseResponse.code==0){
                    adapter.submitList(baseResponse.experts);
                }else{
                    handleResultCode(baseResponse.code,baseResponse.message);
                }

            }
        });
        EventBusClient.getEventTyped("delete_add_expert", Expert.class).observe(getViewLifecycleOwner(), new EventObserver<Expert>(){

            @Override
            public void dispatchValue(Expert event) {
                viewModel.loadMyExperts();
            }
        });

        // Only a non-empty map is merged, but the timer is reset on every emission; removing
        // message 1 first keeps at most one reload pending, e.g. emissions at 0 s and 10 s leave
        // one reload at 40 s.
        viewModel.getMessagesLiveData().observe(getViewLifecycleOwner(), (Observer<HashMap>) messages -> {
            if (messages != null && !messages.isEmpty()) {
                adapter.updateEntitiesAndSort(messages);
            }
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessageDelayed(1, refreshIntervalMs);
        });
        initContentViews();

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        // Cancels the pending reload, ending the polling loop while paused.
        refreshHandler.removeMessages(1);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Experts and messages are reloaded on every resume, and the messages emission restarts
        // the polling loop.
        viewModel.loadMyExperts();
        //获取聊天数据
        viewModel.loadAiMessages(0, 1000);
    }

}

/*
 * Shows the single expert passed in the "expert" extra and lets the user add it to their list or
 * remove it through ExpertViewModel. onCreate reads the extras before initViews runs, because
 * initViews reads expert's fields directly. The "isAdd" flag chooses between the add and delete
 * buttons, and experts whose source is "default" show neither button. A code-0 result from either
 * action marks the expert deleted, posts it on "delete_add_expert" so MyExpertActivity reloads,
 * shows the message as a toast and closes the screen.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivitySetExpertBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

public class SetExpertActivity extends BaseActivity implements View.OnClickListener {
    public ActivitySetExpertBinding binding;

    public ExpertViewModel viewModel;

    public Expert expert;
    public boolean isAdd;

    private void initViews() {
        binding.ivClose.setOnClickListener(this);
        // expertIcon is a drawable resource id, and expertIconName is shown as its caption.
        binding.ivExpertIcon.setImageResource(expert.expertIcon);
        binding.tvExpertImage.setText(expert.expertIconName);
        // For default experts both buttons stay hidden and get no listeners, so only close works.
        if ("default".equals(expert.source)) {//默认
            binding.tvDelete.setVisibility(View.GONE);
            binding.tvAdd.setVisibility(View.GONE);
        } else {

            // isAdd is false unless the caller set it, so a missing flag means delete mode.
            if (isAdd) {
                binding.tvDelete.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.VISIBLE);
            } else {
                binding.tvDelete.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.GONE);
            }
            binding.tvDelete.setOnClickListener(this);
            binding.tvAdd.setOnClickListener(this);
        }
        // The first entry of names is used as the title, so the expert needs at least one name.
        binding.tvExpertName.setText(expert.names.get(0));
        binding.tvExpertInfo.setText(expert.capability);
        for (String sample : expert.samples) {
            // Each sample goes on its own line, with a trailing newline after the last one.
            binding.tvExpertShortcut.append(sample);
            binding.tvExpertShortcut.append("\n");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivClose) {
            finish();
        } else if (v == binding.tvAdd) {
            // Both add and remove report through getResultLiveData, so one observer handles the
            // outcome of either action.
            viewModel.registerExpertFromExpert(expert);
        } else if (v == binding.tvDelete) {
            viewModel.removeExpert(expert.expert_id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.color_1B1B1B).init();

        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);

        expert = (Expert) getIntent().getSerializableExtra("expert");
        isAdd = getIntent().getBooleanExtra("isAdd", false);

        viewModel.getResultLiveData().observe(this, new Observer<BaseResponse>() {

            @Override
            public void onChanged(BaseResponse response) {
                if (response.code == 0) {
                    // isDelete is set on any success, after an add as well as a removal, before
                    // the expert is posted to listeners.
                    expert.isDelete = true;
                    EventBusClient.getEvent("delete_add_expert").post(expert);
                    NLog.d("BaseResponse:", response.message);
                    showShortToast(response.message);
                    finish();
                } else {
                    handleResultCode(response.code, response.message);
                }
            }
        });
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}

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

/**
 * Shows one expert's icon, name, capability and sample phrases, and lets the user add or remove
 * it.
 */
public class SetExpertActivity extends BaseActivity implements View.OnClickListener {
    public ActivitySetExpertBinding binding;

    public ExpertViewModel viewModel;

    public Expert expert;
    public boolean isAdd;

    private void initViews() {
        binding.closeIcon.setOnClickListener(this);
        // Requires an Expert in the "expert" extra, with non-empty names and non-null samples.
        // Otherwise initViews throws.
        binding.expertIcon.setImageResource(expert.expertIcon);
        binding.expertImageText.setText(expert.expertIconName);
        // Experts with source "default" get neither button and no listeners, so they cannot be
        // added or removed here.
        if ("default".equals(expert.source)) {//默认
            binding.deleteText.setVisibility(View.GONE);
            binding.addText.setVisibility(View.GONE);
        } else {

            // "isAdd" defaults to false when absent, so callers that omit it get the delete
            // button.
            if (isAdd) {
                binding.deleteText.setVisibility(View.GONE);
                binding.addText.setVisibility(View.VISIBLE);
            } else {
                binding.deleteText.setVisibility(View.VISIBLE);
                binding.addText.setVisibility(View.GONE);
            }
            binding.deleteText.setOnClickListener(this);
            binding.addText.setOnClickListener(this);
        }
        binding.expertNameText.setText(expert.names.get(0));
        binding.expertInfoText.setText(expert.capability);
        // Each sample goes on its own line, including a trailing newline after the last one.
        for (String sample : expert.samples) {
            binding.expertShortcutText.append(sample);
            binding.expertShortcutText.append("\n");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeIcon) {
            finish();
        } else if (v == binding.addText) {
            viewModel.registerExpertFromExpert(expert);
        } else if (v == binding.deleteText) {
            viewModel.removeExpert(expert.expert_id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).K(R.color.color_1B1B1B).C();

        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);

        expert = (Expert) getIntent().getSerializableExtra("expert");
        isAdd = getIntent().getBooleanExtra("isAdd", false);

        // One result LiveData serves both add and remove. On success the expert is flagged
        // isDelete, "delete_add_expert" is posted so MyExpertActivity reloads, and the screen
        // closes.
        viewModel.getResultLiveData().observe(this, new Observer<BaseResponse>() {

            @Override
            public void onChanged(BaseResponse response) {
                // The response is dereferenced without a null check.
                if (response.code == 0) {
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

/*
 * Lets the user switch AI cloud storage and automatic sync on or off, and shows storage usage.
 * Clicks on the two switches go straight to the AiCloudViewModel toggles. The screen redraws only
 * from the view model's four LiveData streams, so the switch images and usage bar follow the
 * model's state rather than the click itself. The view model is fetched before the observers are
 * attached, loadSettings runs only after all four observers are in place, and onDestroy calls
 * release before dropping both references.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityAiCloudBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.setting.viewmodel.AiCloudViewModel;

public class AiCloudActivity extends BaseActivity {

    public ActivityAiCloudBinding binding;
    public AiCloudViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Draws an empty bar and 0MB/1G before any data arrives. It can run before the view model
        // exists because it touches only the binding.
        updateStorageProgress(0);

        // Must be assigned before observeViewModel runs, because that method calls loadSettings
        // through this field and not through its parameter.
        viewModel = new ViewModelProvider(this).get(AiCloudViewModel.class);
        bindClickListeners(binding, viewModel);
        observeViewModel(binding, viewModel);
    }

    @Override
    public void onDestroy() {
        // Guarded because viewModel stays null if onCreate never reached the provider call.
        if (viewModel != null) {
            viewModel.release();
        }
        binding = null;
        viewModel = null;
        super.onDestroy();
    }

    public final void bindClickListeners(ActivityAiCloudBinding binding,
                                         AiCloudViewModel viewModel) {
        binding.vBtnBack.setOnClickListener(this::onBackClick);
        binding.vBtnDescription.setOnClickListener(this::openCloudDescription);
        // Switch clicks never change the images directly: the toggle updates LiveData, and the
        // observers redraw.
        binding.vSwitchAiCloud.setOnClickListener(view -> onPrimarySwitchClick(viewModel, view));
        binding.vSwitchAutoSync.setOnClickListener(view -> onSecondarySwitchClick(viewModel, view));
    }

    public final void observeViewModel(ActivityAiCloudBinding binding,
                                       AiCloudViewModel viewModel) {
        // The observers use this activity as their lifecycle owner, so their updates are bound to
        // its lifetime.
        viewModel.aiCloudEnabled.observe(this, enabled -> updatePrimarySwitch(binding, enabled));
        viewModel.cloudSyncEnabled.observe(this, enabled -> updateSecondarySwitch(binding, enabled));
        viewModel.usageAmount.observe(this, used -> updateStorageProgress(used));
        viewModel.totalSpaceText.observe(this, binding.tvCloudTotalSpace::setText);
        this.viewModel.loadSettings();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openCloudDescription(View view) {
        startActivity(new Intent(this, CloudDescriptionActivity.class));
    }

    public static void onPrimarySwitchClick(AiCloudViewModel viewModel, View view) {
        viewModel.toggleAiCloud();
    }

    public static void onSecondarySwitchClick(AiCloudViewModel viewModel, View view) {
        viewModel.toggleCloudSync();
    }

    public static void updatePrimarySwitch(ActivityAiCloudBinding binding,
                                           Boolean enabled) {
        // enabled is unboxed here, so the LiveData must never carry null. Turning the switch on
        // shows the storage label, bar and text; turning it off hides them with GONE so the layout
        // closes up.
        if (enabled) {
            binding.vSwitchAiCloud.setBackgroundResource(R.drawable.ic_setting_switch_on);
            binding.tvStorageLabel.setVisibility(View.VISIBLE);
            binding.pbSeeker.setVisibility(View.VISIBLE);
            binding.tvStorageSpace.setVisibility(View.VISIBLE);
        } else {
            binding.vSwitchAiCloud.setBackgroundResource(R.drawable.ic_setting_switch_off);
            binding.tvStorageLabel.setVisibility(View.GONE);
            binding.pbSeeker.setVisibility(View.GONE);
            binding.tvStorageSpace.setVisibility(View.GONE);
        }
    }

    public static void updateSecondarySwitch(ActivityAiCloudBinding binding,
                                             Boolean enabled) {
        // Only the switch image changes, because no other view depends on the sync setting.
        int iconRes = enabled.booleanValue() ? R.drawable.ic_setting_switch_on : R.drawable.ic_setting_switch_off;
        binding.vSwitchAutoSync.setBackgroundResource(iconRes);
    }

    /**
     * The percentage divides by 1073741824 and the text divides by 1048576. For 536870912 the
     * float result is 0.5 × 100 = 50, and the text reads 512MB/1G. The int cast truncates, the
     * clamp holds anything above 1073741824 at 100 and negatives at 0, and integer division drops
     * the fractional MB.
     */
    public final void updateStorageProgress(long usedMb) {
        int progress = (int) ((float) usedMb / (1024 * 1024 * 1024) * 100);
        progress = Math.max(0, Math.min(100, progress));
        binding.pbSeeker.setProgress(progress);
        binding.tvStorageSpace.setText((usedMb / (1024 * 1024)) + "MB/1G");
    }
}

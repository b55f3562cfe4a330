/*
 * Builds the settings list. It inflates the view binding, fills in the account name and app
 * version, and sends every row click through one onClick. Three event-bus channels feed it:
 * ble_state_update and update_device both lead to refreshDeviceStatus, and update_user re-reads
 * the account name. All three observers are tied to the view lifecycle owner, which matches the
 * lifetime of the binding they write to; onDestroyView clears that binding.
 */
package com.pelrerel.glasses.phone.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.FragmentSettingBinding;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesSettingActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyAcountActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.ServiceRecordActivity;
import com.pelrerel.glasses.phone.utils.DeviceStatusUtils;

/**
 * 设置列表
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView, and null afterwards, so no handler may
     * touch it outside that window.
     */
    public FragmentSettingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        // Every clickable row shares this fragment as its listener, and onClick tells them apart
        // by view id.
        binding.lineBack.setOnClickListener(this);
        binding.lineUserAcount.setOnClickListener(this);
        binding.lineAiCloud.setOnClickListener(this);
        binding.tvWeixin.setOnClickListener(this);
        binding.lineMessage.setOnClickListener(this);
        binding.lineGlasseSetting.setOnClickListener(this);
        binding.lineServiceRecord.setOnClickListener(this);
        binding.tvUserAcount.setText(AcountManager.getInstance().getAccountName());
        binding.tvAppVersion.setText(DeviceStatusUtils.getAppVersionName());
        binding.lineServiceRecord.setVisibility(View.VISIBLE);

        // The boolean payload is ignored, and the current status is read back from
        // DeviceStatusManager instead.
        EventBusClient.getEventTyped("ble_state_update", Boolean.class).observe(getViewLifecycleOwner(), new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean event) {
                refreshDeviceStatus(DeviceStatusManager.getInstance().getDeviceStatus());
            }
        });

        EventBusClient.getEventTyped("update_device", DeviceStatusData.class).observe(getViewLifecycleOwner(), new EventObserver<DeviceStatusData>() {
            @Override
            public void dispatchValue(DeviceStatusData event) {
                refreshDeviceStatus(event);
            }
        });

        // Unlike the other two channels, this one is registered with observeSticky. The user
        // entity itself is unused; the name is re-read from AcountManager.
        EventBusClient.getEventTyped("update_user", UserEntity.class).observeSticky(getViewLifecycleOwner(), new EventObserver<UserEntity>() {
            @Override
            public void dispatchValue(UserEntity event) {
                binding.tvUserAcount.setText(AcountManager.getInstance().getAccountName());
            }
        });

        // Applies the current Bluetooth state once up front rather than waiting for an event.
        refreshDeviceStatus(DeviceStatusManager.getInstance().getDeviceStatus());
        return root;
    }

    /**
     * The argument is never read. llMid is VISIBLE only when DeviceStatusManager reports the BLE
     * device ready, and otherwise GONE, which also gives up its layout space.
     */
    public void refreshDeviceStatus(DeviceStatusData event) {
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
            binding.llMid.setVisibility(View.VISIBLE);
        } else {
            binding.llMid.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree, which is gone while the fragment instance
        // may live on.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Each branch is tested separately against the clicked view's id rather than chained with
        // else.
        if (v.getId() == binding.lineUserAcount.getId()) {
            startActivity(new Intent(getActivity(), MyAcountActivity.class));
        }

        if (v.getId() == binding.lineAiCloud.getId()) {
            startActivity(new Intent(getActivity(), AiCloudActivity.class));
        }

        if (v.getId() == binding.tvWeixin.getId()) {
            openCustomerService();
        }

        if (v.getId() == binding.lineMessage.getId()) {

        }

        if (v.getId() == binding.lineGlasseSetting.getId()) {
            startActivity(new Intent(getActivity(), GlassesSettingActivity.class));
        }

        if (v.getId() == binding.lineServiceRecord.getId()) {
            startActivity(new Intent(getActivity(), ServiceRecordActivity.class));
        }

        // Closes the whole host activity rather than popping a fragment.
        if (v.getId() == binding.lineBack.getId()) {
            getActivity().finish();
        }
    }

    /**
     * Hands a fixed customer-service web address to whatever app handles ACTION_VIEW;
     * startActivity throws ActivityNotFoundException if no app does.
     */
    public void openCustomerService() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
        startActivity(intent);
    }
}

/*
 * Shows three camera resolution rows and highlights the one held in the device status. A tap
 * passes the row index straight to the Resolution enum as its number, so row order must follow the
 * enum's numbering. The index is stored, persisted and highlighted only when the send returns
 * true. Otherwise a toast reports the Bluetooth failure and the highlight stays where it was.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityResolutionBinding;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.setting.adapter.ResolutionListAdapter;

/**
 * Camera resolution list. A tap sends the choice to the glasses and, once sent, keeps it.
 */
public class ResolutionActivity extends BaseActivity implements View.OnClickListener {

    public ActivityResolutionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResolutionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initResolutionList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View v) {

    }

    public void initResolutionList() {
        setActionBarBack(R.string.setting_camera_resolution);
        ResolutionListAdapter adapter = new ResolutionListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // forNumber receives the raw position, e.g. the third row (1080p 30fps) becomes
                // enum number 2.
                if (MessageUtils.sendCameraResolutionCommand(DeviceCommandOuterClass.Resolution.forNumber(position))) {
                    DeviceStatusManager.getInstance().getDeviceStatus().setCameraResolution(position);
                    DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
                    // The highlight moves only after the send has succeeded and the status is
                    // saved, so a choice appears selected only once it has been sent.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(getString(R.string.set_fail_bluetooth_not_conect));
                }
            }
        });
        adapter.add(getString(R.string.setting_resolution_720p_30fps));
        adapter.add(getString(R.string.setting_resolution_720p_60fps));
        adapter.add(getString(R.string.setting_resolution_1080p_30fps));
        // The stored camera resolution is used directly as a row index, the same numbering the tap
        // handler writes back.
        adapter.setSelectedPosition(DeviceStatusManager.getInstance().getDeviceStatus().getCameraResolution());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.black_divider));
        binding.recycleView.addItemDecoration(dividerItemDecoration);
        binding.recycleView.setAdapter(adapter);
    }

}

/*
 * Lets the user pick the glasses' video recording length from five fixed choices (30 s, 1, 2, 3
 * and 5 min) and sends the choice when the screen closes. initView fills the list and then calls
 * selectCurrentDuration, which turns the stored duration in seconds into a row and sets
 * durationIndex. Taps only move durationIndex and the highlight. onDestroy calls saveDuration,
 * which turns durationIndex back into seconds, sends the command and stores the value, so a choice
 * takes effect only on leaving.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityRecodringDurationBinding;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.setting.adapter.ResolutionListAdapter;

public class RecodringDurationActivity extends BaseActivity {

    public ActivityRecodringDurationBinding binding;
    public ResolutionListAdapter adapter;
    /**
     * Row index 0..4 of the current choice and the only input to saveDuration; it stays at its
     * default 0 when the stored duration matches no row.
     */
    public int durationIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecodringDurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    @Override
    public void onDestroy() {
        saveDuration();
        super.onDestroy();
        binding = null;
    }

    /**
     * Seconds map to rows in the same order initView adds them, e.g. 120 gives row 2; a value
     * outside the five leaves both durationIndex and the highlight unchanged.
     */
    public final void selectCurrentDuration() {
        int duration = DeviceStatusManager.getInstance().getDeviceStatus().getRecordingDuration();
        if (duration == 30) {
            durationIndex = 0;
            adapter.setSelectedPosition(0);
        } else if (duration == 60) {
            durationIndex = 1;
            adapter.setSelectedPosition(1);
        } else if (duration == 120) {
            durationIndex = 2;
            adapter.setSelectedPosition(2);
        } else if (duration == 180) {
            durationIndex = 3;
            adapter.setSelectedPosition(3);
        } else if (duration == 300) {
            durationIndex = 4;
            adapter.setSelectedPosition(4);
        }
    }

    public void initView() {
        setActionBarBack(R.string.setting_recording_duration);

        adapter = new ResolutionListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                durationIndex = position;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

            }
        });
        adapter.add(String.format(getString(R.string.setting_record_time_seconds), 30));
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 1));
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 2));
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 3));
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 5));
        // Must run after the adapter is created and all five rows are added, because it highlights
        // a row by index.
        selectCurrentDuration();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.black_divider));
        binding.recycleView.addItemDecoration(dividerItemDecoration);
        binding.recycleView.setAdapter(adapter);
    }

    public final void saveDuration() {
        // Reverse of the table in selectCurrentDuration, e.g. index 3 yields 180; an index outside
        // 0..4 leaves duration at 0.
        int duration = 0;
        if (durationIndex == 0) {
            duration = 30;
        } else if (durationIndex == 1) {
            duration = 60;
        } else if (durationIndex == 2) {
            duration = 120;
        } else if (durationIndex == 3) {
            duration = 180;
        } else if (durationIndex == 4) {
            duration = 300;
        }
        // The send's result is not checked here; the duration is stored locally either way.
        MessageUtils.sendVideoRecordingDurationCommand(duration);
        DeviceStatusManager.getInstance().getDeviceStatus().setRecordingDuration(duration);
        DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
    }
}

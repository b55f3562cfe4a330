/*
 * Lets the user choose the AI voice recording length from 10 min, 30 min or 1 h, and sends it to
 * the glasses when the screen is destroyed. initView builds the list and calls restoreSelection,
 * which highlights the row for the stored number of seconds. Taps only change the highlight.
 * saveDuration runs from onDestroy: it reads the adapter's selected row, converts it to seconds
 * and sends it, and stores the value only if the send returns true.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterDurationBinding;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.setting.adapter.ResolutionListAdapter;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.Objects;

public class VoiceMasterDurationActivity extends BaseActivity {

    public static final String TAG = VoiceMasterDurationActivity.class.getSimpleName();
    /**
     * Starts this screen from any Context with an explicit Intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VoiceMasterDurationActivity.class);
        context.startActivity(intent);
    }

    public ActivityVoiceMasterDurationBinding binding;
    public ResolutionListAdapter adapter;
    /**
     * Row last tapped; saveDuration overwrites it from the adapter, so the adapter's selection is
     * what decides the saved value.
     */
    public int selectedIndex;
    /**
     * Seconds to send. It starts at 600 and is replaced by the stored value in restoreSelection,
     * and it keeps that value when the selected row matches no case in saveDuration.
     */
    public int durationSeconds = 600;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceMasterDurationBinding.inflate(getLayoutInflater());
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
     * 600 selects row 0, 1800 row 1 and 3600 row 2. Any other stored value leaves the adapter's
     * own default selection but still sets durationSeconds, which saveDuration then falls back to.
     */
    public final void restoreSelection() {
        durationSeconds = DeviceStatusManager.getInstance().getDeviceStatus().getAiVoiceDuration();
        NLog.d(TAG," getCheckPosition seconds:" + durationSeconds);
        if(durationSeconds == 600){
            adapter.setSelectedPosition(0);
        }else if(durationSeconds == 1800){
            adapter.setSelectedPosition(1);
        }else if(durationSeconds == 3600){
            adapter.setSelectedPosition(2);
        }
    }

    public void initView() {
        setActionBarBack(R.string.voice_master_record_duration);
        adapter = new ResolutionListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectedIndex = position;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 10));
        adapter.add(String.format(getString(R.string.setting_record_time_minutes), 30));
        adapter.add(String.format(getString(R.string.setting_record_time_hours), 1));
        restoreSelection();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.black_divider)));
        binding.recycleAiVoiceDuration.addItemDecoration(dividerItemDecoration);
        binding.recycleAiVoiceDuration.setAdapter(adapter);
    }

    public final void saveDuration() {
        // Reads the highlight rather than selectedIndex, so a restored row is saved even if the
        // user never tapped.
        selectedIndex = adapter.getSelectedPosition();
        if(selectedIndex == 0){
            durationSeconds = 600;
        }else if(selectedIndex == 1){
            durationSeconds = 1800;
        }else if(selectedIndex == 2){
            durationSeconds = 3600;
        }
        NLog.d(TAG," saveSelectPosition seconds:" + durationSeconds);
        // On a false result nothing is stored, so the next visit shows the earlier value again.
        boolean res = MessageUtils.sendAiVoiceDurationCommand(durationSeconds);
        NLog.d(TAG," saveSelectPosition res:" + res);
        if(res) {
            DeviceStatusManager.getInstance().getDeviceStatus().setAiVoiceDuration(durationSeconds);
            DeviceStatusManager.getInstance().saveDeviceStatus(true, false);
        }
    }
}

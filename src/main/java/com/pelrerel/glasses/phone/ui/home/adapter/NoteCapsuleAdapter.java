/*
 * Binds GllaryEntity records into a one-layout list. Each row shows item.data through the
 * start_format string and the recorded length in minutes through a second formatted string.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.GllaryEntity;

/**
 * @Des：胶囊记录
 */
public class NoteCapsuleAdapter extends BaseQuickAdapter<GllaryEntity, QuickViewHolder> {

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, GllaryEntity item) {
        if (item != null) {
            holder.setText(R.id.tv_start_time,String.format(getContext().getString(R.string.start_format), item.data));
            // Treats time as milliseconds, so 180000 is shown as 3 minutes.
            holder.setText(R.id.tv_video_time, String.format(getContext().getString(R.string.setting_record_time_minutes), item.time / 60000));
        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.note_capsule_list_item, parent);
    }
}

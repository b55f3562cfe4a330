/*
 * Lists saved AI notes as reminder rows. Each AINoteEntity shows the time and period that TimeUtil
 * derives from its controlData, plus its reply text. A delete icon carries the row position as its
 * tag for the click listener set through setOnClickListener.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

public class AiLockAdapter extends BaseQuickAdapter<AINoteEntity, QuickViewHolder> {

    public View.OnClickListener clickListener;


    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AINoteEntity item) {
        // The time line is hidden when TimeUtil.getTime returns an empty value; the period and
        // reply are set on every bind regardless.
        String time = TimeUtil.getTime(item.controlData);
        if (StringUtil.isEmpty(time)) {
            holder.setGone(R.id.tv_alarm_time, true);
        } else {
            holder.setGone(R.id.tv_alarm_time, false);
            holder.setText(R.id.tv_alarm_time, time);
        }
        holder.setText(R.id.tv_alarm_period, TimeUtil.getInfo(item.controlData));
        holder.setText(R.id.tv_reply, item.reply);


        ImageView ivDel = holder.getView(R.id.iv_delete);
        // The position tag is set at bind time, so it reflects the row's position as of its last
        // bind.
        ivDel.setTag(Integer.valueOf(position));
        ivDel.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        return new QuickViewHolder(R.layout.ai_lock_item, viewGroup);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


}

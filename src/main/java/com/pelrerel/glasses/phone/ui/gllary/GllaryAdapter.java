/*
 * Renders gallery entries in one list as either date-label rows or media tiles. getItemViewType
 * returns 1 for entries with isLable set and 2 otherwise, onCreateViewHolder inflates the label or
 * item layout from that value, and onBindViewHolder fills whichever holder it gets. Media tiles
 * load the file at url with Glide, show a duration only for type 2, and show a checkbox only in
 * select mode. The checkbox carries its position as a tag, so one shared listener can serve every
 * row.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;
import java.util.List;

public class GllaryAdapter extends BaseQuickAdapter<GllaryEntity, QuickViewHolder> {
    /**
     * Read only during binding, so a change shows once rows are rebound; rebinding with it false
     * clears isSelect on each tile bound.
     */
    public boolean isSelectMode;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable GllaryEntity item) {
        if (item != null) {
            if (!item.isLable) {
                CheckBox checkBox = holder.getView(R.id.check_box);
                checkBox.setTag(position);
                // The listener is attached before setChecked below, so restoring the bound item's
                // state on a recycled checkbox can invoke it for this position.
                checkBox.setOnCheckedChangeListener(checkedChangeListener);
                if (isSelectMode) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                    item.isSelect = false;
                }
                checkBox.setChecked(item.isSelect);
                ImageView img = holder.getView(R.id.iv_photo);
                Glide.with(getContext())
                        .load(new File(item.url))
                        .into(img);
                if (item.type == 2) {
                    holder.setText(R.id.tv_video_time, TimeUtil.convertMsToMinutesSeconds(item.time));
                } else {
                    holder.setText(R.id.tv_video_time, "");
                }
            } else {
                // Label text expects data to split on hyphens into exactly three parts, passed to
                // the format string as the second, third, then first part; any other shape leaves
                // the text unset.
                if (!StringUtil.isEmpty(item.data)) {
                    String[] array = item.data.split("-");
                    if (array.length == 3) {
                        holder.setText(R.id.tv_video_time, String.format(getContext().getString(R.string.gallry_data), array[1], array[2], array[0]));
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position, @NonNull List<? extends GllaryEntity> list) {
        //1为分组标题，2为媒体条目
        if (list.get(position).isLable) {
            return 1;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new QuickViewHolder(R.layout.gllary_list_lable, parent);
        } else {
            return new QuickViewHolder(R.layout.gllary_list_item, parent);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
}

/*
 * Binds GllaryEntity items into a gallery list with two layouts. An item with a uri is a media
 * cell of view type 1, and an item without one is an expand cell of type 2 that shows openNum. A
 * media cell hides its check box, loads its image from the file path in url, and shows a duration
 * only for type 2 items.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;
import java.util.List;

/**
 * @Des：媒体记录
 */
public class RecordingAdapter extends BaseQuickAdapter<GllaryEntity, QuickViewHolder> {
    /**
     * Count written into the expand cell. setOpenNum only stores it, so the cell shows a new value
     * only when it is bound again.
     */
    public int openNum;
    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, GllaryEntity item) {
        if (item != null) {
            if (null != item.uri){
                holder.getView(R.id.check_box).setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_photo);
                Glide.with(getContext()).load(new File(item.url)).into(imageView);
                // Other types get empty text, so a recycled cell shows no stale duration.
                if (item.type == 2){
                    holder.setText(R.id.tv_video_time, TimeUtil.convertMsToMinutesSeconds(item.time));
                }else {
                    holder.setText(R.id.tv_video_time, "");
                }


            }else {
                holder.setText(R.id.tv_num, String.format(getContext().getString(R.string.open_num), openNum));
            }
        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new QuickViewHolder(R.layout.gllary_list_item, parent);
        }else {
            return new QuickViewHolder(R.layout.gllary_list_zhankai, parent);
        }
    }

    @Override
    public int getItemViewType(int position, List<? extends GllaryEntity> list) {
        // A null uri marks the expand cell, which gets type 2; every other item gets type 1.
        return list.get(position).uri ==null ?2:1;
    }

    public void setOpenNum(int openNum) {
        this.openNum = openNum;
    }
}

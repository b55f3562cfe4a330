/*
 * Shows a list of drawable resource ids as pages, each bound by setting its id as the image of
 * iv_photo in one shared item layout.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;

public class ViewPagerAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {


    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, Integer resId) {
        holder.setImageResource(R.id.iv_photo, resId);
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.view_pager_item, parent);
    }
}

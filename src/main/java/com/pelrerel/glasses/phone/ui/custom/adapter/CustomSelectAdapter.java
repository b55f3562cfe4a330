/*
 * Shows a list of strings in which each row has a text and a check icon; the icon is visible only
 * on the row whose index equals the selected position stored in the adapter.
 */
package com.pelrerel.glasses.phone.ui.custom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;

public class CustomSelectAdapter extends BaseQuickAdapter<String, QuickViewHolder>{
    public int position = 0;
    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.custom_select_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable String item) {
        if (null != item){
            holder.setText(R.id.tv_custom_opt,item);
            holder.setVisible(R.id.iv_custom_select,position == this.position);
        }

    }
    /**
     * Indexes at or past the item count are ignored, so with three items setPosition(3) keeps the
     * old selection; a negative value is stored and then matches no row.
     */
    public void setPosition(int position){
        if (position >= getItemCount()){
            return;
        }
        this.position = position;
        notifyDataSetChanged();
    }
}

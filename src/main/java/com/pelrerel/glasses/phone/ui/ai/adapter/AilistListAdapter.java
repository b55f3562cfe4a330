/*
 * Supplies RecyclerView rows for AiQuestionEntity items through BaseQuickAdapter, inflating
 * ai_list_item as the row layout.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;

public class AilistListAdapter extends BaseQuickAdapter<AiQuestionEntity, QuickViewHolder> {

    /**
     * Every view type gets the same layout, so viewType is ignored and all rows share one holder
     * shape.
     */
    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ai_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AiQuestionEntity item) {

    }
}

/*
 * Lists language codes, shows each code's display name through StringResFormatUtil, and marks one
 * selected row with a check icon. setSelectedPosition updates the chosen index and redraws every
 * row.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringResFormatUtil;

import java.util.List;

public class VoiceMasterLangAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    /**
     * Index of the row that shows the check icon; it starts at the first entry.
     */
    public int selectedPosition = 0;

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_voice_language_translate, parent);
    }

    public VoiceMasterLangAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable String item) {
        if (item == null) {
            return;
        }
        // Only the row whose position equals selectedPosition shows the icon.
        holder.setVisible(R.id.iv_language, selectedPosition == position);
        holder.setText(R.id.tv_language, StringResFormatUtil.parseLang(getContext(), item));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the old and the new selected row, so the icon moves in one
        // step.
        notifyDataSetChanged();
    }
}

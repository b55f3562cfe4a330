/*
 * Adapter for a list of resolution labels in which only the row at selectedPosition shows its
 * check box; every other row hides it.
 */
package com.pelrerel.glasses.phone.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;

public class ResolutionListAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    /**
     * As an int field this starts at 0, so the first row is marked until the caller sets another
     * index.
     */
    public int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.resolution_list_item, parent);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        if (item != null) {
            holder.setText(R.id.tv_device_name, item);
            CheckBox checkBox = holder.getView(R.id.check_box);
            if (position == selectedPosition) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the index, and rows change only on their next bind, so the caller must refresh
     * the list for the mark to move. An index outside the list marks no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

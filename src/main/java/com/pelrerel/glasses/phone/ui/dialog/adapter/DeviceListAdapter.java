/*
 * Single-choice list of devices: each row shows the device name and a checkbox that is checked
 * only for the row at selectedPosition. Checking a row stores its position and rebinds every row,
 * so the previously checked row clears. Callers read the choice with getSelectedPosition or set it
 * with setSelectedPosition.
 */
package com.pelrerel.glasses.phone.ui.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.DeviceEntity;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceEntity, QuickViewHolder> {
    /**
     * Starts at 0, so the first row is shown as checked until a different selection is made; there
     * is no value meaning "none".
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, DeviceEntity item) {
        if(item!=null){
            holder.setText(R.id.tv_device_name, item.name);
            CheckBox checkBox = holder.getView(R.id.check_box);
            // Removed before setChecked so that setting the state of a recycled row does not call
            // onCheckedChanged with a stale tag.
            checkBox.setOnCheckedChangeListener(null);

            if (position == selectedPosition) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Read back by onCheckedChanged to learn which row was toggled.
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        }
    }

    /**
     * Unchecking a row leaves selectedPosition as it was, and the rebind checks that row again, so
     * a tap can never clear the selection.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (Integer) buttonView.getTag();
        if (isChecked) {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.device_list_item, parent);
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * The full rebind moves the checkmark to the new row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

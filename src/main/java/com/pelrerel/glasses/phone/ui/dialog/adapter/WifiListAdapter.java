/*
 * Single-choice list of Wi-Fi networks using the same row layout as the device list, with the
 * network name shown in tv_device_name. The checkbox is checked only for selectedPosition.
 * Checking a row stores its position and rebinds every row so only one stays checked.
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
import com.pelrerel.glasses.phone.entity.WifiEntity;

public class WifiListAdapter extends BaseQuickAdapter<WifiEntity, QuickViewHolder> {
    /**
     * Defaults to 0, so the first network appears selected until a different one is chosen.
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, WifiEntity item) {
        if(item!=null){
            holder.setText(R.id.tv_device_name, item.getWifiName());
            CheckBox checkBox = holder.getView(R.id.check_box);
            // Cleared first so that setting the state during binding does not re-enter
            // onCheckedChanged for a recycled row.
            checkBox.setOnCheckedChangeListener(null);

            if (selectedPosition == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The tag carries the bound position to onCheckedChanged.
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        }
    }

    /**
     * An uncheck does not change selectedPosition; after the rebind the row is checked again, so
     * one row always stays selected.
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
     * Rebinds all rows so the checkmark follows the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

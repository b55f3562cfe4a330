/*
 * Lists NoteClockEntity alarms in a single row layout and toggles an alarm's switch when its row
 * is tapped. The view model sits in a static field that each constructor call overwrites. The
 * static holder's click handler reaches the view model through that field, so every holder uses
 * the most recently passed view model. bindItem re-registers the click lambda on each bind, so a
 * recycled row acts on its current entity.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ItemContentNoteClockBinding;
import com.pelrerel.glasses.phone.entity.NoteClockEntity;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;

import java.util.List;

public class NoteClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are cast to NoteClockEntity when bound; null counts as empty.
     */
    public List items;

    public static ContentNoteViewModel viewModel;

    public NoteClockAdapter(ContentNoteViewModel mViewModel) {
        viewModel = mViewModel;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NoteClockViewHolder(ItemContentNoteClockBinding.inflate(inflater, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteClockEntity item = (NoteClockEntity) (items.get(position));
        NoteClockViewHolder.bind((NoteClockViewHolder) holder, item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout, so the view type is constant.
        return R.layout.item_content_note_clock;
    }

    public static class NoteClockViewHolder extends RecyclerView.ViewHolder {
        public final ItemContentNoteClockBinding binding;

        public NoteClockViewHolder(ItemContentNoteClockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(NoteClockViewHolder holder, NoteClockEntity entity) {
            holder.bindItem(entity);
        }

        public final void bindItem(NoteClockEntity entity) {
            // The lambda captures this bind's entity and replaces the listener left by any earlier
            // bind of the recycled row.
            binding.clContainer.setOnClickListener(v -> onSwitchClick(entity, v));
            // A selected entity shows the switch-off drawable and an unselected one the switch-on
            // drawable; onSwitchClick keeps the same mapping.
            binding.vAlarmSwitch.setBackgroundResource(entity.isSelected() ? R.drawable.ic_setting_switch_off : R.drawable.ic_setting_switch_on);
            binding.tvAlarmTime.setText("8:30 上午（暂展示虚拟数据）");
            binding.tvAlarmPeriod.setText("周日、周一、周二、周三、周四、周五、周六");
        }

        /**
         * The view model is notified before isSelected flips, so a synchronous read sees the
         * pre-tap state. Example: an unselected entity is posted unselected, then flipped to
         * selected and drawn with the switch-off drawable.
         */
        public final void onSwitchClick(NoteClockEntity entity, View v) {
            viewModel.notifyClockUpdate(entity);
            entity.setSelected(!entity.isSelected());
            // The on drawable is set first and replaced by the off drawable only when the new
            // state is selected.
            binding.vAlarmSwitch.setBackgroundResource(R.drawable.ic_setting_switch_on);
            if (entity.isSelected()) {
                binding.vAlarmSwitch.setBackgroundResource(R.drawable.ic_setting_switch_off);
            }
        }
    }

}

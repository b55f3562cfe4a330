/*
 * Shows a RecyclerView list of NoteClockEntity names with a check mark per row, and lets a tap
 * flip each row's selection. A row's click listener changes the entity inside the shared items
 * list and asks the adapter to rebind only that row, so bind redraws the check from the entity's
 * flag.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.NoteClockEntity;

import java.util.List;

public class NoteClockSelectorAdapter extends RecyclerView.Adapter<NoteClockSelectorAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so callers that add or remove entries in this list must
     * notify the adapter themselves.
     */
    public List<NoteClockEntity> items;
    public Context context;

    public NoteClockSelectorAdapter(List<NoteClockEntity> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.note_clock_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTextView);
            checkView = itemView.findViewById(R.id.iv_selectCheckBox);
            // Registered once per holder at creation, so the row position is looked up at click
            // time rather than captured here, because a recycled holder moves between positions.
            itemView.setOnClickListener(this::onItemClick);
        }

        public void bind(NoteClockEntity item) {
            nameView.setText(item.getName());
            // GONE rather than INVISIBLE, so an unselected row also gives up the space of the
            // check mark.
            if (item.isSelected()) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
        }

        public final void onItemClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or an adapter
            // change has not been laid out yet; skipping then avoids items.get(-1).
            if (position != RecyclerView.NO_POSITION) {
                NoteClockEntity item = items.get(position);
                item.setSelected(!item.isSelected());
                // Rebinds just this row so bind shows the flipped flag; the entity keeps the new
                // state for later binds.
                notifyItemChanged(position);
            }
        }
    }
}

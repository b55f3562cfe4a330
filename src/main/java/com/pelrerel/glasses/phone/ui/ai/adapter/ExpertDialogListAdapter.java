/*
 * Binds Expert items to expert_dialog_list_item rows, showing the first name, a short text label
 * and an icon image. Each row's info view is tagged with its adapter position and wired to one
 * shared click listener. Callers set that listener through setOnClickListener before binding, so
 * each tap can be traced back to its row through the tag.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.expert.ExpertIcons;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.Expert;

public class ExpertDialogListAdapter extends BaseQuickAdapter<Expert, QuickViewHolder> {
    /**
     * Shared by the info view of every row; rows bound before it is set keep the old value until
     * they are rebound.
     */
    public View.OnClickListener clickListener;

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.expert_dialog_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Expert expert) {
        if (expert != null) {
            // Assumes names has at least one entry, because get(0) would throw on an empty list.
            holder.setText(R.id.tv_expert_name, expert.names.get(0));
            ImageView img = holder.getView(R.id.expert_image);
            ImageView info = holder.getView(R.id.expert_info);
            // The position tag lets the one shared listener find which row's info view was tapped
            // by calling getTag.
            info.setTag(position);
            // The looked-up id only decides whether a text label is needed; the image below comes
            // from expert.expertIcon.
            int iconId = ExpertIcons.iconForExpert(expert.expert_id);
            if (iconId == -1) {
                // Names of two characters or fewer are used whole; otherwise the first two are
                // kept, so "Alice" gives "Al".
                if (expert.names.get(0).length() <= 2) {
                    expert.expertIconName = expert.names.get(0);
                } else {
                    expert.expertIconName = expert.names.get(0).substring(0, 2);
                }
            }
            holder.setText(R.id.tv_expert_image, expert.expertIconName);
            img.setImageResource(expert.expertIcon);
            info.setOnClickListener(clickListener);
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Binds Expert items to expert_shop_item rows, showing name, capability text and an icon. The
 * chosen icon id is written back into the Expert, so later binds of the same object reuse it. When
 * no known icon exists, a random icon is chosen and a two-character text label is set from the
 * name.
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

public class ExpertShopAdapter extends BaseQuickAdapter<Expert, QuickViewHolder> {
    public View.OnClickListener clickListener;

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.expert_shop_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Expert expert) {
        if (expert != null) {
            holder.setText(R.id.tv_expert_name, expert.names.get(0));
            holder.setText(R.id.tv_expert_info, expert.capability);
            ImageView img = holder.getView(R.id.expert_image);

            // A nonzero cached expertIcon wins, and only a zero value triggers a lookup by
            // expert_id; -1 from the lookup means no known icon.
            int iconId = expert.expertIcon != 0 ? expert.expertIcon : ExpertIcons.iconForExpert(expert.expert_id);
            if (iconId == -1) {
                // Picks a random fallback icon, which stays fixed once stored back into expertIcon
                // below.
                iconId = ExpertIcons.randomIcon();
                // Same label rule as the dialog list, with at most the first two characters of the
                // first name, for example "Robert" gives "Ro".
                if (expert.names.get(0).length() <= 2) {
                    expert.expertIconName = expert.names.get(0);
                } else {
                    expert.expertIconName = expert.names.get(0).substring(0, 2);
                }
            }
            // Caching the id stops a rebind from drawing a different random icon for the same
            // expert.
            expert.expertIcon = iconId;
            holder.setText(R.id.tv_expert_image, expert.expertIconName);
            img.setImageResource(iconId);
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

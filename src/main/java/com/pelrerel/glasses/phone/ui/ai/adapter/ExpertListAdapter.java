package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.expert.ExpertIcons;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.Expert;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ExpertListAdapter extends BaseQuickAdapter<Expert, QuickViewHolder> {
    public HashMap entities;

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.expert_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Expert expert) {
        if (expert != null) {
            holder.setText(R.id.tv_expert_name, expert.names.get(0));
            AiQuestionEntity entity = null;
            // Entries are keyed by expert_id. A null or empty map, or a missing key, falls back to
            // showing the expert's capability.
            if (entities != null && !entities.isEmpty()) {
                entity = (AiQuestionEntity) entities.get(expert.expert_id);
            }
            if (entity != null) {
                holder.setText(R.id.tv_expert_info, entity.content);
                // The flag passed is the negation of isNewMessage. An expert without an entity
                // passes true, the same as a read message.
                if (entity.isNewMessage) {
                    holder.setGone(R.id.line_new_receve, false);
                } else {
                    holder.setGone(R.id.line_new_receve, true);
                }
            } else {
                holder.setText(R.id.tv_expert_info, expert.capability);
                holder.setGone(R.id.line_new_receve, true);
            }
            ImageView img = holder.getView(R.id.expert_image);
            int iconId = ExpertIcons.iconForExpert(expert.expert_id);
            if (iconId == -1) {
                if (expert.names.get(0).length() <= 2) {
                    expert.expertIconName = expert.names.get(0);
                } else {
                    // First two UTF-16 units of the first name, e.g. "Guide" gives "Gu". Assumes
                    // names is not empty.
                    expert.expertIconName = expert.names.get(0).substring(0, 2);
                }
            }
            holder.setText(R.id.tv_expert_image, expert.expertIconName);
            // Shows the icon stored on the entity; the id from iconForExpert is only used for the
            // -1 test.
            img.setImageResource(expert.expertIcon);
        }
    }

    public AiQuestionEntity findEntityById(String id){
        if (entities == null) {
            return null;
        }
        return (AiQuestionEntity) entities.get(id);
    }

    /**
     * Keeps the given map for later binds and lookups, reorders the current items in place, then
     * resubmits them.
     */
    public void updateEntitiesAndSort(HashMap entities) {
        this.entities = entities;
        List<Expert> list = getItems();
        list.sort(new Comparator<Expert>() {
            // Experts whose entity has a new message sort after all others. Among those, the
            // earlier timestamp comes first. Experts with no entity count as no new message with
            // timestamp 0.
            public int compareByUnread(Expert a, Expert b) {
                AiQuestionEntity aEntity = (AiQuestionEntity) entities.get(a.expert_id);
                AiQuestionEntity bEntity = (AiQuestionEntity) entities.get(b.expert_id);
                long aTimestamp = 0;
                boolean aIsNew = false;
                long bTimestamp = 0;
                boolean bIsNew = false;
                if (aEntity != null) {
                    aIsNew = aEntity.isNewMessage;
                    aTimestamp = aEntity.timestamp;
                }

                if (bEntity != null) {
                    bIsNew = bEntity.isNewMessage;
                    bTimestamp = bEntity.timestamp;
                }
                if (aIsNew && bIsNew) {
                    if (aTimestamp > bTimestamp) {
                        return 1;
                    }
                    return -1;
                }
                if (aIsNew) {
                    return 1;
                }
                if (bIsNew) {
                    return -1;
                }
                return 0;
            }

            @Override
            public int compare(Expert expert, Expert t1) {
                return compareByUnread(expert, t1);
            }
        });
        submitList(list);
    }
}

/*
 * Read-only counterpart of the selector list, with no click handling: label entities become title
 * rows and the rest become media cells. Media cells always hide the selection mark and cloud
 * badge, then choose thumbnail and duration display by type. Type 3 loads a Uri, type 1 shows a
 * gray fill with icon and duration, and type 4 loads a path and shows the duration only.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.List;

public class MedialistAdapter extends BaseQuickAdapter<RecordingEntity, QuickViewHolder> {

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Label rows use item_content_media_title here rather than the selector's title layout
        // with its check-all control.
        if (viewType == 1) {
            return new QuickViewHolder(R.layout.item_content_media_title, parent);
        } else {
            return new QuickViewHolder(R.layout.local_media_list_item, parent);
        }
    }

    @Override
    public int getItemViewType(int position, List list) {
        RecordingEntity entity = (RecordingEntity) list.get(position);
        if (entity.isLable) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, RecordingEntity item) {
        // A null item binds nothing, leaving the view as it was.
        if (item != null) {
            if (item.isLable) {
                // An empty dataStr keeps the title the recycled view last showed.
                if (!StringUtil.isEmpty(item.dataStr)) {
                    holder.setText(R.id.tv_title, item.dataStr);
                }
            } else {
                // Selector and cloud badge are hidden on every bind, since this list offers
                // neither.
                holder.setGone(R.id.v_selector_0, true);
                holder.setGone(R.id.v_cloud_0, true);
                if (item.type == 3) {
                    holder.setGone(R.id.v_icon_0, true);
                    holder.setGone(R.id.tv_duration_0, true);
                    ImageView imageView0 = holder.getView(R.id.iv_img_0);
                    Glide.with(imageView0.getContext())
                            .load(Uri.parse(item.imagePath))
                            .centerCrop()
                            .into(imageView0);
                } else if (item.type == 1) {
                    holder.setGone(R.id.v_icon_0, false);
                    holder.setGone(R.id.tv_duration_0, false);
                    holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                    ImageView imageView0 = holder.getView(R.id.iv_img_0);
                    // Clearing cancels any pending load on the recycled view, so it cannot later
                    // replace the gray fill.
                    Glide.with(imageView0.getContext()).clear(imageView0);
                    imageView0.setImageDrawable(new ColorDrawable(0xff5d5d5d));
                } else if (item.type == 4) {
                    holder.setGone(R.id.v_icon_0, true);
                    holder.setGone(R.id.tv_duration_0, false);
                    holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                    ImageView imageView0 = holder.getView(R.id.iv_img_0);
                    Glide.with(imageView0.getContext())
                            .load(item.imagePath)
                            .centerCrop()
                            .into(imageView0);
                }
            }
        }
    }


}

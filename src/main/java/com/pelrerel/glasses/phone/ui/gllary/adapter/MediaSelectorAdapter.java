/*
 * Shows a selectable grid of RecordingEntity items split by label rows. Entities flagged isLable
 * get a title layout with a check-all toggle, and all others get a media cell. Both the media
 * image and the check-all text carry their adapter position as a view tag and share one click
 * listener, so the listener can use the tag to tell which entity was tapped. Selection is drawn
 * from isSelected on each bind. Media cells choose their thumbnail source and duration display
 * from the entity's type.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.List;

public class MediaSelectorAdapter extends BaseQuickAdapter<RecordingEntity, QuickViewHolder> {

    public View.OnClickListener clickListener;

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for label rows; everything else, type 2, gets the
        // media cell layout.
        if (viewType == 1) {
            return new QuickViewHolder(R.layout.item_content_media_select_title, parent);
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

    /**
     * The listener is attached at bind time, so it must be set before rows are bound, or the rows
     * rebound afterwards.
     */
    public void setOnCheckListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, RecordingEntity item) {
        if (item != null) {
            if (!item.isLable) {
                ImageView imageView0 = holder.getView(R.id.iv_img_0);
                // The position tag is what lets the shared listener map a click back to its
                // entity.
                imageView0.setTag(position);
                imageView0.setOnClickListener(clickListener);

                // Type 3 loads imagePath parsed as a Uri and hides both the icon and the duration.
                if (item.type == 3) {
                    holder.setGone(R.id.v_icon_0, true);
                    holder.setGone(R.id.tv_duration_0, true);
                    Glide.with(imageView0.getContext())
                            .load(Uri.parse(item.imagePath))
                            .centerCrop()
                            .into(imageView0);
                } else if (item.type == 1) {
                    holder.setGone(R.id.v_icon_0, false);
                    holder.setGone(R.id.tv_duration_0, false);
                    holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                    Glide.with(imageView0.getContext()).clear(imageView0);
                    imageView0.setImageDrawable(new ColorDrawable(0xff5d5d5d));
                } else if (item.type == 4) {
                    holder.setGone(R.id.v_icon_0, true);
                    holder.setGone(R.id.tv_duration_0, false);
                    holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                    Glide.with(imageView0.getContext())
                            .load(item.imagePath)
                            .centerCrop()
                            .into(imageView0);
                }
                if (item.isSelected) {
                    holder.setImageResource(R.id.v_selector_0, R.drawable.ic_media_check_true);
                } else {
                    holder.setImageResource(R.id.v_selector_0, R.drawable.ic_media_check_false);
                }
                // The cloud badge is shown only when str3 is non-empty by StringUtil.isEmpty.
                if (StringUtil.isEmpty(item.str3)) {
                    holder.setGone(R.id.v_cloud_0, true);
                } else {
                    holder.setGone(R.id.v_cloud_0, false);
                }
            } else {
                // An empty dataStr leaves whatever title the recycled view already showed.
                if (!StringUtil.isEmpty(item.dataStr)) {
                    holder.setText(R.id.tv_title, item.dataStr);
                }
                CustomTextView checkAllView = holder.getView(R.id.tv_check_all);
                checkAllView.setTag(position);
                checkAllView.setOnClickListener(clickListener);
                // A selected label row offers cancel-check-all; an unselected one offers
                // check-all.
                if (item.isSelected) {
                    checkAllView.setText(R.string.cancel_check_all);
                } else {
                    checkAllView.setText(R.string.check_all);
                }
            }
        }
    }
}

/*
 * Binds RecordingEntity rows into a RecyclerView with two row layouts. Entries with isLable set
 * are title rows of view type 1, and all others are media rows of type 2; getItemViewType picks
 * the type and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the
 * title text. For a media row it uses item.type to decide whether the icon and duration show and
 * what the image displays.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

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

public class MediaAndCloudAdapter extends BaseQuickAdapter<RecordingEntity, QuickViewHolder> {


    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, RecordingEntity item) {
        // A null item leaves the recycled holder exactly as it was.
        if (null == item) return;
        // A title with an empty dataStr gets empty text, so a recycled title shows no old text.
        if (item.isLable){
            if (!StringUtil.isEmpty(item.dataStr)){
                holder.setText(R.id.tv_title,item.dataStr);
            }else {
                holder.setText(R.id.tv_title,"");
            }
        }else {
            // Types 1 and 5 show the icon and the duration, with totalTime in milliseconds
            // formatted by TimeUtil, over a grey placeholder. Clearing Glide first stops a load
            // still pending from the row's earlier item from overwriting the grey.
            if (item.type ==1 ||item.type ==5){
                holder.setGone(R.id.v_icon_0,false);
                holder.setGone(R.id.tv_duration_0,false);
                holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                ImageView imageView = holder.getView(R.id.iv_img_0);
                Glide.with(imageView.getContext()).clear(imageView);
                imageView.setImageDrawable(new ColorDrawable(0xFF5D5D5D));
            }else if (item.type == 3){

                // Type 3 hides both the icon and the duration, and loads imagePath after parsing
                // it as a Uri.
                holder.setGone(R.id.v_icon_0,true);
                holder.setGone(R.id.tv_duration_0,true);
                ImageView imageView = holder.getView(R.id.iv_img_0);
                Glide.with(imageView.getContext())
                        .load(Uri.parse(item.imagePath))
                        .centerCrop()
                        .into(imageView);
            }else if (item.type ==4){

                // Type 4 hides the icon but shows the duration, and hands imagePath to Glide as a
                // plain string.
                holder.setGone(R.id.v_icon_0,true);
                holder.setGone(R.id.tv_duration_0,false);
                holder.setText(R.id.tv_duration_0, TimeUtil.convertMsToMinutesSeconds(item.totalTime));
                ImageView imageView = holder.getView(R.id.iv_img_0);
                Glide.with(imageView.getContext())
                        .load(item.imagePath)
                        .centerCrop()
                        .into(imageView);
            }

        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for isLable entries, so only titles get the title
        // layout.
        if (viewType == 1){
            return new QuickViewHolder(R.layout.item_content_media_title, parent);
        }else {
            return new QuickViewHolder(R.layout.media_cloud_list_item, parent);
        }
    }

    @Override
    public int getItemViewType(int position, List<? extends RecordingEntity> list) {
        return list.get(position).isLable ?1:2;
    }
}

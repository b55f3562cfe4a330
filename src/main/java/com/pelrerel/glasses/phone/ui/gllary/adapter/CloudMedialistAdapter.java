/*
 * Binds gallery items as date headers or media cells. getItemViewType reads the checked flag: 1
 * picks the header layout and 2 picks the media layout. A media cell shows a play icon, a
 * duration, and a thumbnail. Audio gets a flat grey square. Images and videos get a thumbnail that
 * Glide fetches with the account's session headers.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.util.List;

import gallery.model.GalleryItem;
import gallery.model.MediaType;

/**
 * Cloud media list without selection. Items with checked set are the date headers (their data is
 * the date text); the others are media cells whose thumbnail comes from the cloud store.
 */
public class CloudMedialistAdapter extends BaseQuickAdapter<GalleryItem, QuickViewHolder> {

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType below: 1 is a header and every other value is a
        // media cell.
        if (viewType == 1) {
            return new QuickViewHolder(R.layout.item_content_media_title, parent);
        } else {
            return new QuickViewHolder(R.layout.local_media_list_item, parent);
        }
    }

    @Override
    public int getItemViewType(int position, List list) {
        // The checked flag doubles as the header marker here, so it does not mean a selection in
        // this list.
        return ((GalleryItem) list.get(position)).checked ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, GalleryItem item) {
        if (item == null) {
            return;
        }
        if (item.checked) {
            holder.setText(R.id.tv_title, item.data);
            return;
        }
        // The plain list hides the selection and cloud badges; the select subclass shows the
        // selector again after this call.
        holder.setGone(R.id.v_selector_0, true);
        holder.setGone(R.id.v_cloud_0, true);
        // The play icon shows only for video, and the duration is hidden only for images, so audio
        // and video both show it.
        holder.setGone(R.id.v_icon_0, item.type != MediaType.VIDEO);
        holder.setGone(R.id.tv_duration_0, item.type == MediaType.IMAGE);
        holder.setText(R.id.tv_duration_0, item.duration);
        ImageView imageView0 = holder.getView(R.id.iv_img_0);
        if (item.type == MediaType.AUDIO) {
            // Clearing cancels any load still pending for this recycled view, so an older
            // thumbnail cannot land over the grey fill.
            Glide.with(imageView0.getContext()).clear(imageView0);
            imageView0.setImageDrawable(new ColorDrawable(0xff5d5d5d));
            return;
        }
        // The store answers a thumbnail for the object named in the headers.
        GlideUrl url = new GlideUrl(StringUtil.getImageDownUrl() + "&thumbnail=" + item.name, new LazyHeaders.Builder()
                .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                .addHeader("resource-type", item.type == MediaType.VIDEO ? "videos" : "images")
                .addHeader("date-time", item.cloudDate)
                .addHeader("filename", item.name).build());
        // Glide keys its cache on the URL string, which carries the item name, and not on the
        // headers.
        Glide.with(imageView0.getContext()).load(url).centerCrop().into(imageView0);
    }
}

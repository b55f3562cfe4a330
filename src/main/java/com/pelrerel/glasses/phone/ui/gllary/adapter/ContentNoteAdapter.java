/*
 * Binds AINoteEntity notes into item_content_note rows, choosing the preview image source and the
 * title text for each note. A locally stored image takes priority. Otherwise a non-empty
 * image_name is fetched through Glide from the cloud storage endpoint with request headers. A note
 * with neither hides the preview and shows the divider instead. The title falls back from content
 * to reply to an empty string, and the address view is hidden when blank.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

public class ContentNoteAdapter extends BaseQuickAdapter<AINoteEntity, QuickViewHolder> {

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int viewType, AINoteEntity item) {
        ImageView imageView = holder.getView(R.id.iv_preview);
        // Preview and divider are mutually exclusive, and every branch below sets both of them, so
        // a recycled row never keeps a stale combination.
        if (TextUtils.isEmpty(item.localImagePath)) {
            if (StringUtil.isEmpty(item.image_name)) {
                holder.setGone(R.id.iv_preview, true);
                holder.setGone(R.id.v_divider, false);
            } else {
                // Only the part of image_name after its last slash is used, both as the thumbnail
                // query value and as the filename header.
                String fileName = StringUtil.getStringAfterLastSlash(item.image_name);
                holder.setGone(R.id.iv_preview, false);
                holder.setGone(R.id.v_divider, true);
                // The URL carries only the user id and thumbnail name; the remaining request
                // details travel as headers below.
                String imageUrl = NetServiceConfiguration.getCloudUrl() + "/wangpan/get_object" + "?user_id=" + AcountManager.getInstance().getUserId() + "&thumbnail=" + fileName;
                // create_time is formatted as a compact year-month-day string for the date-time
                // header.
                String date = TimeUtil.dataFomate(item.create_time, "yyyyMMdd");
                NLog.d("abc", "cloud thumbnail url = %s, %s", imageUrl, date);
                NLog.d("abc", "resource-type = %s", "images");
                NLog.d("abc", "date-time = %s", date);
                NLog.d("abc", "filename = %s", fileName);
                // LazyHeaders attaches these headers to the Glide request. The session id and
                // authorization are read from the account manager at bind time, so a row bound
                // after re-login uses the new values.
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("resource-type", "images")
                        .addHeader("date-time", date)
                        .addHeader("filename", fileName)
                        .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                        .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                        .build());
                // On a failed load the view shows a solid gray drawable rather than keeping an
                // earlier note's image.
                Glide.with(getContext())
                        .load(glideUrl)
                        .centerCrop()
                        .error(new ColorDrawable(0xff8e8e8e))
                        .into(imageView);

            }
        } else {
            holder.setGone(R.id.iv_preview, false);
            holder.setGone(R.id.v_divider, true);
            Glide.with(getContext())
                    .load(item.localImagePath)
                    .centerCrop()
                    .into(imageView);
        }
        // The title is always set, with an empty string as the last resort, so a recycled row
        // never shows a previous note's text.
        if (!StringUtil.isEmpty(item.content)) {
            holder.setText(R.id.tv_title, item.content);
        } else {
            if (!StringUtil.isEmpty(item.reply)) {
                holder.setText(R.id.tv_title, item.reply);
            } else {
                holder.setText(R.id.tv_title, "");
            }
        }

        // The time pattern comes from a string resource, so it can differ per locale.
        holder.setText(R.id.tv_time, TimeUtil.dataFomate(item.create_time, App.mContext.getString(R.string.note_simple_format)));
        holder.setText(R.id.tv_address, item.address);
        // The text is set first and visibility decided after; a null or empty address hides the
        // view.
        if (item.address == null || item.address.isEmpty()) {
            holder.setGone(R.id.tv_address, true);
        } else {
            holder.setGone(R.id.tv_address, false);
        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_content_note, parent);
    }
}

/*
 * Binds AINoteEntity items into selectable note rows that show a preview image, a title, the
 * creation time, an optional address and a check icon. The preview comes from a local file path
 * when one is set, otherwise from a cloud thumbnail request authenticated with headers from
 * AcountManager, and it is hidden when neither exists. The divider is shown exactly when the
 * preview is hidden, so each row shows one of the two.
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

public class NoteSelectorAdapter extends BaseQuickAdapter<AINoteEntity, QuickViewHolder> {

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_selector_note, parent);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, AINoteEntity item) {
        ImageView image = holder.getView(R.id.iv_preview);
        // A local path wins over image_name, so a note with both shows the local file and makes no
        // network request.
        if (TextUtils.isEmpty(item.localImagePath)) {
            if (StringUtil.isEmpty(item.image_name)) {
                holder.setGone(R.id.iv_preview, true);
                holder.setGone(R.id.v_divider, false);
            } else {
                // Only the value returned by getStringAfterLastSlash goes into the query string
                // and the filename header; the full image_name is not sent.
                String filename = StringUtil.getStringAfterLastSlash(item.image_name);
                holder.setGone(R.id.iv_preview, false);
                holder.setGone(R.id.v_divider, true);
                // The request is a GET on the cloud base URL with the current user id and the
                // thumbnail filename as query parameters; the other identifying values travel as
                // headers below.
                String cloudUrl = NetServiceConfiguration.getCloudUrl() + "/wangpan/get_object?user_id=" + AcountManager.getInstance().getUserId() + "&thumbnail=" + filename;
                // create_time is formatted as an eight-digit year-month-day string and is sent as
                // the date-time header.
                String datetime = TimeUtil.dataFomate(item.create_time, "yyyyMMdd");
                NLog.d("abc", "cloud thumbnail url = %s, %s", cloudUrl, datetime);
                NLog.d("abc", "resource-type = %s", "images");
                NLog.d("abc", "date-time = %s", datetime);
                NLog.d("abc", "filename = %s", filename);
                // LazyHeaders attaches these headers to this one Glide request; the session id and
                // Authorization value are read at bind time, so a rebound row uses the account
                // values current at that moment.
                GlideUrl glideUrl = new GlideUrl(cloudUrl, new LazyHeaders.Builder()
                        .addHeader("resource-type", "images")
                        .addHeader("date-time", datetime)
                        .addHeader("filename", filename)
                        .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                        .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                        .build());

                // If the thumbnail fails to load, the view shows an opaque gray fill.
                Glide.with(getContext())
                        .load(glideUrl)
                        .centerCrop()
                        .error(new ColorDrawable(0xFF8E8E8E))
                        .into(image);
            }
        } else {
            holder.setGone(R.id.iv_preview, false);
            holder.setGone(R.id.v_divider, true);
            Glide.with(getContext()).load(item.localImagePath).centerCrop().into(image);
        }
        // The title falls back from content to reply to an empty string; setting the empty text
        // clears any title left over from a recycled row.
        if (!StringUtil.isEmpty(item.content)) {
            holder.setText(R.id.tv_title, item.content);
        } else if (!StringUtil.isEmpty(item.reply)) {
            holder.setText(R.id.tv_title, item.reply);
        } else {
            holder.setText(R.id.tv_title, "");
        }
        holder.setText(R.id.tv_time, TimeUtil.dataFomate(item.create_time, App.context.getString(R.string.note_simple_format)));
        holder.setText(R.id.tv_address, item.address);
        // The address text is always set and then hidden when null or empty, so rows without an
        // address collapse that line.
        if (item.address != null && !item.address.isEmpty()) {
            holder.setGone(R.id.tv_address, false);
        } else {
            holder.setGone(R.id.tv_address, true);
        }
        // The adapter only reads isSelected; a changed flag appears after the row is rebound.
        holder.setImageResource(R.id.v_selector, item.isSelected ? R.drawable.ic_media_check_true : R.drawable.ic_media_check_false);
    }
}

/*
 * Binds AiVoiceMessage items to rows showing a title, content text, an optional duration and a
 * formatted date. Content is replaced by a translation when VoiceMessageRequester has a language
 * other than "none" and the item holds text for it. formatDuration converts whole seconds into a
 * seconds, minutes or hours string through string resources.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiVoiceMessage;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;

import app.language.VoiceMessageRequester;

public class VoiceMasterAdapter extends BaseQuickAdapter<AiVoiceMessage, QuickViewHolder> {
    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ai_voice_master_item, parent);
    }

    /**
     * Expects duration in seconds; each range uses its own format string, so 45 gives seconds
     * only, 125 gives 2 minutes 5 seconds and 3725 gives 1 hour 2 minutes 5 seconds.
     */
    public String formatDuration(long duration) {
        String durationStr;
        if (duration < 60) {
            durationStr = String.format(getContext().getString(R.string.media_fmt_seconds), duration);
        } else if (duration < 3600) {
            durationStr = String.format(getContext().getString(R.string.media_fmt_minutes), duration / 60, duration % 60);
        } else {
            // Hours are taken first; the remainder, for example 3725 % 3600 = 125, is then split
            // into 2 minutes and 5 seconds.
            long hour = duration / 3600;
            duration = duration % 3600;
            long minute = duration / 60;
            long second = duration % 60;
            durationStr = String.format(getContext().getString(R.string.media_fmt_hours), hour, minute, second);
        }
        return durationStr;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable AiVoiceMessage item) {
        if (item == null) {
            return;
        }
        holder.setVisible(R.id.ctv_voice_message_title, true);
        holder.setVisible(R.id.llayout_time_info, true);// duration && time
        // A duration of zero or less hides the duration block entirely rather than showing a zero
        // value.
        if (item.duration > 0) {
            holder.setVisible(R.id.ll_duration, true);// duration
            String durationStr = formatDuration(item.duration);
            holder.setText(R.id.ctv_voice_message_duration, durationStr);
        } else {
            holder.setVisible(R.id.ll_duration, false);// duration
        }

        String content = item.content;
        // Translation applies only when a language is selected and a translations map exists;
        // otherwise the original content is shown.
        if (!TextUtils.equals(VoiceMessageRequester.getInstance().language, "none")
                && item.translations != null) {
            String translation = item.translations.get(VoiceMessageRequester.getInstance().language);
            // A missing entry for the chosen language leaves the untranslated content in place.
            if (translation != null) {
                content = translation;
            }
        }
        holder.setText(R.id.ctv_voice_message_content, StringUtil.replaceTimeSpace(content));
        // The timestamp is treated as seconds and scaled to milliseconds; the long literal makes
        // the multiplication use long arithmetic.
        String time = DateUtils.formatStampToStr(item.timestamp * 1000L, getContext().getString(R.string.media_simple_year_day_format));
        // A null or empty name falls back to the formatted time, so the title is never blank.
        if (TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.ctv_voice_message_title, time);
        } else {
            holder.setText(R.id.ctv_voice_message_title, item.name);
        }
        holder.setText(R.id.ctv_voice_message_time, time);
    }
}

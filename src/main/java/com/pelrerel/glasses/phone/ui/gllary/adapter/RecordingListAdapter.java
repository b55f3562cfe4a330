/*
 * Binds RecordingEntity items into player rows with name, address, played time over total time,
 * start time, a play/pause button, a seek bar and five playback speed choices. Every clickable
 * view in a row shares one external listener and carries the row position as its tag, so that
 * listener tells actions apart by view id and finds the item through the tag. On each bind the
 * speed choices are redrawn by clearing all five and then highlighting the one that matches
 * playSudu.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.utils.TimeUtil;

public class RecordingListAdapter extends BaseQuickAdapter<RecordingEntity, QuickViewHolder> {

    /**
     * Read during each bind, so it must be set before rows are bound; rows bound earlier keep the
     * previous listener until they are rebound.
     */
    public View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, RecordingEntity item) {
        if (item != null) {
            holder.setText(R.id.tv_name, item.name);
            holder.setText(R.id.tv_address, item.address);

            // Shows played time and total time, each formatted by TimeUtil.formatTime and joined
            // with a slash.
            holder.setText(R.id.tv_play_time, TimeUtil.formatTime(item.playTime) + "/" + TimeUtil.formatTime(item.totalTime));
            holder.setText(R.id.tv_start_time, TimeUtil.dataFomate(item.data, getContext().getString(R.string.datafomate)));

            ImageView iv_right_arrow = holder.getView(R.id.iv_right_arrow);
            // The tag holds the position from this bind, which lets the shared listener map the
            // tapped view back to an entity.
            iv_right_arrow.setTag(position);
            iv_right_arrow.setOnClickListener(clickListener);

            ImageView iv_play = holder.getView(R.id.tv_play);
            iv_play.setTag(position);
            iv_play.setOnClickListener(clickListener);
            // The pause icon shows while the entity is marked as playing, and the play icon shows
            // otherwise.
            if (item.isPlay) {
                iv_play.setImageResource(R.drawable.icon_video_pause);
            } else {
                iv_play.setImageResource(R.drawable.icon_video_play);
            }
            SeekBar skBar = holder.getView(R.id.play_seekbar);
            // Both values are cast to int with the same units as playTime and totalTime; max is
            // set before progress because SeekBar clamps progress to the current max.
            skBar.setMax((int) item.totalTime);
            skBar.setProgress((int) item.playTime);

            LinearLayout lineLayout05x = holder.getView(R.id.line_0_5x);
            LinearLayout lineLayout1x = holder.getView(R.id.line_1x);
            LinearLayout lineLayout15x = holder.getView(R.id.line_1_5x);
            LinearLayout lineLayout2x = holder.getView(R.id.line_2x);
            LinearLayout lineLayout3x = holder.getView(R.id.line_3x);

            // All five speed rows get the same listener and position tag, so the listener can tell
            // speeds apart only by view id.
            lineLayout05x.setOnClickListener(clickListener);
            lineLayout05x.setTag(position);
            lineLayout1x.setOnClickListener(clickListener);
            lineLayout1x.setTag(position);
            lineLayout15x.setOnClickListener(clickListener);
            lineLayout15x.setTag(position);
            lineLayout2x.setOnClickListener(clickListener);
            lineLayout2x.setTag(position);
            lineLayout3x.setOnClickListener(clickListener);
            lineLayout3x.setTag(position);

            // The speed highlight is rebuilt on every bind because a recycled holder still carries
            // the highlight from its previous row.
            bindSpeed(holder, item.playSudu);
        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.recording_list_item, parent);
    }

    /**
     * Restores all five speed labels to white 12sp text and hides their check images.
     */
    public final void resetSpeedItems(QuickViewHolder holder) {
        resetSpeedItem(holder, R.id.tv_0_5x, R.id.iv_0_5x);
        resetSpeedItem(holder, R.id.tv_1x, R.id.iv_1x);
        resetSpeedItem(holder, R.id.tv_1_5x, R.id.iv_1_5x);
        resetSpeedItem(holder, R.id.tv_2x, R.id.iv_2x);
        resetSpeedItem(holder, R.id.tv_3x, R.id.iv_3x);
    }

    public final void resetSpeedItem(QuickViewHolder holder, int textId, int imageId) {
        TextView textView = holder.getView(textId);
        ImageView imageView = holder.getView(imageId);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Resets all five first, so after this call exactly one speed shows green 16sp text and a
     * visible check.
     */
    public final void highlightSpeed(QuickViewHolder holder, int lineId, int textId, int imageId) {
        resetSpeedItems(holder);
        TextView textView = holder.getView(textId);
        ImageView imageView = holder.getView(imageId);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_green));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Exact float comparison works here because 0.5, 1, 1.5, 2 and 3 are exactly representable.
     * Any other value, such as 1.25, matches no branch and leaves the speed rows as they were.
     */
    public final void bindSpeed(QuickViewHolder holder, float playSudu) {
        if (playSudu == 0.5) {
            highlightSpeed(holder, R.id.line_0_5x, R.id.tv_0_5x, R.id.iv_0_5x);
        } else if (playSudu == 1) {
            highlightSpeed(holder, R.id.line_1x, R.id.tv_1x, R.id.iv_1x);
        } else if (playSudu == 1.5) {
            highlightSpeed(holder, R.id.line_1_5x, R.id.tv_1_5x, R.id.iv_1_5x);
        } else if (playSudu == 2) {
            highlightSpeed(holder, R.id.line_2x, R.id.tv_2x, R.id.iv_2x);
        } else if (playSudu == 3) {
            highlightSpeed(holder, R.id.line_3x, R.id.tv_3x, R.id.iv_3x);
        }
    }
}

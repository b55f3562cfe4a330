/*
 * Pages through RecordingEntity items, inflating a video page for type 4 and a zoomable image page
 * for every other type, since the entity's type is passed straight through as the view type. Image
 * pages load imagePath through Glide at the targetWidth by targetHeight size and share one touch
 * listener that stops the parent from intercepting while the image is pinched or panned away from
 * its edges. The click listener is attached at bind time to both page kinds, so it and the size
 * setters apply only to pages bound afterwards.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.RecordingEntity;

import java.util.List;

public class MediaPagerAdapter extends BaseQuickAdapter<RecordingEntity, QuickViewHolder> {

    /**
     * Size handed to Glide's override for each image load, 720 by 1080 unless the setters change
     * it.
     */
    public int targetWidth = 720;
    public int targetHeight = 1080;
    public View.OnClickListener clickListener;

    /**
     * One listener for every image page. With two or more fingers down, or with the image
     * scrollable in both horizontal directions, it blocks parent interception. At either edge with
     * one finger it returns false and leaves the parent free to swipe pages.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Because && binds tighter than ||, this reads: pointers >= 2, or (scrollable right
            // and scrollable left).
            if (event.getPointerCount() >= 2 || v.canScrollHorizontally(1) && v.canScrollHorizontally(-1)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // False keeps the TouchImageView handling down and move events itself.
                        return false;
                    case MotionEvent.ACTION_UP:
                        // 松开
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        // True consumes the up event, so the view's own touch handling does not
                        // see it when the condition above held.
                        return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, RecordingEntity item) {
        // Type 4 pages only get a clickable video view; nothing is loaded into them here.
        if (item.type == 4) {
            holder.getView(R.id.videoView).setOnClickListener(clickListener);
        } else {
            TouchImageView photoView = holder.getView(R.id.photo_view);
            photoView.setOnTouchListener(touchListener);
            photoView.setOnClickListener(clickListener);
            photoView.setDoubleTapScale(1f);
            // Loads imagePath into a CustomTarget and sets the drawable by hand. onLoadCleared
            // swaps that drawable for the placeholder.
            Glide.with(this.getContext())
                    .load(item.imagePath)
                    .override(targetWidth, targetHeight)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            photoView.setImageDrawable(placeholder);
                        }
                    });
        }

    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // The raw entity type arrives here as viewType: 4 selects the video layout and any other
        // value the image layout.
        if (viewType == 4) {
            return new QuickViewHolder(R.layout.video_pager_item, parent);
        } else {
            return new QuickViewHolder(R.layout.image_pager_item, parent);
        }
    }

    /**
     * Affects only loads that start after the call.
     */
    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position, List list) {
        // The cast assumes every list element is a RecordingEntity.
        return ((RecordingEntity) list.get(position)).type;
    }
}

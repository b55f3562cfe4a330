/*
 * Pages through GllaryEntity items, inflating a video page for type 2 and a zoomable image page
 * for every other type, because the entity's type is used directly as the view type. Image pages
 * load item.url through Glide at a size given by targetWidth and targetHeight. They share one
 * touch listener that keeps the parent from taking gestures while the image is pinched or panned.
 * The click listener is attached to both page kinds at bind time, so the listener and size setters
 * only affect pages bound afterwards.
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
import com.pelrerel.glasses.phone.entity.GllaryEntity;

import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<GllaryEntity, QuickViewHolder> {

    /**
     * Size passed to Glide's override for every image load, 720 by 1080 unless the setters change
     * it.
     */
    public int targetWidth = 720;
    public int targetHeight = 1080;
    public View.OnClickListener clickListener;

    /**
     * Shared by all image pages. A gesture is claimed for the image when two or more fingers are
     * down, or when the image can still scroll both left and right, meaning it is zoomed and not
     * at either edge. At an edge with one finger, the listener returns false without touching the
     * parent, so the parent can take the swipe.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // && binds tighter than ||, so the test reads: pointers >= 2, or (scrollable right and
            // scrollable left).
            if (event.getPointerCount() >= 2 || v.canScrollHorizontally(1) && v.canScrollHorizontally(-1)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning false lets the TouchImageView still handle down and move
                        // events for its own zoom and pan.
                        return false;
                    case MotionEvent.ACTION_UP:
                        // 松开
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        // Returning true consumes the up event, so in this state the view's own
                        // touch handling does not receive it.
                        return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, GllaryEntity item) {
        // Type 2 pages only get a clickable video view; nothing is loaded into them here.
        if (item.type == 2) {
            holder.getView(R.id.videoView).setOnClickListener(clickListener);
        } else {
            TouchImageView photoView = holder.getView(R.id.photo_view);
            photoView.setOnTouchListener(touchListener);
            photoView.setOnClickListener(clickListener);
            photoView.setDoubleTapScale(1f);
            // The drawable is set by hand through a CustomTarget. onLoadCleared swaps in the
            // placeholder, so the view no longer holds the cleared drawable.
            Glide.with(this.getContext())
                    .load(item.url)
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
        // viewType is the entity's raw type from getItemViewType, so 2 maps to the video layout
        // and any other value to the image layout.
        if (viewType == 2) {
            return new QuickViewHolder(R.layout.video_pager_item, parent);
        } else {
            return new QuickViewHolder(R.layout.image_pager_item, parent);
        }
    }

    /**
     * Only loads started after this call use the new height; pages already bound keep their size.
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
        // The entity's type doubles as the view type; the cast assumes the list holds only
        // GllaryEntity.
        return ((GllaryEntity) list.get(position)).type;
    }
}

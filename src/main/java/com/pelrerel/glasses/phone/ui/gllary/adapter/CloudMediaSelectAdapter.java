/*
 * Shows the cloud media list with selection on top of the plain list adapter. Date headers get a
 * layout with a check-all view, and media cells show their selector. Each bind sets the tapped
 * view's tag to the adapter position and wires it to the listener from setOnCheckListener. The
 * listener must be set before binding, since the binding reads it at that point.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;

import gallery.model.GalleryItem;

/**
 * Selectable cloud media list: labeled marks a chosen item (on a date header, the whole day). The
 * check listener gets the media cell or the header's check-all view, tagged with its position.
 */
public class CloudMediaSelectAdapter extends CloudMedialistAdapter {

    public View.OnClickListener clickListener;

    public void setOnCheckListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // View type 1 marks a date header; only the header layout is swapped, and media cells keep
        // the parent's layout.
        if (viewType == 1) {
            return new QuickViewHolder(R.layout.item_content_media_select_title, parent);
        }
        return super.onCreateViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, GalleryItem item) {
        // The parent binds the header title or the thumbnail and hides the selector, and this
        // method adds the selection state on top.
        super.onBindViewHolder(holder, position, item);
        if (item == null) {
            return;
        }
        // The tag carries the adapter position, so one listener can find the item behind any
        // header or cell.
        View checkView = holder.getView(item.checked ? R.id.tv_check_all : R.id.iv_img_0);
        checkView.setTag(position);
        checkView.setOnClickListener(clickListener);
        if (item.checked) {
            holder.setText(R.id.tv_check_all, item.labeled ? R.string.cancel_check_all : R.string.check_all);
        } else {
            // The parent has just hidden the selector, so it is shown again here.
            holder.setGone(R.id.v_selector_0, false);
            holder.setImageResource(R.id.v_selector_0, item.labeled ? R.drawable.ic_media_check_true : R.drawable.ic_media_check_false);
        }
    }
}

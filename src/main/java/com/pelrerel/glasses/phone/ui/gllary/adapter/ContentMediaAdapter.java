/*
 * Feeds a RecyclerView from a raw items list and picks one of three layouts per view type: a title
 * row, a row of three media cells, or a row of three media cells with cloud icons. The view type
 * is a layout resource id, so onCreateViewHolder compares it against those ids and falls back to
 * the title layout for anything else. Each row holder wraps its three cells in item holders. Each
 * item holder's click listener forwards that cell's entity to the shared viewModel, so viewModel
 * must be assigned before the first tap.
 */
package com.pelrerel.glasses.phone.ui.gllary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ItemContentMediaRowBinding;
import com.pelrerel.glasses.phone.databinding.ItemContentMediaRowCloudBinding;
import com.pelrerel.glasses.phone.databinding.ItemContentMediaTitleBinding;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;

import gallery.model.GalleryItem;
import gallery.model.MediaItemState;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ContentMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position. When it is null, getItemCount reports zero, so no binding or
     * view-type lookup happens.
     */
    public List items;

    /**
     * Target of every cell click. It is read when a cell is tapped, not when a holder is created,
     * so it can be assigned after holders already exist.
     */
    public ContentViewModel viewModel;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is a layout id from getItemViewType. Any id other than the two row
        // layouts, including the title id, inflates a title holder.
        if (viewType == R.layout.item_content_media_row) {
            return new RowViewHolder(ItemContentMediaRowBinding.inflate(inflater, parent, false));
        } else if (viewType == R.layout.item_content_media_row_cloud) {
            return new CloudRowViewHolder(ItemContentMediaRowCloudBinding.inflate(inflater, parent, false));
        } else {
            return new TitleViewHolder(ItemContentMediaTitleBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof TitleViewHolder) {

        } else if (holder instanceof RowViewHolder) {

        } else if (holder instanceof CloudRowViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // every position is currently shown with the title layout
        items.get(position);
        items.get(position);
        // Returning a layout id as the view type keeps it unique without a separate constant
        // table, and lets onCreateViewHolder match it directly against R.layout values.
        return R.layout.item_content_media_title;
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemContentMediaTitleBinding binding;

        public TitleViewHolder(ItemContentMediaTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public class RowViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed list of three cell holders in slot order 0, 1, 2. It is built once per inflated
         * row and kept while the holder is recycled.
         */
        public final List<RowItemHolder> items;

        public RowViewHolder(ItemContentMediaRowBinding binding) {
            super(binding.getRoot());
            // Each RowItemHolder registers its own click listener on its container, so building
            // these three holders is what wires up the row's clicks.
            items = CollectionsKt.listOf(
                    new RowItemHolder(binding.clMedia0, binding.ivImg0, binding.vIcon0, binding.tvDuration0),
                    new RowItemHolder(binding.clMedia1, binding.ivImg1, binding.vIcon1, binding.tvDuration1),
                    new RowItemHolder(binding.clMedia2, binding.ivImg2, binding.vIcon2, binding.tvDuration2)
            );
        }

    }

    public class CloudRowViewHolder extends RecyclerView.ViewHolder {

        public final List<CloudItemHolder> items;

        public CloudRowViewHolder(ItemContentMediaRowCloudBinding binding) {
            super(binding.getRoot());
            items = CollectionsKt.listOf(
                    new CloudItemHolder(binding.clMedia0, binding.ivImg0, binding.vIcon0, binding.tvDuration0, binding.ivCloud0),
                    new CloudItemHolder(binding.clMedia1, binding.ivImg1, binding.vIcon1, binding.tvDuration1, binding.ivCloud1),
                    new CloudItemHolder(binding.clMedia2, binding.ivImg2, binding.vIcon2, binding.tvDuration2, binding.ivCloud2)
            );
        }


    }

    /**
     * Groups one cell's views with the MediaItemState it shows. entity starts null and holds
     * whatever was last assigned when the cell is tapped.
     */
    public class RowItemHolder {

        public ConstraintLayout container;

        public ImageView thumbnail;

        public View badge;

        public TextView label;

        public MediaItemState entity;

        public RowItemHolder(ConstraintLayout masonryLayout, ImageView itemThumbnail, View itemVideoBadge, TextView itemLabel) {
            container = masonryLayout;
            thumbnail = itemThumbnail;
            badge = itemVideoBadge;
            label = itemLabel;
            container.setOnClickListener(this::onClick);
        }

        public final void onClick(View view) {
            // Posts the current entity as it stands; if it was never assigned, the view model
            // receives null.
            ContentMediaAdapter.this.viewModel.postMediaEvent(entity);
        }

    }

    /**
     * Same shape as RowItemHolder plus a cloud icon. It carries a GalleryItem and posts through
     * postCloudItemEvent instead.
     */
    public class CloudItemHolder {

        public ConstraintLayout container;

        public ImageView thumbnail;

        public View badge;

        public TextView label;

        public ImageView cloudIcon;

        public GalleryItem entity;

        public CloudItemHolder(ConstraintLayout masonryLayout, ImageView itemThumbnail, View itemVideoBadge, TextView itemLabel, ImageView itemCloudIcon) {
            container = masonryLayout;
            thumbnail = itemThumbnail;
            badge = itemVideoBadge;
            label = itemLabel;
            cloudIcon = itemCloudIcon;
            // The cloud icon starts hidden whenever a cell holder is created.
            cloudIcon.setVisibility(View.GONE);
            this.container.setOnClickListener(this::onClick);
        }

        public final void onClick(View view) {
            ContentMediaAdapter.this.viewModel.postCloudItemEvent(entity);
        }

    }

}

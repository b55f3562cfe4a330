/*
 * Shows a four-column grid of recent recordings and media on the home screen, backed by
 * MediaAndCloudAdapter, with a "more" row that opens the full media screen. observeData wires it
 * to HomeViewModel: mediaLiveData replaces the whole list, recordingsLiveData prepends newly
 * loaded items, and statusLiveData flushes buffered items or requests a load. When a
 * "download_state" event reports state 5 or 6, the view schedules a delayed load and holds
 * prepends in pendingList until statusLiveData fires. FileSyncView's animateHide posts that signal
 * when its banner folds away. Each prepend trims the grid back to 8 items.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ViewMediaCloudBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaListActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingDetailActivity;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.ui.home.adapter.MediaAndCloudAdapter;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.List;

public class MediaAndCloudView extends LinearLayout {

    public ViewMediaCloudBinding binding;

    public MediaAndCloudAdapter adapter;

    public MediaAndCloudView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Last list from recordingsLiveData. It stays here while pendingUpdate is set and is cleared
     * once prepended, so statusLiveData can tell whether anything is still buffered.
     */
    public List<RecordingEntity> pendingList;
    /**
     * Set when a download completes and cleared by statusLiveData. While it is set,
     * recordingsLiveData only buffers and further download events are ignored.
     */
    public volatile boolean pendingUpdate = false;
    /**
     * Set together with pendingUpdate when the delayed load is posted, so statusLiveData does not
     * start a second load for the same download.
     */
    private boolean loadScheduled = false;

    public HomeViewModel viewModel;
    public final void initViews(Context context) {
        binding = ViewMediaCloudBinding.inflate(LayoutInflater.from(context), this, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Label items take all 4 spans and sit on a row of their own; every other item
                // fills one cell.
                return adapter.getItem(position).isLable?4:1;
            }
        });
        // With nested scrolling off, the grid does not take part in nested scrolling with its
        // parent.
        binding.recycleView.setNestedScrollingEnabled(false);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 2 px on every side, so neighbouring cells end up 4 px apart.
                outRect.set(2, 2, 2, 2);
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        adapter = new MediaAndCloudAdapter();
        binding.recycleView.setItemAnimator(new ScaleItemAnimator());
        binding.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RecordingEntity>() {
            @Override
            public void onClick(BaseQuickAdapter<RecordingEntity, ?> adapter, @NonNull View view, int position) {
                RecordingEntity entiy = adapter.getItem(position);
                // Labels are headings in the grid and do not react to taps.
                if (entiy.isLable) {
                    return;
                }
                openItem(entiy,position);
            }
        });
        binding.lineMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the "new additions" text back to the plain label before opening the full
                // list.
                binding.tvMore.setText(getContext().getString(R.string.tab_more));
                getContext().startActivity(new Intent(getContext(), MediaCloudActivity.class));
            }
        });
    }

    /**
     * Type 1 opens the recording detail with the entity converted to GllaryEntity. Types 3 and 4
     * open the media list with the adapter position, preview_type 0 and the entity. Any other type
     * does nothing.
     */
    public void openItem(RecordingEntity entity, int position) {
        if (entity.type == 1) {
            GllaryEntity item = entity.toGallery();
            Intent intent = new Intent(getContext(), RecordingDetailActivity.class);
            intent.putExtra("media", item);
            getContext().startActivity(intent);
        } else if (entity.type == 3 || entity.type == 4) {
            Intent intent = new Intent(getContext(), MediaListActivity.class);
            intent.putExtra("select_entity", position);
            intent.putExtra("preview_type", 0);
            intent.putExtra("selectGllaryEntity", entity);
            getContext().startActivity(intent);
        }

    }
    /**
     * The view model stored here is also used by the delayed load; all subscriptions end with
     * lifecycleOwner.
     */
    public void observeData(HomeViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        viewModel.recordingsLiveData.observe(lifecycleOwner, new Observer<List<RecordingEntity>>() {
            @Override
            public void onChanged(List<RecordingEntity> loadedList) {
                pendingList = loadedList;

                // While a download's refresh is pending, the list only waits in pendingList for
                // statusLiveData.
                if (pendingUpdate) {
                    return;
                }

                if (pendingList != null && !pendingList.isEmpty()) {
                    binding.lineEmpty.setVisibility(View.GONE);
                    // New items go in front, then everything from index 8 up to the item count is
                    // removed. For example, 5 new items on top of 6 shown keeps the first 8.
                    adapter.addAll(0, pendingList);
                    if (adapter.getItemCount() > 8) {
                        adapter.removeAtRange(new IntRange(8, adapter.getItemCount()));
                    }
                    pendingList.clear();
                }
            }
        });
        viewModel.mediaLiveData.observe(lifecycleOwner, new Observer<List<RecordingEntity>>() {
            @Override
            public void onChanged(List<RecordingEntity> loadedList) {
                // A null or empty list shows the empty placeholder and clears the grid.
                if (loadedList == null || loadedList.isEmpty()) {
                    binding.lineEmpty.setVisibility(View.VISIBLE);
                    adapter.submitList(new ArrayList<>());
                } else {
                    binding.lineEmpty.setVisibility(View.GONE);
                    adapter.submitList(loadedList);
                }
            }
        });
        viewModel.statusLiveData.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Flushes what recordingsLiveData buffered, using the same prepend-and-trim as
                // above.
                if (pendingList != null && !pendingList.isEmpty()) {
                    binding.lineEmpty.setVisibility(View.GONE);
                    adapter.addAll(0, pendingList);
                    if (adapter.getItemCount() > 8) {
                        adapter.removeAtRange(new IntRange(8, adapter.getItemCount()));
                    }
                    pendingList.clear();
                } else {
                    // Nothing was buffered, so it loads the recordings not already in the grid,
                    // unless the download's load is still waiting or running.
                    if (!loadScheduled) {
                        viewModel.loadRecordingsExcluding(adapter.getItems());
                    }
                }
                // Clearing both flags lets the next download event schedule again.
                pendingUpdate = false;
                loadScheduled = false;
            }
        });
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class)
                .observe(lifecycleOwner, new EventObserver<FileReceiveEntity>() {
                    @Override
                    public void dispatchValue(FileReceiveEntity fileReceiveEntity) {
                        // Only states 5 and 6 react, and only once until statusLiveData clears
                        // pendingUpdate.
                        if (fileReceiveEntity.state == 5 || fileReceiveEntity.state == 6) {
                            if (!pendingUpdate) {
                                NLog.d("getLocalMediasAdd", " getLocalMediasAdd:" + fileReceiveEntity.state);
                                // The "more" label shows the combined count; for example,
                                // mediaSize 2 and audioSize 1 put 3 into
                                // notification_new_additions.
                                if (fileReceiveEntity.mediaSize > 0 || fileReceiveEntity.audioSize > 0) {
                                    binding.tvMore.setText(String.format(getContext().getString(R.string.notification_new_additions),
                                            fileReceiveEntity.mediaSize + fileReceiveEntity.audioSize));
                                } else {
                                    binding.tvMore.setText(getContext().getString(R.string.tab_more));
                                }
                                pendingUpdate = true;
                                loadScheduled = true;
                                // After 500 ms it asks the view model for recordings not already
                                // in the adapter. The 500 ms is measured from the event, not from
                                // the adapter's contents.
                                MainHandler.get().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.loadRecordingsExcluding(adapter.getItems());
                                    }
                                },500);
                            }
                        }
                    }
                });
    }

}

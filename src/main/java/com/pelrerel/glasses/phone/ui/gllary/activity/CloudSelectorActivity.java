/*
 * Lets the user pick cloud media items from a grid and then download or delete them. The grid is
 * filled from the view model's cloudMediasResult. Each tap flips an item's labeled flag and keeps
 * selectedItems in step, and updateSelectedCount shows the count and switches between the empty
 * tip and the action menu. The cloud button opens MediaUploadDialog and starts
 * downloadCloudMedias. Per-item results reach onUploadResponse, which counts them in successCount
 * and failCount, advances the dialog and posts DownloadFailedFinishTask or
 * ResetDownloadCountsTask, and those tasks read and reset the counters.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.databinding.ActivityCloudSelectorBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.CloudMediaSelectAdapter;
import com.pelrerel.glasses.phone.ui.gllary.dialog.MediaUploadDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.ArrayList;
import java.util.List;

import gallery.model.GalleryItem;
import gallery.model.GalleryViewModels;

public class CloudSelectorActivity extends BaseActivity{
    public ActivityCloudSelectorBinding binding;
    public int listSize;
    public ContentViewModel viewModel;
    public CloudMediaSelectAdapter adapter;
    public int successCount = 0;
    public int failCount = 0;
    /**
     * Raw list created on the first tap. It only ever receives items whose checked flag is false.
     */
    public List selectedItems;
    public MediaUploadDialog uploadDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = GalleryViewModels.getViewModelProvider().get(ContentViewModel.class);
        // Falls back to the view model's itemsPerPage when the caller sends no size.
        listSize = getIntent().getIntExtra("datalistSize",viewModel.itemsPerPage);
        setupViews();
        observeViewModel();
    }

    private void setupViews() {
        binding.vBtnBack.setOnClickListener(v -> {
            onCloseClick(v);
        });

        GridLayoutManager manager = new GridLayoutManager(this,3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // An item with checked set spans all three columns as a full row, and every other item
            // fills one cell.
            @Override
            public int getSpanSize(int position) {
                GalleryItem item = adapter.getItem(position);
                if(item.checked){
                    return 3;
                }
                return 1;
            }
        });

        binding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(2, 2, 2, 2);
            }
        });

        binding.rvMedia.setLayoutManager(manager);
        adapter = new CloudMediaSelectAdapter();
        binding.rvMedia.setAdapter(adapter);
        adapter.setOnCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems == null) {
                    selectedItems = new ArrayList();
                }
                // The adapter stores each item's position in the view tag.
                int position = (int)v.getTag();
                GalleryItem item = adapter.getItem(position);
                item.labeled = !item.labeled;
                adapter.notifyItemChanged(position);

                // Toggling a checked item copies its new flag to it and to each following item
                // with equal data, stopping at the first that differs. For example, a checked item
                // at 4, items 5 and 6 with the same data and item 7 with other data: a tap labels
                // 4 to 6 and adds only 5 and 6, because checked items are never added.
                if(item.checked){
                    for(int i = position; i<adapter.getItemCount(); i++) {
                        GalleryItem groupItem = adapter.getItem(i);
                        if (!item.data.equals(groupItem.data)) {
                            break;
                        }
                        NLog.d("setOnItemClickListener2","isSelected:"+item.labeled);
                        groupItem.labeled = item.labeled;
                        adapter.notifyItemChanged(i);
                        if(!groupItem.checked){
                            if(groupItem.labeled) {
                                // The contains check stops an item that was already picked on its
                                // own from being added twice.
                                if(!selectedItems.contains(groupItem))
                                    selectedItems.add(groupItem);
                            }
                            else
                                selectedItems.remove(groupItem);
                        }
                    }
                }else{
                    // A plain item is added or removed by its own flag alone.
                    if(item.labeled){
                        selectedItems.add(item);
                    }else{
                        selectedItems.remove(item);
                    }
                }
                updateSelectedCount();
            }
        });

        binding.flBtnDelete.setOnClickListener(v -> {
            onDeleteClick(v);
        });
        binding.flBtnCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty selection does nothing. The dialog's total is the selection size
                // at the moment the download starts, which is once the dialog is on its way, so
                // its first progress finds the dialog's view.
                if(selectedItems == null || selectedItems.isEmpty()) return;
                uploadDialog = MediaUploadDialog.newInstance(selectedItems.size(),
                        getResources().getString(R.string.download_to_cloud));
                uploadDialog.setCallback(new ICommonCallback() {
                    @Override
                    public void callback(Object data) {
                        // Cancelling in the dialog only sets the view model's cancel flag.
                        viewModel.setDownloadCancelled(true);
                    }
                });
                uploadDialog.show(getSupportFragmentManager(), MediaUploadDialog.class.getSimpleName());
                viewModel.downloadCloudMedias(selectedItems);
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onDeleteClick(View view) {
        viewModel.deleteCloudItems(selectedItems);
    }

    public final void updateSelectedCount() {
        // Reads selectedItems directly, so this must run only after the first tap has created the
        // list.
        int selectCount = selectedItems.size();
        binding.tvSelectedCount.setText(getString(R.string.selected_count, selectCount));
        if(selectCount > 0) {
            binding.clEmptyTips.setVisibility(View.GONE);
            binding.clSelectorMenu.setVisibility(View.VISIBLE);
        } else {
            binding.clEmptyTips.setVisibility(View.VISIBLE);
            binding.clSelectorMenu.setVisibility(View.GONE);
        }
    }

    public final void observeViewModel() {
        viewModel.updateTimeEvent.observe(this, this::onUpdateTime);
        viewModel.finishEvent.observe(this, this::dismissUploadDialog);
        viewModel.downloadResult.observe(this, this::onUploadResponse);
        viewModel.refreshEvent.observe(this, this::onSaveResult);
        viewModel.cloudMediasResult.observe(this, new Observer<List<GalleryItem>>() {
            @Override
            public void onChanged(List<GalleryItem> mediaSets) {
                adapter.submitList(mediaSets);
            }
        });
    }

    public final void onUpdateTime(Long event) {
        updateSelectedCount();
    }

    public final void dismissUploadDialog(Long event) {
        if(uploadDialog != null) uploadDialog.dismiss();
    }

    public final void onUploadResponse(BaseResponse response) {
        NLog.d("response.code","response.code1:"+response.code);
        // Results are ignored once the selection has been set to null.
        if (selectedItems == null) return;
        // Code 5 fills the dialog's progress to its total when that total is non-zero, then leaves
        // the screen 300 ms later through DownloadFailedFinishTask.
        if(response.code == 5) {
            if(uploadDialog != null) {
                if(uploadDialog.total != 0) uploadDialog.updateProgress(uploadDialog.total);
            }

            MainHandler.get().postDelayed(new DownloadFailedFinishTask(this), 300);
        } else if(response.code == 6){
            if(failCount > 0) {
                showShortToast(String.format(getString(R.string.media_down_fail), failCount));
            }
            uploadDialog.dismiss();

            selectedItems.removeIf(new UnselectedPredicate(this));

            adapter.notifyDataSetChanged();
            updateSelectedCount();

            MainHandler.get().postDelayed(new ResetDownloadCountsTask(this), 300);
        }else {
            NLog.d("response.code","response.code:"+response.code);
            MediaUploadDialog dialog = uploadDialog;
            if (dialog != null) {
                // Code 1 counts a success and clears the labeled flag on the item it carries, and
                // any other code here counts a failure. Progress is their sum, so a success, a
                // success and then a failure show 1, 2 and 3.
                if (response.code == 1) {
                    successCount++;
                    if(response.data != null) {
                        ((GalleryItem) response.data).labeled = false;
                    }
                } else {
                    failCount++;
                }
                dialog.updateProgress(successCount + failCount);
            }
        }
    }

    public final void onSaveResult(Integer result) {
        // Only result 1 acts: it posts a cloud media refresh on the bus and finishes after 200 ms.
        if(result == 1){
            EventBusClient.getEvent("update_cloud_medias").post(true);
            new Handler().postDelayed(this::finish,200);
        }
    }

    @Override
    public void onDestroy() {
        // With a non-empty selection, the labeled flags are cleared on a pool thread and the list
        // is dropped there; otherwise the list is dropped at once.
        if(selectedItems != null && selectedItems.size()>0) {
            PoolThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for(Object item : selectedItems){
                        ((GalleryItem)item).labeled = false;
                    }
                    selectedItems = null;
                }
            });
        }else {
            selectedItems = null;
        }
        super.onDestroy();
    }
}

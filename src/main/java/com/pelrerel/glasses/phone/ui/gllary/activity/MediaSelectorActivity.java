/*
 * Lets the user pick media items from a three-column grid and then delete, share or upload them to
 * the cloud. Items come from ContentViewModel's paged result and are shown by
 * MediaSelectorAdapter. Checking an item flips its isSelected flag and keeps selectedList in step,
 * and each change refreshes the count label and switches between the action menu and the empty
 * tips. Upload results arrive one by one through uploadResult and are tallied in successCount and
 * failCount, which the delayed ResetCountsTask and UploadCompleteTask read. Sharing, a finished
 * upload and a local refresh event each close the screen.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.databinding.ActivityMediaSelectorBinding;
import com.pelrerel.glasses.phone.entity.BasePageResponse;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.MediaSelectorAdapter;
import com.pelrerel.glasses.phone.ui.gllary.dialog.MediaUploadDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectorActivity extends BaseActivity {
    public ActivityMediaSelectorBinding binding;
    public ContentViewModel viewModel;
    public MediaSelectorAdapter adapter;
    public int datalistSize;
    /**
     * Entities the user has checked, in the order picked; they are the same objects the adapter
     * shows, so clearing isSelected on one is seen by both the grid and UnselectedFilter.
     */
    public List<RecordingEntity> selectedList;
    public MediaUploadDialog uploadDialog;
    /**
     * Per-item upload outcomes for the current run, raised in onUploadResponse and read by the
     * delayed tasks; only ResetCountsTask sets them back to zero.
     */
    public int  successCount = 0,failCount = 0;
    public boolean pendingFinish = false; // 是否等待跳转返回后 finish

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The default reads viewModel, so the ViewModel must exist first; selectedList must exist
        // before setupViews and observeViewModel, because their listeners and callbacks add to it.
        datalistSize = getIntent().getIntExtra("datalistSize", viewModel.queryLimit);
        selectedList = new ArrayList<>();
        setupViews();
        observeViewModel();
    }

    /**
     * 更新选中项计数及按钮状态
     */
    private void updateSelectionState() {
        // With a null or empty selection the label shows 0 and the empty tips replace the action
        // menu.
        if (selectedList == null || selectedList.isEmpty()) {
            binding.tvSelectedCount.setText(getString(R.string.selected_count,0));
            binding.clEmptyTips.setVisibility(View.VISIBLE);
            binding.clSelectorMenu.setVisibility(View.GONE);
            return;
        }
        int selectedCount = selectedList.size();
        binding.tvSelectedCount.setText(getString(R.string.selected_count, selectedCount));
        if (selectedCount > 0) {
            binding.clEmptyTips.setVisibility(View.GONE);
            binding.clSelectorMenu.setVisibility(View.VISIBLE);
        } else {
            binding.clEmptyTips.setVisibility(View.VISIBLE);
            binding.clSelectorMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视图和点击事件
     */
    private void setupViews() {
        binding.vBtnBack.setOnClickListener(this::onBackClick);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Label rows take the full row of 3 columns and every other item takes one cell,
                // so a label always starts a fresh row above its items.
                RecordingEntity entity = adapter.getItem(position);
                return entity.isLable ? 3 : 1; // 标签项占满3列，普通项占1列
            }
        });


        binding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets 2 px, so two neighbouring cells end up 4 px apart.
                outRect.set(2, 2, 2, 2); // 可根据需要调整间距
            }
        });
        binding.rvMedia.setLayoutManager(layoutManager);
        adapter = new MediaSelectorAdapter();
        binding.rvMedia.setAdapter(adapter);

        adapter.setOnCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag carries its adapter position; the flag is flipped in
                // place on the shared entity before the group logic below reads it.
                int position = (int) v.getTag();
                RecordingEntity entity = adapter.getItem(position);
                entity.isSelected = !entity.isSelected;
                adapter.notifyItemChanged(position); // 仅刷新当前项

                // A label toggles its whole group: the walk starts at the label and moves forward
                // while dataStr matches, copying the label's new state to each row, and stops at
                // the first different dataStr, so a group must sit contiguously after its label.
                // Example: label at 4, items 5 and 6 with its dataStr, item 7 with another;
                // checking the label marks 4 to 6, adds 5 and 6 to selectedList and stops at 7.
                if (entity.isLable) {
                    // 如果是标签 遍历当前标签下的数据
                    for (int i = position; i < adapter.getItemCount(); i++) {
                        RecordingEntity groupEntity = adapter.getItem(i);
                        if (entity.dataStr.equals(groupEntity.dataStr)) {
                            NLog.d("setOnItemClickListener2" ,"isSelected:" + entity.isSelected);
                            // 记录选择项
                            groupEntity.isSelected = entity.isSelected;
                            adapter.notifyItemChanged(i); // 刷新当前项
                            // Labels are never put in selectedList; the contains check keeps an
                            // item that was already picked on its own from being added twice.
                            if(!groupEntity.isLable) {
                                if (groupEntity.isSelected) {
                                    if (!selectedList.contains(groupEntity)) {
                                        selectedList.add(groupEntity);
                                    }
                                } else {
                                    selectedList.remove(groupEntity);
                                }
                            }

                        }else{
                            break;
                        }
                    }
                }
                else{
                    // 记录选择项
                    if (entity.isSelected) {
                        selectedList.add(entity);
                    } else {
                        selectedList.remove(entity);
                    }
                }
                // Runs after every toggle so the count label matches selectedList.size().
                updateSelectionState();
            }
        });


        binding.flBtnDelete.setOnClickListener(this::onDeleteClick);

        binding.flBtnCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload starts once the dialog is on its way, so its first progress finds
                // the dialog's view. Its total is the list size at the moment of the click.
                // Cancelling only sets a flag on the ViewModel.
                uploadDialog = MediaUploadDialog.newInstance(selectedList.size(),
                        getResources().getString(R.string.upload_to_cloud));
                uploadDialog.setCallback(new ICommonCallback() {
                    @Override
                    public void callback(Object data) {
                        viewModel.setUploadCancelled(true);
                    }
                });
                uploadDialog.show(getSupportFragmentManager(),MediaUploadDialog.class.getSimpleName());
                viewModel.uploadRecordings(selectedList);
            }
        });
        binding.flBtnShare.setOnClickListener(this::onShareClick);
    }

    /**
     * 观察 ViewModel 中的各个 LiveData
     */
    private void observeViewModel() {
        // The activity is the lifecycle owner, so these callbacks arrive on the main thread, only
        // while it is started, and stop once it is destroyed.
        viewModel.mediasResult.observe(this, this::onPageLoaded);
        viewModel.updateTimeEvent.observe(this, this::onCountChanged);
        viewModel.uploadResult.observe(this,this::onUploadResponse);
        viewModel.refreshEvent.observe(this,this::onLocalRefresh);
        // 加载媒体列表
        viewModel.loadAllMedias(datalistSize);
    }

    private void onBackClick(View view) {
        finish();
    }

    // 导出选中的录音
    private void onDeleteClick(View view) {
        // The current selection is handed over as is and is not cleared here.
        viewModel.deleteSelectedRecordings(selectedList);
    }

    // 分享所有的选择内容
    private void onShareClick(View v) {
        ArrayList<Uri> uris = new ArrayList<>();
        selectedList.forEach(item -> addShareUri(uris, item));
        // Items without a uri are skipped; if none has one, no chooser opens and pendingFinish
        // stays false.
        if (!uris.isEmpty()) {
            pendingFinish = true; // 标记返回时 finish
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("*/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The read grant lets the chosen app open the content URIs built by getFileUri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Media"));
        }
    }
    /**
     * Builds a content URI through FileProvider with the given authority; getUriForFile throws
     * IllegalArgumentException when the path lies outside the provider's configured roots.
     */
    public Uri getFileUri(String filePath) {
        File file = new File(filePath);
        // 生成 URI
        return FileProvider.getUriForFile(this,
                "com.pelrerel.glasses.phone.fileprovider", // 这个字符串要与 Manifest 中定义的一致
                file);
    }
    public final void addShareUri(ArrayList<Uri> list, RecordingEntity entity) {
        if (entity.uri != null) {
            // Type 1 entities keep a file path in uri, so its string form is turned into a content
            // URI; other types are shared with their uri unchanged.
            if(entity.type == 1) {
                list.add(getFileUri(String.valueOf(entity.uri)));
            }else{
                list.add(entity.uri);
            }
        }
    }

    /**
     * 页数据加载回调，提交当前页数据到适配器并刷新按钮状态
     */
    public final void onPageLoaded(BasePageResponse<List<RecordingEntity>> dataList) {
        // A null response or null data leaves the adapter's list as it was, but the selection
        // state is still refreshed.
        if(null != dataList && null != dataList.data) {
            adapter.submitList(dataList.data); // 提交列表数据到适配器
        }
        updateSelectionState(); //更新选中数据状态
    }

    /**
     * 更新时间事件回调，刷新按钮状态
     */
    public final void onCountChanged(Long ignore) {
        // The Long value is not used; any time update just refreshes the count and the menu.
        updateSelectionState();
    }

    public final void onUploadResponse(BaseResponse<RecordingEntity> response){
        NLog.d("response.code","response.code1:" + response.code);
        if (selectedList == null) {
            return;
        }
        // Code 5 ends the whole run: the bar is pushed to the dialog's total, then 300 ms later
        // UploadCompleteTask reports failures, posts the refresh events and finishes, so the full
        // bar shows before the screen closes.
        if (response.code == 5) {//上传完成之后 需要再刷新一下上传到云端的列表
            if (uploadDialog != null) { // 进度设为总数
                int syncCount = uploadDialog.total;
                if (syncCount != 0) {
                    uploadDialog.updateProgress(syncCount);
                }
            }

            MainHandler.get().postDelayed(new UploadCompleteTask(this), 300);
        } else if (response.code == 6) {
            // Code 6 ends the run but keeps the screen open: failures are toasted, then removeIf
            // with UnselectedFilter drops each entity whose isSelected is now false, so items
            // marked done by code 1 leave the selection while the rest stay.
            if(failCount > 0) {
                showShortToast(String.format(getString(R.string.media_upload_fail), failCount));
            }

            // 移除已取消选中（上传成功）的数据
            selectedList.removeIf(new UnselectedFilter(this));
            uploadDialog.dismiss();
            adapter.notifyDataSetChanged();
            updateSelectionState();

            // ResetCountsTask zeroes the counters 300 ms later and posts the cloud refresh events
            // if anything succeeded.
            MainHandler.get().postDelayed(new ResetCountsTask(this), 300);
        } else {
            NLog.d("response.code","response.code:" + response.code);
            // 更新执行进度
            if (uploadDialog != null) {
                // Any code other than 1, 5 and 6 counts as a failure, and progress is the number
                // of answered items. With three selected and responses 1, 1 and 2, successCount is
                // 2, failCount is 1 and the bar reaches 3. Nothing is counted while uploadDialog
                // is null.
                if(response.code == 1){
                    successCount++;
                    if(null != response.data) {
                        // Clearing isSelected on the returned entity marks it as uploaded for the
                        // later removeIf, and it shows unticked once code 6 refreshes the adapter.
                        response.data.isSelected = false;
                    }
                }else{
                    failCount++;
                }
                uploadDialog.updateProgress(successCount + failCount);
            }
        }
    }

    public final void onLocalRefresh(Integer response){
        // Only value 1 acts. It posts update_local_medias and closes the screen 200 ms later;
        // Handler() binds to the calling thread's looper, which is the main one for LiveData
        // callbacks.
        if(response == 1){
            // 通知刷新本地媒体列表
            EventBusClient.getEvent("update_local_medias").post(true);
            new Handler().postDelayed(this::finish,200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果等待返回 finish 并且触发了跳转，则在返回时 finish
        if (pendingFinish) {
            // The flag is cleared before finish, so the first resume after the share chooser
            // closes the screen once; an ordinary first resume finds it false.
            pendingFinish = false;
            finish();
        }
    }

}

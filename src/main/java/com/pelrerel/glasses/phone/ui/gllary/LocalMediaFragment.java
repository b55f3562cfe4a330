/*
 * Shows the local media list as a three-column grid with full-width date-label rows, loading pages
 * through a ContentViewModel shared with the host activity. onCreateView subscribes to three
 * event-bus keys that can each trigger reloadMedias, builds the list, observes mediasResult and
 * then asks for the first load. Each result reaches handleListResponse, which replaces the list
 * for a first page or appends for a later one, toggles the empty view and reports the item count
 * back to the view model. Tapping a type 1 item opens its recording detail, while types 3 and 4
 * open the image editor, whose reported deletion triggers a reload.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrerel.glasses.phone.databinding.FragmentContentMediaLocalBinding;
import com.pelrerel.glasses.phone.entity.BasePageResponse;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageEditeActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingDetailActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.MedialistAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//回放列表页
public class LocalMediaFragment extends BaseFragment {
    public ContentViewModel viewModel;
    public FragmentContentMediaLocalBinding binding;
    public MedialistAdapter adapter;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * fragment is created; the result goes to onEditResult.
     */
    public final ActivityResultLauncher<Intent> editLauncher;

    public LocalMediaFragment() {
        super();
        editLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEditResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContentMediaLocalBinding.inflate(inflater, container, false);
        // Scoped to the activity, so the same ContentViewModel is shared with other fragments of
        // that activity and outlives this view; getActivity must be non-null here.
        viewModel = new ViewModelProvider(getActivity()).get(ContentViewModel.class);
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class)
                .observe(getViewLifecycleOwner(), new EventObserver<FileReceiveEntity>() {
                    @Override
                    public void dispatchValue(@Nullable FileReceiveEntity bean) {
                        handleDownloadState(bean);
                    }

                    public void handleDownloadState(FileReceiveEntity bean) {
                        // viewModel is nulled in onDestroyView, so a late event is dropped instead
                        // of touching it.
                        if (viewModel == null) {
                            return;
                        }
                        // State 5, or state 6 with a positive mediaSize, only logs a sync start,
                        // and only when both flags hold TRUE; a null flag counts as off through
                        // Boolean.TRUE.equals.
                        if (bean.state == 5 ||
                                (bean.state == 6 && bean.mediaSize > 0)) {
                            if (Boolean.TRUE.equals(viewModel.aiCloudEnabled.getValue())
                                    && Boolean.TRUE.equals(viewModel.cloudSyncEnabled.getValue())) {
                                NLog.d("abc", "start sync, from mobile to cloud");
                            }
                        }
                        // Unlike the check above, state 6 reloads whether or not mediaSize is
                        // positive.
                        if (bean.state == 5 || bean.state == 6) {
                            NLog.d("getMediasAll=========0", "");
                            //下载完成刷新列表
                            viewModel.reloadMedias();
                        }
                    }
                });
        // These observers are tied to the view lifecycle and are removed when the view is destroyed.
        EventBusClient.getEvent("update_local_medias").observe(getViewLifecycleOwner(), new EventObserver<Object>() {
            @Override
            public void dispatchValue(@Nullable Object bean) {
                if (viewModel == null) {
                    return;
                }
                viewModel.reloadMedias();
            }
        });
        //编辑录音文件
        EventBusClient.getEvent("livebus_key_edit_audio_home").observe(getViewLifecycleOwner(), new EventObserver<Object>() {
            @Override
            public void dispatchValue(@Nullable Object bean) {
                if (viewModel == null) {
                    return;
                }
                viewModel.reloadMedias();
            }
        });
        // The adapter and binding must exist before results are observed, since handleListResponse
        // writes to both; the first reload comes last so its result lands on a ready list.
        initRecyclerView();
        observeResponses();
        viewModel.reloadMedias();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Both are cleared so nothing holds the destroyed view; the bus observers check viewModel
        // for null.
        binding = null;
        viewModel = null;
        super.onDestroyView();
    }

    private void initRecyclerView() {
        // Three spans per row: labels return 3 to take a full row, and media tiles return 1 to
        // take a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecordingEntity entity = adapter.getItem(position);
                if (entity.isLable) {//分组
                    //当前行为几份
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //每条item间距
                outRect.set(2, 2, 2, 2);
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MedialistAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RecordingEntity>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<RecordingEntity, ?> adapter, @NonNull View view, int position) {
                // The field is used because the parameter of the same name shadows it; label rows
                // are ignored, so only media reach onItemClick.
                RecordingEntity entity = LocalMediaFragment.this.adapter.getItem(position);
                if (entity.isLable) {
                    return;
                }
                onItemClick(LocalMediaFragment.this.adapter.getItem(position));
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LocalMediaFragment.this.onRefresh(refreshLayout);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LocalMediaFragment.this.onLoadMore(refreshLayout);
            }
        });
    }

    private void observeResponses() {
        viewModel.mediasResult.observe(getViewLifecycleOwner(), this::handleListResponse);
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.isLoading();
        viewModel.reloadMedias();
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Long lastId = null;
        String lastData = "";
        // The paging cursor is the last loaded item's dataStr and data; with an empty list they
        // stay an empty string and null.
        if (adapter.getItemCount() > 0) {
            lastData = adapter.getItem(adapter.getItemCount() - 1).dataStr;
            lastId = adapter.getItem(adapter.getItemCount() - 1).data;
        }
        viewModel.loadMediasAsync(lastId, lastData);
    }

    public final void handleListResponse(BasePageResponse response) {
        if (response.lastData != null && response.lastData != 0) {
            // A non-zero lastData means a following page, appended; null or 0 means a first page
            // that replaces the list.
            if (response.data != null && !((List)response.data).isEmpty()) {
                // A null or empty page adds nothing, yet load-more is still finished.
                adapter.addAll((Collection) response.data);
            }
            binding.refreshLayout.finishLoadMore(200);
        } else {
            // A first page replaces the whole list and ends the pull-to-refresh.
            adapter.submitList((List) response.data);
            binding.refreshLayout.finishRefresh(200);
        }
        // The empty view and the reported count follow the adapter after either path, so an
        // appended empty page leaves them as they were.
        if (adapter.getItemCount() > 0) {
            binding.lineAllEmpty.setVisibility(View.GONE);
        } else {
            binding.lineAllEmpty.setVisibility(View.VISIBLE);
        }
        viewModel.setMediaCount(adapter.getItemCount());
    }

    public final void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Only a returned imageDeleted flag set to true reloads; other edits leave the list
            // unchanged.
            if (data != null && data.getBooleanExtra("imageDeleted", false)) {
                viewModel.reloadMedias();
            }
        }
    }

    /**
     * Collects types 3 and 4 into the editor list, filtered by mediaFilter: 0 keeps both, 1 keeps
     * only type 3, and 2 keeps only type 4. clickIndex is the list size at the moment the clicked
     * entry is reached by identity, so it is the index that entry gets if it is added. Example
     * with filter 0 over [label, type 3, type 4, clicked type 3]: the clicked entry is met with
     * two images collected, so clickIndex is 2. Each copy gets sourceType 0.
     */
    public final void openImageEditor(RecordingEntity item) {
        ArrayList<GllaryEntity> imageList = new ArrayList<>();
        int clickIndex = 0;
        for (RecordingEntity entity : adapter.getItems()) {
            if (entity == item) {
                clickIndex = imageList.size();
            }
            if (entity.type == 3) {
                int filter = viewModel.mediaFilter;
                if (filter == 0 || filter == 1) {
                    GllaryEntity gllaryEntity = entity.toGallery();
                    gllaryEntity.sourceType = 0;
                    imageList.add(gllaryEntity);
                }
            } else if (entity.type == 4) {
                int filter = viewModel.mediaFilter;
                if (filter == 0 || filter == 2) {
                    GllaryEntity gllaryEntity = entity.toGallery();
                    gllaryEntity.sourceType = 0;
                    imageList.add(gllaryEntity);
                }
            }
        }
        NLog.d(LocalMediaFragment.class.getSimpleName(), "gallery list size = %d, position = %d", imageList.size(), clickIndex);
        // Nothing is launched when the filter left no images.
        if (imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ImageEditeActivity.class);
        intent.putExtra("select_entity", clickIndex);
        intent.putExtra("preview_type", 0);
        intent.putParcelableArrayListExtra("gllary_entity_list", imageList);
        editLauncher.launch(intent);
    }

    public void onItemClick(RecordingEntity mediaItem) {
        // Type 1 opens the recording detail with one converted entry, types 3 and 4 open the
        // editor over the filtered list, and other types do nothing.
        switch (mediaItem.type) {
            case 1: {
                GllaryEntity gllaryEntity = mediaItem.toGallery();
                Intent intent = new Intent(getActivity(), RecordingDetailActivity.class);
                intent.putExtra("media", gllaryEntity);
                startActivity(intent);
            } break;
            case 3:
            case 4: {
                openImageEditor(mediaItem);
            } break;
            default:
        }
    }
}

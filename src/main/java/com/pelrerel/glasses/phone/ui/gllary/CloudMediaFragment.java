/*
 * Shows cloud media in a three-column grid backed by a ContentViewModel scoped to the activity.
 * onCreateView subscribes to the "update_cloud_medias" bus event, builds the list, observes three
 * LiveData values and asks for the first refresh. Pull to refresh reloads the list, and load more
 * hands the current items to the view model for the next page. cloudMediasResult replaces the
 * list, cloudPagingResult appends to it, and lastLoadTime stops both spinners. Tapping an item
 * opens a preview screen chosen by the media type, and onDestroyView undoes the bus subscription
 * and drops the binding and view model.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelrerel.glasses.phone.databinding.FragmentContentMediaCloudBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudPreviewActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingCloudDetailActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.VideoCloudPreviewActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.CloudMedialistAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;

import java.util.List;

import gallery.model.GalleryItem;

public class CloudMediaFragment extends BaseFragment {
    public FragmentContentMediaCloudBinding binding;
    public CloudMedialistAdapter adapter;
    public ContentViewModel viewModel;
    private EventObserver cloudMediasObserver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentContentMediaCloudBinding.inflate(inflater,container,false);
        // Scoped to the activity, so the view model and its loaded media outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(getActivity()).get(ContentViewModel.class);


        // observeForever has no lifecycle owner, so the observer is removed in onDestroyView.
        // The null check makes any late call a no-op because viewModel is cleared there.
        cloudMediasObserver = new EventObserver() {
            @Override
            public void dispatchValue(Object o) {
                if(viewModel==null){
                    return;
                }

               viewModel.refreshMedias();
            }
        };
        EventBusClient.getEvent("update_cloud_medias").observeForever(cloudMediasObserver);
        // The adapter must exist before observeViewModel, because showMedia and appendMedia use
        // it, and observers are attached before refreshMedias so its result reaches them.
        initRecyclerView();
        observeViewModel();
        viewModel.refreshMedias();

        return binding.getRoot();
    }

    private void initRecyclerView() {
        // Three spans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        // 设置SpanSizeLookup来定制行的布局
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(adapter.getItem(position).checked){
                    return 3;
                }else{
                    return 1;
                }

            }
        });
        binding.rvCloud.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets 2 px on every side, so adjacent items end up 4 px apart.
                outRect.set(2, 2, 2, 2);

            }
        });
        binding.rvCloud.setLayoutManager(layoutManager);
        adapter = new CloudMedialistAdapter();
        binding.rvCloud.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<GalleryItem>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<GalleryItem, ?> adapter, @NonNull View view, int position) {
                GalleryItem item = adapter.getItem(position);
                // Full-width checked items ignore taps; only ordinary items open a preview.
                if(item.checked){
                    return;
                }
                openMedia(adapter.getItem(position));
            }
        });

        binding.srlCloud.setOnRefreshListener(this::onRefresh);
        binding.srlCloud.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current list is passed so the view model can work out the next page; the
                // result arrives through cloudPagingResult and is appended.
                viewModel.loadMoreCloudMedias(adapter.getItems());
            }
        });

    }

    private void observeViewModel() {
        viewModel.cloudMediasResult.observe(getViewLifecycleOwner(), this::showMedia);
        viewModel.cloudPagingResult.observe(getViewLifecycleOwner(), this::appendMedia);
        viewModel.lastLoadTime.observe(getViewLifecycleOwner(), this::onRefreshFinished);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.isLoading();

        // The full reload comes back through cloudMediasResult and replaces the adapter contents.
        viewModel.refreshMedias();
    }

    private void appendMedia(List<GalleryItem> files) {
        adapter.addAll(files);
    }

    /**
     * Any new load time ends both the refresh and load-more animations after 100 ms, whichever one
     * was running.
     */
    private void onRefreshFinished(Long updateAt) {
        if(binding.srlCloud!=null){
            binding.srlCloud.finishRefresh(100);
            binding.srlCloud.finishLoadMore(100);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the observeForever call in onCreateView; without it the bus would keep this
        // fragment alive after its view is gone.
        if(cloudMediasObserver!=null){
            EventBusClient.getEvent("update_cloud_medias").removeObserver(cloudMediasObserver);
            cloudMediasObserver = null;
        }
        binding = null;
        viewModel = null;
        super.onDestroyView();
    }

    public final void showMedia(List<GalleryItem> files) {

        // submitList replaces all items, and the empty placeholder shows only when the new list
        // has no items.
        adapter.submitList(files);
        if(adapter.getItemCount()>0){
            binding.lineAllEmptyCloud.setVisibility(View.GONE);
        }else{
            binding.lineAllEmptyCloud.setVisibility(View.VISIBLE);
        }
    }

    public void openMedia(GalleryItem galleryItem) {
        // Image and video entities also get dateFormatStr copied from the item's data, while audio
        // passes the plain entity; all three use the same "gllary_entity_cloud_item" extra key.
        switch(galleryItem.type){
            case IMAGE-> {
                Intent intent = new Intent(getActivity(), ImageCloudPreviewActivity.class);
                GllaryEntity gllaryEntity = galleryItem.toEntity();
                gllaryEntity.dateFormatStr = galleryItem.data;
                intent.putExtra("gllary_entity_cloud_item", gllaryEntity);
                startActivity(intent);
            }
            case VIDEO -> {
                Intent intent = new Intent(getActivity(), VideoCloudPreviewActivity.class);
                GllaryEntity gllaryEntity = galleryItem.toEntity();
                gllaryEntity.dateFormatStr = galleryItem.data;
                intent.putExtra("gllary_entity_cloud_item", gllaryEntity);
                startActivity(intent);
            }
            case AUDIO -> {
                Intent intent = new Intent(getActivity(), RecordingCloudDetailActivity.class);
                intent.putExtra("gllary_entity_cloud_item",galleryItem.toEntity());
                startActivity(intent);
            }
        }
    }
}

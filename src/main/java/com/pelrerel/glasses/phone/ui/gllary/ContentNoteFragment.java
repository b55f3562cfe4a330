/*
 * Lists AI notes in a two-column staggered grid backed by a ContentNoteViewModel scoped to the
 * activity. The view model's loading flag decides whether a delivered page replaces the list,
 * after a refresh, or is appended to it, for initial and load-more results. Bus events drive
 * reloads on "ainote_update" and on some download states, patch one note's text on
 * "get_note_detail" and remove a note on "delete_ai_note". Startup calls loadNotes and
 * downloadCloudNotes(false), and pull to refresh calls downloadCloudNotes(true). onDestroyView
 * removes the one observer that is not tied to the view lifecycle and releases the view model.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelrerel.glasses.phone.databinding.FragmentContentNoteBinding;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteDetailActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.ContentNoteAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;

import java.util.List;

public class ContentNoteFragment extends BaseFragment {
    public FragmentContentNoteBinding binding;

    public ContentNoteViewModel viewModel;
    public ContentNoteAdapter adapter;
    /**
     * Cached from the binding so the callbacks below reach these views directly.
     */
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    private EventObserver deleteNoteObserver;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                viewModel = new ViewModelProvider(activity).get(ContentNoteViewModel.class);
            }
        }
        // These observers are tied to the view's lifecycle, not the fragment's.
        EventBusClient.getEventTyped("ainote_update", Boolean.class).observe(getViewLifecycleOwner(), new EventObserver() {
            @Override
            public void dispatchValue(Object data) {
                onUpdate((Boolean) data);
            }

            public void onUpdate(Boolean status) {
                // startLoading precedes loadNotes here and in onRefresh, the paths meant to
                // replace the list; onListLoaded replaces items when getLoading() is true and
                // appends otherwise.
                viewModel.startLoading();
                viewModel.loadNotes();
            }
        });
        EventBusClient.getEventTyped("get_note_detail", AINoteEntity.class).observe(getViewLifecycleOwner(), new EventObserver() {
            @Override
            public void dispatchValue(Object data) {
                onNoteDetail((AINoteEntity) data);
            }

            public void onNoteDetail(AINoteEntity data) {
                updateNoteContent(data);
            }
        });


        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).observe(getViewLifecycleOwner(), new EventObserver() {
            @Override
            public void dispatchValue(Object data) {
                onDownloadState((FileReceiveEntity) data);
            }

            public void onDownloadState(FileReceiveEntity data) {
                // Reloads only for states 5 or 6 when at least one AI note came with the download;
                // any other state or a zero count is ignored.
                if ((data.state == 5 || data.state == 6) && data.aiNoteSize > 0) {
                    viewModel.startLoading();
                    viewModel.loadNotes();
                }

            }
        });
        // observeForever keeps delete results that arrive while another screen is on top; the
        // observer is removed in onDestroyView. A missing or empty adapter makes the event a no-op.
        deleteNoteObserver = new EventObserver() {
            @Override
            public void dispatchValue(Object data) {
                onDelete((AiNoteDelete) data);
            }

            public void onDelete(AiNoteDelete data) {
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                // Any result code other than 1 leaves the list untouched.
                if (data.code != 1) {
                    return;
                }
                // After the removal the placeholder is shown again if that was the last note.
                adapter.remove(data.aiNoteEntity);
                if (adapter.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        };
        EventBusClient.getEventTyped("delete_ai_note", AiNoteDelete.class).observeForever(deleteNoteObserver);
        // Inflated after the observers are registered; the event handlers use adapter and the
        // cached views, which exist only after initRecyclerView below.
        binding = FragmentContentNoteBinding.inflate(inflater);
        refreshLayout = binding.refreshLayout;
        emptyView = binding.lineAllEmpty;
        recyclerView = binding.recyclerView;
        initRecyclerView();
        observeViewModel();
        // No startLoading precedes this first load, so its result goes through the append branch
        // of onListLoaded into the still empty adapter.
        viewModel.loadNotes();
        viewModel.downloadCloudNotes(false);

        return binding.getRoot();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ContentNoteAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AINoteEntity>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AINoteEntity, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                // The entity and its list position go to the detail screen under the keys
                // "aiNoteEntity" and "postion".
                intent.putExtra("aiNoteEntity", adapter.getItem(position));
                intent.putExtra("postion", position);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }


    private void observeViewModel() {
        viewModel.notesLiveData.observe(getViewLifecycleOwner(), this::onListLoaded);
        viewModel.updatedAtLiveData.observe(getViewLifecycleOwner(), this::onRefreshComplete);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.isLoading();

        viewModel.startLoading();
        viewModel.downloadCloudNotes(true);
    }

    /**
     * The loading flag is not started here, so the next page is appended rather than replacing the
     * list.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNotes();
    }

    private void onListLoaded(List<AINoteEntity> items) {

        // After a refresh the list is replaced, the flag is cleared so later pages append, and the
        // refresh spinner stops after 200 ms; otherwise items are appended and the load-more
        // spinner stops.
        if (viewModel.getLoading()) {
            adapter.submitList(items);
            viewModel.setLoading(Boolean.FALSE);
            refreshLayout.finishRefresh(200);
        } else {
            adapter.addAll(items);
            refreshLayout.finishLoadMore(200);
        }

        // Once the view model reports no more pages, the footer switches to its no-more-data state
        // and stops offering load more.
        if (!viewModel.getHasMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any update time ends both spinners after 100 ms, as a fallback to the ones stopped in
     * onListLoaded.
     */
    private void onRefreshComplete(Long updatedAt) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onDestroyView() {
        // Only this observer was added with observeForever, so it must be removed by hand; the
        // others end with the view lifecycle.
        if (deleteNoteObserver != null) {
            EventBusClient.getEventTyped("delete_ai_note", AiNoteDelete.class).removeObserver(deleteNoteObserver);
            deleteNoteObserver = null;
        }
        if (viewModel != null) {
            viewModel.release();
        }
        viewModel = null;
        super.onDestroyView();
    }

    /**
     * Copies only the content into the adapter's own matching instance and redraws that single
     * row; a note not found (index -1), a null argument or an empty list changes nothing.
     */
    public void updateNoteContent(AINoteEntity data) {

        if (data == null || adapter.getItemCount() <= 0) {
            return;
        }
        int position = adapter.itemIndexOfFirst(data);
        if (position >= 0) {
            AINoteEntity noteEntity = adapter.getItem(position);
            noteEntity.content = data.content;
            adapter.notifyItemChanged(position);
        }
    }
}

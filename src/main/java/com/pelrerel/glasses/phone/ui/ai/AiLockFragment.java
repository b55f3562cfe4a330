/*
 * Shows a paged, pull-to-refresh list of AI notes backed by a ContentAiLockViewModel shared across
 * the host activity. The view model's loading flag decides whether a result replaces the list (a
 * refresh or an "ainote_update" event) or is appended (load more). Delete clicks show a dialog and
 * call deleteNote, and the deleteLiveData result either removes the item or shows a failure toast.
 * The empty view is recomputed after each list change.
 */
package com.pelrerel.glasses.phone.ui.ai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.FragmentAiLockBinding;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.ai.adapter.AiLockAdapter;
import com.pelrerel.glasses.phone.ui.ai.adapter.TransparentDividerItemDecoration;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentAiLockViewModel;

import java.util.List;

public class AiLockFragment extends BaseFragment {

    public FragmentAiLockBinding binding;

    /**
     * Taken from the activity's ViewModelProvider, so its paging and loading state outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    public ContentAiLockViewModel viewModel;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public AiLockAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            viewModel = new ViewModelProvider(activity).get(ContentAiLockViewModel.class);
        }
        //接收AI笔记更新事件
        EventBusClient.getEventTyped("ainote_update", Boolean.class).observe(getViewLifecycleOwner(), new EventObserver<Boolean>(){

            @Override
            public void dispatchValue(Boolean event) {
                // Each update event forces a full reload: startLoading marks the next result as a
                // replacement, then loadNotes fetches it.
                viewModel.startLoading();
                viewModel.loadNotes();
            }
        });

        binding = FragmentAiLockBinding.inflate(inflater);
        refreshLayout = binding.srlLocal;
        emptyView = binding.lineAllEmptyLocal;
        recyclerView = binding.rvLocal;

        // The list setup runs first because the observers use the adapter, and both run before the
        // initial loads so the first result lands on an attached adapter.
        setupList();
        observeViewModel();

        // Loads local notes first, then requests a cloud download with false; onRefresh passes
        // true instead.
        viewModel.loadNotes();
        viewModel.downloadCloudNotes(false);


        return binding.getRoot();
    }

    private void setupList() {
        recyclerView.addItemDecoration(
                new TransparentDividerItemDecoration(getContext())
        );

        adapter = new AiLockAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag set on the clicked view is read as the adapter position; the cast needs
                // it to be an Integer.
                int position = (int)view.getTag();
                // The dialog stays up until the deleteLiveData observer dismisses it.
                showLoadingDialog("");
                viewModel.deleteNote(adapter.getItem(position));
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void observeViewModel() {
        viewModel.notesLiveData.observe(getViewLifecycleOwner(), this::onListLoaded);
        viewModel.finishedAtLiveData.observe(getViewLifecycleOwner(), this::onRefreshDone);

        viewModel.deleteLiveData.observe(getViewLifecycleOwner(), new Observer<AiNoteDelete>() {
            @Override
            public void onChanged(AiNoteDelete aiNoteDelete) {
               dismissDialog();
                // Code 1 counts as success; any other code leaves the list as it is and only shows
                // a toast.
                if(aiNoteDelete.code==1){
                    //删除成功
                    adapter.remove(aiNoteDelete.aiNoteEntity);
                    adapter.notifyDataSetChanged();
                    if(adapter.getItemCount()>0){
                        emptyView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    showToast(getString(R.string.ai_note_delete_fail));
                }
            }
        });
    }

    private void onListLoaded(List<AINoteEntity> notes) {
        // The loading flag picks replace or append: after a refresh it is true, so submitList
        // replaces; during load more it is false, so addAll appends.
        if(viewModel.getLoading()){
            adapter.submitList(notes);
        }else{
            adapter.addAll(notes);
        }

        // The flag is cleared only after a replacing result, so later pages append; the matching
        // indicator stops after 200 ms.
        if (viewModel.getLoading()) {
            viewModel.setLoading(false);
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore(200);
        }
        // Once the view model reports no more pages, the footer switches to its no-more-data
        // state.
        if (!viewModel.getHasMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if(adapter.getItemCount()>0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any finishedAtLiveData emission stops both the refresh and the load-more indicators after
     * 100 ms.
     */
    private void onRefreshDone(Long missCount) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
        }
    }
    @Override
    public void onDestroyView() {
        if(viewModel!=null){
           // The next onCreateView looks the view model up from the activity again and gets the
           // same activity-scoped instance.
           viewModel.release();
        }

        viewModel = null;
        super.onDestroyView();
    }

    public final void onRefresh(RefreshLayout layout) {
        layout.isLoading();
        // A refresh sets the loading flag so its result replaces the list, then asks for a cloud
        // download with true.
        viewModel.startLoading();
        viewModel.downloadCloudNotes(true);
    }

    public final void onLoadMore(RefreshLayout layout) {
        // Load more leaves the loading flag untouched, so its result is appended.
        viewModel.loadNotes();
    }
}

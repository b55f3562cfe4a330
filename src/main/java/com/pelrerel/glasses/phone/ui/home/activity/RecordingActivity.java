/*
 * Shows media from NoteCapuleViewModel as a three-column grid that ends with a placeholder cell.
 * Tapping any cell opens a bottom sheet with the view model's media list. The LiveData observer
 * passes the item count to the adapter, submits the list and then appends the placeholder.
 * setupViews attaches the adapter and then starts loadMedia.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityRecordingBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.RecordingBootomSheetFrament;
import com.pelrerel.glasses.phone.ui.home.adapter.RecordingAdapter;
import com.pelrerel.glasses.phone.ui.home.viewmodle.NoteCapuleViewModel;

import java.util.List;

/**
 * 通话录音
 */

public class RecordingActivity extends BaseActivity implements View.OnClickListener {
    public ActivityRecordingBinding binding;
    public NoteCapuleViewModel viewModel;
    public RecordingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NoteCapuleViewModel.class);

        binding = ActivityRecordingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The observer uses the adapter that setupViews creates later; LiveData delivers only once
        // the activity is started, so the adapter is set by then.
        viewModel.getLiveData().observe(this, new Observer<List<GllaryEntity>>() {
            @Override
            public void onChanged(List<GllaryEntity> imageItems) {
                // openNum comes from the real count, before the extra entry is added; e.g. 5
                // loaded items give openNum 5 and 6 adapter entries.
                adapter.setOpenNum(imageItems.size());
                adapter.submitList(imageItems);
                // A blank GllaryEntity is appended after each submission, so the grid ends with
                // one extra cell after every update.
                adapter.add(new GllaryEntity());
            }
        });
        setupViews();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // Here the binding is dropped before super.onDestroy() runs.
        binding = null;
        super.onDestroy();
    }

    private void setupViews() {
        setActionBarBack(R.string.call_recording);
        adapter = new RecordingAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Any cell, including the appended blank one, opens the same sheet; the position
                // is ignored.
                showBottomSheet();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recyclerGallery.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 2 px on every side gives 4 px between neighbouring cells and 2 px at the grid
                // edges.
                outRect.set(2, 2, 2, 2);
            }
        });
        binding.recyclerGallery.setLayoutManager(gridLayoutManager);
        binding.recyclerGallery.setAdapter(adapter);

        viewModel.loadMedia(this, 0);
    }

    /**
     * 卡片点击弹窗
     */
    public void showBottomSheet() {
        RecordingBootomSheetFrament bottomSheet = new RecordingBootomSheetFrament();
        // The sheet gets whatever getMediaList() returns at the moment of the tap.
        bottomSheet.setItems(this.viewModel.getMediaList());
        // The tag names this fragment inside the support fragment manager.
        bottomSheet.show(getSupportFragmentManager(), "CustomBottomSheet");
    }
}

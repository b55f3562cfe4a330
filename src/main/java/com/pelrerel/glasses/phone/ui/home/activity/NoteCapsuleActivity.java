/*
 * Lists media entries from NoteCapuleViewModel in a RecyclerView. The view model's LiveData feeds
 * the adapter through submitList, and setupViews builds the adapter and then asks the view model
 * to load with loadMedia. Tapping an item's right arrow opens RecordingActivity.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityNoteCapsuleBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.home.adapter.NoteCapsuleAdapter;
import com.pelrerel.glasses.phone.ui.home.viewmodle.NoteCapuleViewModel;

import java.util.List;

/**
 * 闪记
 */

public class NoteCapsuleActivity extends BaseActivity implements View.OnClickListener {
    public ActivityNoteCapsuleBinding binding;
    public NoteCapuleViewModel viewModel;
    public NoteCapsuleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NoteCapuleViewModel.class);

        binding = ActivityNoteCapsuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The observer reads the adapter field that setupViews assigns afterwards; LiveData only
        // delivers once the activity is started, after onCreate returns, so the adapter exists by
        // then.
        viewModel.getLiveData().observe(this, new Observer<List<GllaryEntity>>() {
            @Override
            public void onChanged(List<GllaryEntity> imageItems) {
                adapter.submitList(imageItems);
            }
        });
        setupViews();
    }

    @Override
    public void onClick(View v) {

    }

    private void setupViews() {
        setActionBarBack(R.string.flash_note_capsule);
        adapter = new NoteCapsuleAdapter();
        // Every item's arrow opens the same RecordingActivity; the tapped position is not passed
        // along.
        adapter.addOnItemChildClickListener(R.id.iv_right_arrow, new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                startActivity(new Intent(NoteCapsuleActivity.this, RecordingActivity.class));
            }
        });
        binding.recycleView.setAdapter(adapter);
        // Loading starts after the adapter is attached; results arrive through the observer
        // registered in onCreate.
        viewModel.loadMedia(this, 0);
    }
}

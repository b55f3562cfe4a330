/*
 * Shows the expert store as a two-column grid and opens SetExpertActivity in add mode for the
 * tapped expert. onCreate inflates the binding, gets ExpertViewModel and subscribes to its experts
 * LiveData, then calls initViews, which builds the adapter and grid and finally asks the view
 * model to load the store experts. A response with code 0 replaces the adapter's list, any other
 * code goes to handleResultCode, and a null response is ignored.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Intent;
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
import com.pelrerel.glasses.phone.databinding.ActivityAddExpertBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.adapter.ExpertShopAdapter;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;

import java.util.List;

public class ExpertStoreActivity extends BaseActivity implements View.OnClickListener {
    public ActivityAddExpertBinding binding;
    public ExpertViewModel viewModel;

    public ExpertShopAdapter adapter;

    private void initViews() {
        setActionBarBack(R.string.my_expert_shop);
        adapter = new ExpertShopAdapter();
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // The expert is sent as the "expert" extra, and "isAdd" is true, so
                // SetExpertActivity shows its add button and hides delete.
                Expert expert = adapter.getItem(position);
                Intent intent = new Intent(ExpertStoreActivity.this, SetExpertActivity.class);
                intent.putExtra("expert", expert);
                intent.putExtra("isAdd", true);
                startActivity(intent);
            }
        });
        binding.recycleView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets dp_7 on the left and right and dp_14 below, with no top offset.
                // Two neighbouring columns are therefore 2 × dp_7 apart. The dimensions are read
                // again on every layout pass.
                outRect.set((int) getResources().getDimension(R.dimen.dp_7), 0, (int) getResources().getDimension(R.dimen.dp_7), (int) getResources().getDimension(R.dimen.dp_14));
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        // The load starts last, once the adapter exists, because the observer registered in
        // onCreate writes results into adapter.
        viewModel.loadStoreExperts();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        viewModel.getExpertsLiveData().observe(this, new Observer<BaseResponse<List<Expert>>>() {
            @Override
            public void onChanged(BaseResponse<List<Expert>> response) {
                if (response == null) {
                    return;
                }

                // Code 0 is the success value for expert responses; the list comes from
                // response.experts, not a generic data field.
                if (response.code == 0) {
                    adapter.submitList(response.experts);
                } else {
                    handleResultCode(response.code, response.message);
                }
            }
        });
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared after super.onDestroy so the destroyed activity no longer holds
        // its view tree.
        binding = null;
    }
}
